/*
 * Result of a group operation: result code (default RESULT_SUCCESS, 0), action, optional error
 * text and payload. Each constructor calls the next smaller one, so every path through them sets
 * action, but only the two- and four-argument forms change result.
 */
package com.zalnetor.soldera.bean;

public class GroupsOpMsg {
	
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_TIMEOUT = 1;
	public static final int RESULT_ERROR = 2;
	public static final int RESULT_APPID_ERROR = 3;

	//0:成功；1:超时；2:错误
	public int result = RESULT_SUCCESS;
	public int action;
	public String errMsg = null;
	public Object obj;

	public GroupsOpMsg(){

	}

	public GroupsOpMsg(int action) {
		super();
		this.action = action;
	}

	public GroupsOpMsg(int result, int action) {
		this(action);
		this.result = result;
	}

	public GroupsOpMsg(int result, int action, String errMsg, Object obj) {
		this(result, action);
		this.errMsg = errMsg;
		this.obj = obj;
	}

	@Override
	public String toString() {
		return "GroupsOpMsg{" +
				"result=" + result +
				", action=" + action +
				", errMsg='" + errMsg + '\'' +
				", obj=" + obj +
				'}';
	}
}
