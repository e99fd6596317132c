/*
 * Base type for picker entries; each subclass supplies the text its entry displays.
 */
package com.zalnetor.basic_core.dialog.picker.entity;

/**
 * An entry of the two-level picker (a brand, a model): the picker shows its name.
 */
public abstract class BasePickerBean {
    public abstract String getName();
}
