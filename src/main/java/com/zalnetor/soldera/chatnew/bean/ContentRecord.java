/*
 * Voice-message content with local path, remote url, size string and a times count; constructing
 * it sets msgType to 5.
 */
package com.zalnetor.soldera.chatnew.bean;

/**
 * 语音消息
 * 
 */
public class ContentRecord extends ContentBase {

	public ContentRecord() {
		msgType = 5;
	}

	public String path;
	public String url;
	public String size;
	public long times;

	@Override
	public String toString() {
		return "ContentRecord{" +
				"path='" + path + '\'' +
				", url='" + url + '\'' +
				", size='" + size + '\'' +
				", times=" + times +
				'}';
	}
}
