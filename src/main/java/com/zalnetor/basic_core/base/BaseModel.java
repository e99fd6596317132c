package com.zalnetor.basic_core.base;

/**
 * The base of the repositories a BaseViewModel holds as its model.
 */
public class BaseModel {
}
