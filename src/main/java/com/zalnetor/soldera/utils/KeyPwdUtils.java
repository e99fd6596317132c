/*
 * Derives AES key and IV strings from a device token and a serial number.
 */
package com.zalnetor.soldera.utils;

import android.util.Base64;

import com.zalnetor.soldera.global.Tools;

public class KeyPwdUtils {
    /**
     * 生成Aes Key
     */
    public static String toAesKey(String deviceToken){
        String key = "";
        try {
            byte[] tokenByte = Base64.decode(deviceToken.getBytes(), Base64.DEFAULT);
            String tokenDecode = new String(tokenByte);
            // Takes the 16 characters at indices 4 to 19 of the decoded token. Shorter input
            // throws, the exception is logged, and the key stays at its initial value.
            key = tokenDecode.substring(4, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * 生成 aes iv
     */
    public static String toAesIv(String sn) {
        String iv = "";
        try {
            if (sn.length() < 12) {
                //如果不满足条件就使用默认值
                iv = "ac" + "40" + "88" + "8f" + "64" + "66" + "dd" + "59";
            } else {
                // Example: a 14-character serial keeps its first 12 characters and appends 4080,
                // giving 16 characters.
                iv = sn.substring(0, 12) + "4080";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Tools.logD("iv = " + iv);
        return iv;
    }
}
