/*
 * Serializable message carrying a single int result, set in the constructor.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class ShareMsg implements Serializable {

	public int result;

	public ShareMsg(int result) {
		super();
		this.result = result;
	}

}
