/*
 * OkHttp interceptor, built only through its Builder, that writes one debug line per call once the
 * answer is back.
 */
package com.zalnetor.basic_core.http.interceptor.logging;

import com.zalnetor.basic_core.utils.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL and the answer's status, when loggable.
 */
public class LoggingInterceptor implements Interceptor {
    private final boolean loggable;

    private LoggingInterceptor(Builder builder) {
        // Read once at build time.
        this.loggable = builder.loggable;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Logging follows proceed, so a call that throws logs nothing, and the line carries the
        // real status code.
        Response response = chain.proceed(request);
        if (loggable) {
            KLog.d("HTTP", request.method() + " " + request.url() + " -> " + response.code());
        }
        return response;
    }

    public static class Builder {
        /**
         * False unless loggable(true) is called, which gives a silent interceptor.
         */
        private boolean loggable;

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
