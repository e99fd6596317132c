/*
 * Serializable message pairing an int action with an untyped payload; constructors without an
 * action leave it at 0.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class GoToGroupsMsg implements Serializable {
	private static final long serialVersionUID = -1390837283869888354L;
	public int action;
	public Object obj;

	public GoToGroupsMsg() {
		super();
	}

	public GoToGroupsMsg(Object obj) {
		super();
		this.obj = obj;
	}

	public GoToGroupsMsg(int action, Object obj) {
		super();
		this.action = action;
		this.obj = obj;
	}

}
