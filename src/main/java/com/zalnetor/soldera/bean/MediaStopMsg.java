/*
 * Holds a single ssrc value, set by the constructor and publicly mutable afterwards.
 */
package com.zalnetor.soldera.bean;

public class MediaStopMsg {
	public int ssrc;

	public MediaStopMsg(int ssrc) {
		this.ssrc = ssrc;
	}
}
