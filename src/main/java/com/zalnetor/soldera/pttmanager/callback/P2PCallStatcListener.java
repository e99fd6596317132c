/*
 * Listener that is handed the Conversation whose point-to-point call status changed.
 */
package com.zalnetor.soldera.pttmanager.callback;

import com.zalnetor.soldera.controller.conference.Conversation;

public interface P2PCallStatcListener
{
    /**
     * 点对点通话状态变更通知
     */
    void onUpdate(Conversation conversation);
}
