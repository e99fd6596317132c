/*
 * Holds a chat group together with a public integer sort key.
 */
package com.zalnetor.soldera.controller.data;

import com.zalnetor.soldera.database.entity.ChatGroup;

/**
 * 给群组排序,专用类
 *
 */
public class GroupsSort {
    public int sortInt;
    public ChatGroup chatGroup;
}
