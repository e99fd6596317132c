/*
 * Holds shared key strings for conversation type, target id and title values.
 */
package com.zalnetor.basic_core.utils.constant;

public class MessagesConstants {
    public final static String CONVERSATION_TYPE = "conversationType";
    public final static String TARGET_ID = "targetId";
    public final static String TITLE = "title";
}
