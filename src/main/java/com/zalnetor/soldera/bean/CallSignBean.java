/*
 * Holds a call signal: a string action plus group-call and answer flags. The constructor sets all
 * three, and each can be replaced later through its setter or the public field.
 */
package com.zalnetor.soldera.bean;

public class CallSignBean {
	public String action;
	public boolean isGroupCall;
	public boolean isAnswer;

	public CallSignBean(String action, boolean isGroupCall, boolean isAnswer) {
		super();
		this.action = action;
		this.isGroupCall = isGroupCall;
		this.isAnswer = isAnswer;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setGroupCall(boolean isGroupCall) {
		this.isGroupCall = isGroupCall;
	}

	public void setAnswer(boolean isAnswer) {
		this.isAnswer = isAnswer;
	}

}
