/*
 * Serializable holder for a response's ret code and errMsg text, embedded in other beans.
 */
package com.zalnetor.soldera.protobuf.bean;

import java.io.Serializable;

/**
 * 基本的响应Bean对象
 *
 */
public class BaseResponseBean implements Serializable{
	private static final long serialVersionUID = 874431085788571501L;
	
	public int ret;
	public String errMsg;
}
