/*
 * SOS chat content with integer latitude and longitude, a sender name, two address strings and a
 * description, set to msgType 6 on construction; toString prints every field.
 */
package com.zalnetor.soldera.chatnew.bean;

public class ContentSos extends ContentBase {
	public ContentSos() {
		msgType = 6;
	}

	public int latitude;
	public int longitude;
	public String sendname;
	public String bdAddress;
	public String googleAddress;
	public String desc;

	@Override
	public String toString() {
		return "ContentSos{" +
				"latitude=" + latitude +
				", longitude=" + longitude +
				", sendname='" + sendname + '\'' +
				", bdAddress='" + bdAddress + '\'' +
				", googleAddress='" + googleAddress + '\'' +
				", desc='" + desc + '\'' +
				'}';
	}
}
