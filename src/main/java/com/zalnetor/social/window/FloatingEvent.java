/*
 * Holds one boolean flag fixed at construction; passing a null Boolean throws NullPointerException
 * when it is unboxed.
 */
package com.zalnetor.social.window;

public class FloatingEvent {

    private boolean isEvent;

    public FloatingEvent(Boolean isEvent) {
        this.isEvent = isEvent;
    }

    public boolean isEvent() {
        return isEvent;
    }
}
