/*
 * Plain holder for a helper message's title, image, content and link strings.
 */
package com.zalnetor.soldera.bean;

public class HelperMsgBean {
	public String urltitle;
	public String imageurl;
	public String content;
	public String appurl;
}
