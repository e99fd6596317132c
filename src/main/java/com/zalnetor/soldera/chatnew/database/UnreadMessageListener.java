/*
 * One callback whose arguments mirror the isMsgType and sposion filters of ChatManager's unread
 * queries.
 */
package com.zalnetor.soldera.chatnew.database;

public interface UnreadMessageListener {
	/**
	 * 通知未读消息
	 */
	public void notifyUnreadMessage(boolean isMsgType, int sposion);
}
