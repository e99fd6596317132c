// Stand-in for the Umeng common SDK (com.umeng.commonsdk, not served): analytics is not sent
// anywhere; init keeps what the app configured so that it can be read back.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String sAppKey;
    private static String sChannel;

    /**
     * Context, device type and push secret are ignored here, unlike the SDK's init.
     */
    public static synchronized void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sAppKey = appkey;
        sChannel = channel;
    }

    public static synchronized boolean getInitStatus() {
        return sAppKey != null;
    }

    public static synchronized String getAppKey() {
        return sAppKey;
    }

    public static synchronized String getChannel() {
        return sChannel;
    }
}
