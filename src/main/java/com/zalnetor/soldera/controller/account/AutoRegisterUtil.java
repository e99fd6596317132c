/*
 * Saves and reads back an auto-register flag scoped to the current host and user. Both methods
 * build the same name string from "isAutoRegister", the loaded host and the uin, so a flag saved
 * under one host or account is not seen under another.
 */
package com.zalnetor.soldera.controller.account;

import android.content.Context;

import com.zalnetor.soldera.http.HostProperties;
import com.zenbeza.string.StringUtil;

public class AutoRegisterUtil {

    private static String isAutoRegisterKey = "isAutoRegisterKey";

    public static void saveIsAutoRegister(Context context,boolean isAutoRegister){
        StringUtil.persistentPreferenceBoolean(
                context,"isAutoRegister"+HostProperties.getInstance(context).loadHost()+SipLoginAccountInfo.getUin(),isAutoRegisterKey,isAutoRegister);
    }

    public static boolean loadIsAutoRegister(Context context){
        return StringUtil.loadPreferenceBoolean(
                context,"isAutoRegister"+HostProperties.getInstance(context).loadHost()+SipLoginAccountInfo.getUin(),isAutoRegisterKey);
    }
}
