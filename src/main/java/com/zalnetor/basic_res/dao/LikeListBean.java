package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** A user who liked a post. */
public class LikeListBean implements Serializable {
}
