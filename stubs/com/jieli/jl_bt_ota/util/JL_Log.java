// Stand-in for the JieLi Bluetooth OTA SDK (com.jieli.jl_bt_ota, a vendor library no registry serves): logging.
package com.jieli.jl_bt_ota.util;

import android.util.Log;

public class JL_Log {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
