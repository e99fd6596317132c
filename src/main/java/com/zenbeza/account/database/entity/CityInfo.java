/*
 * Serializable holder for a city id, a province id and a city name. It can be built empty, with
 * only the id, or with all three values. Every field is boxed or a String, so any of them can be
 * null.
 */
package com.zenbeza.account.database.entity;

import java.io.Serializable;

public class CityInfo implements Serializable {

    private Integer CityId;
    private Integer ProvId;
    private String CityName;

    public CityInfo() {
    }

    public CityInfo(Integer CityId) {
        this.CityId = CityId;
    }

    public CityInfo(Integer CityId, Integer ProvId, String CityName) {
        this.CityId = CityId;
        this.ProvId = ProvId;
        this.CityName = CityName;
    }

    public Integer getCityId() {
        return CityId;
    }

    public void setCityId(Integer CityId) {
        this.CityId = CityId;
    }

    public Integer getProvId() {
        return ProvId;
    }

    public void setProvId(Integer ProvId) {
        this.ProvId = ProvId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

}
