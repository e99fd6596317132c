/*
 * Voice content with an ssrc value, a length and a local path, set to msgType 10 by its
 * constructor.
 */
package com.zalnetor.soldera.chatnew.bean;

public class ContentVoice extends ContentBase {
    public ContentVoice() {
        msgType = 10;
    }

    public int ssrc;
    public long length;
    public String path;

	@Override
	public String toString() {
		return "ContentVoice{" +
				"ssrc=" + ssrc +
				", length=" + length +
				", path='" + path + '\'' +
				'}';
	}
}
