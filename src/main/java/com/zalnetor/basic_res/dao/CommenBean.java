package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** The answer of the old comment list call. */
public class CommenBean implements Serializable {
}
