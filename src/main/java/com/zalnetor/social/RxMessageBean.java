/*
 * Carries a single tag string; receivers compare it with the two constants to pick which message
 * list should act on the event.
 */
package com.zalnetor.social;

/**
 * Posted on RxBus by the social message screen to tell its lists which tab's messages to act on.
 */
public class RxMessageBean {
    public static final String TAG_SOCIAL_MESSAGE = "tag_social_message";
    public static final String TAG_SYSTEM_MESSAGE = "tag_system_message";

    private final String tag;

    public RxMessageBean(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
