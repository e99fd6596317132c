/*
 * Converts a string to pinyin with an empty separator, returning an empty string when conversion
 * throws.
 */
package com.zalnetor.main.wiget.countrypick;

import com.github.promeg.pinyinhelper.Pinyin;

public class PinyinUtil {

    public static String getPingYin(String inputString) {
        try {
            return Pinyin.toPinyin(inputString, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
