/*
 * Holds one search keyword, which has a getter but can only be set through the public field.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** A hot search word. */
public class HotSearchHistoryBean implements Serializable {
    public String keyWord;

    public String getKeyWord() {
        return keyWord;
    }
}
