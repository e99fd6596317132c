/*
 * A Serializable holder for one who value, with a plain getter and setter.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** An item of the welfare test list. */
public class AndroidBean implements Serializable {
    public String who;

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }
}
