/*
 * Serializable pair of an id and a count. Both are boxed, so getCount can return null, and
 * unboxing that result to int throws NullPointerException.
 */
package com.zenbeza.account.database.entity;

import java.io.Serializable;

public class CrowdNewMsg implements Serializable {

    private Long id;
    private Integer Count;

    public CrowdNewMsg() {
    }

    public CrowdNewMsg(Long id) {
        this.id = id;
    }

    public CrowdNewMsg(Long id, Integer Count) {
        this.id = id;
        this.Count = Count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer Count) {
        this.Count = Count;
    }

}
