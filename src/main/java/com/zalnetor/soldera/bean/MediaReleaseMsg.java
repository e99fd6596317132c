/*
 * Serializable message pairing an int action with an untyped payload; constructors without an
 * action leave it 0, and the no-arg one also leaves obj null.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class MediaReleaseMsg implements Serializable {
    private static final long serialVersionUID = -4509367193525607061L;
    public int action;
    public Object obj;

    public MediaReleaseMsg() {
        super();
    }

    public MediaReleaseMsg(Object obj) {
        super();
        this.obj = obj;
    }

    public MediaReleaseMsg(int action, Object obj) {
        super();
        this.action = action;
        this.obj = obj;
    }
}
