package com.zalnetor.soldera.chatnew.bean;

/**
 * 聊天文件的基础类，继承它的类有：{@link ContentText},{@link ContentImage}
 * {@link ContentVideo},{@link ContentRecord},{@link ContentSos},{@link ContentCall},{@link ContentShare}
 *
 */
public class ContentBase {

    /**
     * Set only by subclass constructors, so a plain ContentBase keeps the int default 0.
     */
    public int msgType;
    /**
     * No class here assigns this, so it stays 0 until a caller sets it.
     */
    public long msgTime;

}
