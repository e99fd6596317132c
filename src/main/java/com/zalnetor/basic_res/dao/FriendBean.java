package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** The friend list answer. */
public class FriendBean implements Serializable {
}
