/*
 * Holds one inCallResult flag; the no-arg constructor leaves it false, and the other sets it
 * through the setter.
 */
package com.zalnetor.soldera.bean;

public class HeadSetMsg {
    private boolean inCallResult;

    public void setInCallResult(boolean inCallResult) {
        this.inCallResult = inCallResult;
    }

    public boolean getInCallResult() {
        return inCallResult;
    }

    public HeadSetMsg(boolean inCallResult) {
        setInCallResult(inCallResult);
    }

    public HeadSetMsg() {
        super();
    }
}
