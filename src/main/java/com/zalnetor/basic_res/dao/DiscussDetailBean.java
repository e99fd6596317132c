/*
 * A Serializable record of a discussion's id, title and topic name, each a public field with a
 * plain getter and setter. Nothing is checked, so the strings may be null.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** A discussion inside a circle. */
public class DiscussDetailBean implements Serializable {
    public int id;
    public String title;
    public String topicName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
