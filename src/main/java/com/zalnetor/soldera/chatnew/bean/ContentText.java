/*
 * Plain text chat content; the constructor sets msgType to 1.
 */
package com.zalnetor.soldera.chatnew.bean;

public class ContentText extends ContentBase {
	public ContentText() {
		msgType = 1;
	}

	public String text;
	@Override
	public String toString() {
		return "ContentText{" +
				"text='" + text + '\'' +
				'}';
	}
}
