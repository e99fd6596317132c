package com.zalnetor.main.wiget.countrypick;

/**
 * Contract for objects that supply a pinyin string through getPinyin.
 */
public interface PyEntity {
    String getPinyin();
}
