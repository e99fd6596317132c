/*
 * Message with an int action; ACTION_SUCCESS, value 1, is its one named code.
 */
package com.zalnetor.soldera.bean;

public class UpdateUserNameMsg {
    public static final int ACTION_SUCCESS = 1;
    public int action;
    public UpdateUserNameMsg(int action) {
        this.action = action;
    }
}
