/*
 * Serializable record of one advertisement: id, type and action codes, plus image, link, text and
 * path strings.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class AdvertisementBean implements Serializable {

	private static final long serialVersionUID = 4303174885851572392L;
	public long adId;
	public int type;
	public int action;
	public String image;
	public String url;
	public String text;
	public String resPath;

}
