/*
 * Callback interface that receives upload progress percentages and a final result string.
 */
package com.zalnetor.soldera.chatnew.network;

public interface IUploadTaskObserver {
	
	/**
	 * 上传进度回调
	 * percent - [0, 100], -1:失败，非负 成功
	 */
	public void updateProgress(int percent);
	public void onComplete(String result);
}
