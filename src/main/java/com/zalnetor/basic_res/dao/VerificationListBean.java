package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** A friend request. */
public class VerificationListBean implements Serializable {
}
