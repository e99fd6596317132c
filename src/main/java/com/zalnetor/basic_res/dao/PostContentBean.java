/*
 * Carries two strings, a brand and a walkie name. Both are null until set and are stored without
 * checks.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** The scheme a shared post carries (its content JSON). */
public class PostContentBean implements Serializable {
    public String brand;
    public String walkieName;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getWalkieName() {
        return walkieName;
    }

    public void setWalkieName(String walkieName) {
        this.walkieName = walkieName;
    }
}
