/*
 * Shared-item chat content carrying ids, names, text, brand, a saved flag and a source name; the
 * constructor sets msgType to 9, and toString prints only pid, fxName and modelName.
 */
package com.zalnetor.soldera.chatnew.bean;

public class ContentShare extends ContentBase {
	public ContentShare() {
		msgType = 9;
	}

	public int pid;
	public String fxName;
	public String contentText;
	public String    modelName;
	public String brand;
	public boolean isSave;// 是否收藏

	public int	mid;
	/**
	 *  分享来源
	 */
	public String	walkieName;

	@Override
	public String toString() {
		return "ContentShare{" +
				"pid=" + pid +
				", fxName='" + fxName + '\'' +
				", modelName='" + modelName + '\'' +
				'}';
	}
}
