/*
 * Mutable record for one voice clip: its file name, start time, duration and a sent flag.
 */
package com.zalnetor.soldera.controller.mediarecorder;

public class RecordBean {

	private  String recFileName;
	/**
	 * Milliseconds set by IMMediaRecorder.stopRecord; it stays 0 for recordings ended with
	 * permissionStop.
	 */
	private  long recTime;
	private  long recStartTime;
	private boolean sendState;

	public String getRecFileName() {
		return recFileName;
	}

	public void setRecFileName(String recFileName) {
		this.recFileName = recFileName;
	}

	public long getRecTime() {
		return recTime;
	}

	public void setRecTime(long recTime) {
		this.recTime = recTime;
	}

	public long getRecStartTime() {
		return recStartTime;
	}

	public void setRecStartTime(long recStartTime) {
		this.recStartTime = recStartTime;
	}

	public boolean isSendState() {
		return sendState;
	}

	public void setSendState(boolean sendState) {
		this.sendState = sendState;
	}

	@Override
	public String toString() {
		return "RecordBean{" +
				"recFileName='" + recFileName + '\'' +
				", recTime=" + recTime +
				", recStartTime=" + recStartTime +
				", sendState=" + sendState +
				'}';
	}
}
