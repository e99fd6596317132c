package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** A channel's details. */
public class ChannelBean implements Serializable {
}
