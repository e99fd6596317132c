/*
 * Serializable message carrying a single int index, set in the constructor.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class GuideMsg implements Serializable {
	public int index;

	public GuideMsg(int index) {
		super();
		this.index = index;
	}

}
