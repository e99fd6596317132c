/*
 * Serializable message with one int, visible; the no-arg constructor leaves it 0.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class SpeakViewGoneMsg implements Serializable {
	public int visible;

	public SpeakViewGoneMsg(int visible) {
		super();
		this.visible = visible;
	}

	public SpeakViewGoneMsg() {
		super();
	}

}
