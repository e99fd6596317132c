/*
 * Immutable event carrying one connection type code; subscribers read the public final field
 * directly.
 */
package com.zenbeza.adapter;

/**
 * Posted on EventBus by ConnectionMonitor when the connection changes: 1 wifi, 2 mobile,
 * 3 other, -1 none.
 */
public class NetworkEvent {
    public final int netType;

    public NetworkEvent(int netType) {
        this.netType = netType;
    }
}
