package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** The friends that can be invited to a channel. */
public class InviteBean implements Serializable {
}
