package com.zalnetor.main.wiget.countrypick;

import java.io.IOException;

import org.json.JSONException;

/**
 * Abstract callback with separate handlers for JSON parsing failures and I/O failures.
 */
public abstract class ExceptionCallback {
    public abstract void onJSONException(JSONException e);

    public abstract void onIOException(IOException e);
}
