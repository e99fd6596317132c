/*
 * Reads the build channel from the app manifest's meta-data and caches it in a static field;
 * isTidRadio compares that value to one known channel.
 */
package com.zalnetor.basic_core.global;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.zalnetor.basic_core.BaseApp;

public class ChannelManager {
    private final static String TAG = "ChannelManager";

    public static final String TIDRADIO = "tidradio";

    private static String mChannel;

    public static boolean isTidRadio() {
        return TIDRADIO.equals(getChannel());
    }

    /**
     * 获取渠道名称
     *
     * @return 如果没有获取成功，那么返回值为空
     */
    public static String getChannel() {
        // An empty or null cached value fails this check, so a failed lookup is retried on the
        // next call instead of being kept.
        if (TextUtils.isEmpty(mChannel)) {
            String channel = "";
            try {
                PackageManager pm = BaseApp.getInstance().getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(BaseApp.getInstance().getPackageName(), PackageManager.GET_META_DATA);
                // If the app has no meta-data, metaData is null and the exception is caught,
                // leaving the channel empty.
                channel = appInfo.metaData.getString("CHANNEL");
            } catch (Exception e) {
                // fall back to an empty channel
            }

            mChannel = channel;
        }

        Log.i(TAG, "getChannel:== " + mChannel);
        return mChannel;
    }
}
