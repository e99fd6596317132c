/*
 * Serializable pairing of a nullable Integer ID with a name, filled through a constructor or the
 * setters and read back unchanged.
 */
package com.zenbeza.account.database.entity;

import java.io.Serializable;

public class ProvInfo implements Serializable {

    private Integer ProvId;
    private String ProvName;

    public ProvInfo() {
    }

    /**
     * Leaves ProvName null; only the ID is set.
     */
    public ProvInfo(Integer ProvId) {
        this.ProvId = ProvId;
    }

    public ProvInfo(Integer ProvId, String ProvName) {
        this.ProvId = ProvId;
        this.ProvName = ProvName;
    }

    public Integer getProvId() {
        return ProvId;
    }

    public void setProvId(Integer ProvId) {
        this.ProvId = ProvId;
    }

    public String getProvName() {
        return ProvName;
    }

    public void setProvName(String ProvName) {
        this.ProvName = ProvName;
    }

}
