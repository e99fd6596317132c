/*
 * Base for one HTTP request description. Subclasses supply the URL and optional form parameters,
 * while this class turns the response text into an object with Gson and posts it on the default
 * EventBus, or logs a failure. Subscribers pick up the answer by its class.
 */
package com.zenbeza.network.strategy.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zenbeza.tracer.Tracer;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

/**
 * One HTTP request run by SimpleHttpSchedualer: the subclass gives the URL and the form
 * parameters (null for a GET); the answer is read as JSON into the class given to the
 * constructor and posted on EventBus for whoever waits for it.
 */
public abstract class BaseAdapterSession implements Serializable {
    private static final String TAG = "BaseAdapterSession";

    /**
     * Target type for Gson; subscribers receive an instance of exactly this class.
     */
    private final Class<?> resultClass;

    public BaseAdapterSession(Class<?> resultClass) {
        this.resultClass = resultClass;
    }

    public abstract String getUrl();

    /** Form parameters for a POST, or null for a GET of getUrl(). */
    public abstract RequestParams getRequestParams();

    /** Reads the answer into the result class and posts it; an unreadable answer is a failure. */
    public void onSuccess(String response) {
        Object result;
        try {
            // Gson throws JsonSyntaxException, a RuntimeException, on malformed JSON, and that is
            // routed to onFailure.
            result = new Gson().fromJson(response, resultClass);
        } catch (RuntimeException e) {
            onFailure(e);
            return;
        }
        // Gson returns null for empty input, which is treated as a failure as well.
        if (result == null) {
            onFailure(new IllegalStateException("empty answer from " + getUrl()));
            return;
        }
        EventBus.getDefault().post(result);
    }

    /**
     * Only logs here; subclasses can override it to react to a failed request.
     */
    public void onFailure(Throwable e) {
        Tracer.w(TAG, getClass().getSimpleName() + " failed: " + e);
    }

    /**
     * Skips null and empty values, so the form never carries a key without a value.
     */
    protected void putParamIfNotEmpty(RequestParams params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
