/*
 * Holds a single search keyword. It is readable through getKeyWord but can only be set by writing
 * the public field.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** A word the user searched for. */
public class UserSearchHistoryBean implements Serializable {
    public String keyWord;

    public String getKeyWord() {
        return keyWord;
    }
}
