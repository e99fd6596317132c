/*
 * Holds intent action names for dialer, in-call screen, call log and SOS actions, plus the
 * presence states the service can report.
 */
package com.zalnetor.soldera.controller.service;

public class ActionManager {

    public final static String ACTION_MOVNOW_CONF_DIALER = "com.zalnetor.qxb.phone.action.DIALER";
    public final static String ACTION_MOVNOW_CONF_CALL_UI = "com.zenbeza.conference.phone.action.INCALL";
    public final static String ACTION_MOVNOW_CONF_CALLLOG = "com.zenbeza.conference.phone.action.CALLLOG";
    public final static String ACTION_SOS = "com.zenbeza.sos";

    public enum PresenceStatus {
        UNKNOWN, ONLINE, OFFLINE, BUSY, AWAY;

    }

}
