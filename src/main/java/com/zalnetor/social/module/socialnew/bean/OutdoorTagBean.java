/*
 * Plain holder for one tag. The id, name and url are set by the constructor and have only getters.
 * The content field has no constructor argument and stays null until setContent is called.
 */
package com.zalnetor.social.module.socialnew.bean;

/**
 * One tag of the tag grids (a topic, a followed user or a repeater): id, label and image url; the
 * repeater grid also carries the repeater's content.
 */
public class OutdoorTagBean {
    private int id;
    private String name;
    private String url;
    private String content;

    public OutdoorTagBean(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
