/*
 * Flat Gson shape of a message payload; the RTContentMessage subclasses read it in buildContent.
 */
package com.zalnetor.soldera.chatnew.bean;

public class MessageContentGson {
	public String type;
	public String content;
	public String url;
	public String simpleContent;
	public long size;
	public long recTime;//voice
	public long recStartTime;//voice
}
