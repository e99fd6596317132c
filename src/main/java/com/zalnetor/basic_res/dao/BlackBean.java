/*
 * Holds one blocked entry, a numeric id and the blocked name, as public fields with plain
 * accessors. It is Serializable so it can be written whole.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** A blocked user. */
public class BlackBean implements Serializable {
    public int id;
    public String blacklistName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBlacklistName() {
        return blacklistName;
    }

    public void setBlacklistName(String blacklistName) {
        this.blacklistName = blacklistName;
    }
}
