/*
 * Holds preference-name constants and answers whether the configured country is China.
 */
package com.zalnetor.soldera.utils;

import android.content.Context;

import com.zalnetor.soldera.global.GlobalDefine;

public class IMSIUtils {
    public static final String IMSI_SHAR_NAME = "ImsiPrefe";
    public static final String IMSI_KEY = "imsi";
    public static final String LANGUAGE_ICCID = "LANGUAGE_ICCID";
    private static String TAG = "IMSIUtils";

    private static int imsiState = 0;


    public static void initLan(Context context) {
    }

    public static boolean getIMSIFromChina(Context context) {
        // Exact, case-sensitive match against "CN"; throws if getCountry returns null.
        return GlobalDefine.getCountry().equals("CN");
    }

}
