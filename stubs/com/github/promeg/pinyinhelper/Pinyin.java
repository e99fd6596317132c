// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper, not served): Chinese characters to
// upper-case pinyin without tones (through the platform's ICU Han-Latin transliteration); other
// characters are kept.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.Locale;

public final class Pinyin {
    private static Transliterator sHanToLatin;

    public static boolean isChinese(char c) {
        // The test is a plain range here. TinyPinyin also counts U+3007 as Chinese and rejects
        // code points in this range that have no pinyin.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    public static synchronized String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        if (sHanToLatin == null) {
            sHanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return sHanToLatin.transliterate(String.valueOf(c)).trim().toUpperCase(Locale.ROOT);
    }

    /** Each character's pinyin (or the character itself), joined by separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(toPinyin(str.charAt(i)));
        }
        return sb.toString();
    }
}
