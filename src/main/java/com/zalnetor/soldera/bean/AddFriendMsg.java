/*
 * Serializable message pairing an int action with an untyped payload; the no-arg and payload-only
 * constructors leave action at 0.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class AddFriendMsg implements Serializable{
	private static final long serialVersionUID = 743141277293788961L;
	public int action;
	public Object obj;
	public AddFriendMsg() {
		super();
	}
	public AddFriendMsg(Object obj) {
		super();
		this.obj = obj;
	}
	public AddFriendMsg(int action,Object obj) {
		super();
		this.action = action;
		this.obj = obj;
	}

}
