/*
 * Pairs a stored key with its display text for spinner lists.
 */
package com.zalnetor.basic_core.binding.viewadapter.spinner;

/**
 * One spinner entry: the key the app keeps and the value the list shows.
 */
public class KeyAndValue {
    public final String key;
    public final String value;

    public KeyAndValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * ArrayAdapter shows each item's toString, so this is the displayed text.
     */
    @Override
    public String toString() {
        return value;
    }
}
