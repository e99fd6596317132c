package com.zalnetor.basic_core;

/**
 * Integer ids for data-binding variables. basic_core has no data-binding layouts and no bindable
 * properties, so only the wildcard id exists.
 */
public class BR {
    /** Notifying with it refreshes every bound property of an observable. */
    public static final int _all = 0;
}
