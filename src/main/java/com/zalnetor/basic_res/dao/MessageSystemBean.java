/*
 * Holds one system message: an int id and status, the content text, and the creation time as an
 * unparsed string.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** A system message. */
public class MessageSystemBean implements Serializable {
    public int id;
    public String content;
    /**
     * Stored as text, and nothing here parses or validates its format.
     */
    public String createTime;
    /**
     * Defaults to 0 and is written without checks.
     */
    public int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
