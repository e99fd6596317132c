/*
 * Connects the loopj async HTTP client to a session object. It picks GET or POST depending on
 * whether the session supplies parameters, then forwards the response text or the error back to
 * the session.
 */
package com.zenbeza.network.strategy.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/** Runs a BaseAdapterSession on its own AsyncHttpClient and hands the answer back to it. */
public class SimpleHttpSchedualer {

    /** Starts the request (POST with the session's parameters, GET without) and returns the client. */
    public static AsyncHttpClient ansycSchedual(Context context, final BaseAdapterSession session) {
        // A new client per request, returned so the caller keeps a handle on it.
        AsyncHttpClient client = new AsyncHttpClient();
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                session.onSuccess(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure without a throwable, such as a plain error status, is wrapped so that
                // onFailure always gets a non-null exception naming the status code.
                session.onFailure(throwable != null ? throwable : new IllegalStateException("HTTP " + statusCode));
            }
        };
        RequestParams params = session.getRequestParams();
        if (params == null) {
            client.get(context, session.getUrl(), handler);
        } else {
            client.post(context, session.getUrl(), params, handler);
        }
        return client;
    }
}
