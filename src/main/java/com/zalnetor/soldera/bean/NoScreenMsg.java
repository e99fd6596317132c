/*
 * Serializable message pairing an action code from the ACTION_ constants with a name string.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class NoScreenMsg implements Serializable {

	public final static int ACTION_EXT_MODE = 1001; //切换模式
	public final static int ACTION_EXT_GROUP_NAME = 1002;
	public final static int ACTION_EXT_PERSON_NAME = 1003;
	/**
	 * No code is defined for 1004; the defined actions are 1001 to 1003 and 1005 to 1009.
	 */
	public final static int ACTION_UPDATE_TALKING = 1005; //更新讲话的人
	public final static int ACTION_SHOW_TALKING = 1006; //刷新对话框显示
	public final static int ACTION_HIDE_TALKING = 1007; //隐藏对话框
	public final static int ACTION_EXIT_HEADPHONE = 1008; //退出耳机
	public final static int ACTION_ENTER_HEADPHONE = 1009; //进入耳机

	public int action;
	public String name;

	public NoScreenMsg(int action, String name) {
		this.action = action;
		this.name = name;
	}
}
