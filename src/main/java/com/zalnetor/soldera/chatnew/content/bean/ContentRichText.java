/*
 * Text content that carries one string: getContent and getPersistentable both return it,
 * buildContent copies obj.content into it, and getSimpleContent gives null and getSize 0.
 */
package com.zalnetor.soldera.chatnew.content.bean;

import com.zalnetor.soldera.chatnew.bean.MessageContentGson;

/**
 * 富文本
 *
 */
public class ContentRichText extends RTContentMessage {
    public static final String typeName = "text";
    private String content = "";

    @Override
    public String getTypeName() {
        return typeName;
    }

    public ContentRichText() {

    }

    public ContentRichText(String content) {
        super();
        this.content = content;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getPersistentable() {
        return content;
    }

    @Override
    public String toString() {
        return "RTContentRichText [mContent=" + content + "]";
    }

    @Override
    public void buildContent(MessageContentGson obj) {
        // A null obj.content is stored as is, so getContent then returns null.
        setContent(obj.content);
    }

    @Override
    public String getSimpleContent() {
        return null;
    }

    @Override
    public long getSize() {
        return 0;
    }
}
