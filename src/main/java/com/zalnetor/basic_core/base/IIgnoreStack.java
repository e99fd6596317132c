package com.zalnetor.basic_core.base;

/**
 * Marks an activity that AppManager does not track (a pass-through screen that must never be
 * taken for the screen on top).
 */
public interface IIgnoreStack {
}
