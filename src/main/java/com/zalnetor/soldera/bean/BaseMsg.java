/*
 * Serializable message with an action code and an untyped payload; the constructor sets only
 * action, so obj stays null until assigned.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class BaseMsg implements Serializable {

	private static final long serialVersionUID = 810771521703877613L;
	public static final int Action_Update_Avatar = 0;
	public int action;
	public Object obj;

	public BaseMsg(int action) {
		super();
		this.action = action;
	}

}
