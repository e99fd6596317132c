/*
 * Immutable pair fixed in the constructor; isNull() reports the stored emptiness flag, not whether
 * this object is null.
 */
package com.zalnetor.main.module.allchoices.channel;

/**
 * One entry of the new channel picker: the channel number and whether that channel is still
 * empty in the plan.
 */
public class ChannelNewBean {
    private final int value;
    private final boolean isNull;

    public ChannelNewBean(int value, boolean isNull) {
        this.value = value;
        this.isNull = isNull;
    }

    public int getValue() {
        return value;
    }

    public boolean isNull() {
        return isNull;
    }
}
