/*
 * Pairs a model's int id with its display name. id is 0 and name is null until they are set.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** A radio model. */
public class ModelBean implements Serializable {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
