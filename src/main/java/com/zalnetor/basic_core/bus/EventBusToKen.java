/*
 * Carries a string token and an optional payload, with a typed getter that checks the payload's
 * class.
 */
package com.zalnetor.basic_core.bus;

/**
 * An EventBus event named by a token, with an optional payload.
 */
public class EventBusToKen {
    private String token;
    private Object data;

    public EventBusToKen(String token) {
        this.token = token;
    }

    public EventBusToKen(String token, Object data) {
        this.token = token;
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public Object getData() {
        return data;
    }

    /** The payload if it is of the given class, else null. */
    public <T> T getData(Class<T> cls) {
        // Null both when there is no payload and when it is another class, e.g. an Integer asked
        // for as a String.
        return cls.isInstance(data) ? cls.cast(data) : null;
    }
}
