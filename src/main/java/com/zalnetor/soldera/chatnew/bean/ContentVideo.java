/*
 * Video chat content with url, local path and size string, set to msgType 4; toString leaves out
 * the url.
 */
package com.zalnetor.soldera.chatnew.bean;

public class ContentVideo extends ContentBase {
    public ContentVideo() {
        msgType = 4;
    }

    public String url;
    public String path;
    public String size;

	@Override
	public String toString() {
		return "ContentVideo{" +
				"path='" + path + '\'' +
				", size='" + size + '\'' +
				'}';
	}
}
