/*
 * Turns any Throwable from a network call into a ResponseThrowable carrying one of the ERROR codes
 * and a localized, user-facing message read from string resources through Utils.getContext().
 * Retrofit HTTP errors are split further by status code. Parse, connection, SSL, timeout and
 * host-lookup failures each get their own branch, and anything else falls to UNKNOWN. HttpRequest
 * passes the result's code and message to its failure callback and compares the message text to
 * detect a lost session.
 */
package com.zalnetor.basic_core.http;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.zalnetor.basic_core.R;
import com.zalnetor.basic_core.utils.Utils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {


    /**
     * HTTP status codes matched against HttpException.code(); any other status falls to the
     * generic network-error message.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;

    /**
     * This code treats the status as the account being logged in elsewhere; HttpRequest treats it,
     * like 401, as a lost session.
     */
    private static final int SERVICE_LOGIN = 506;

    private static final int SERVICE_UNAVAILABLE = 503;


    /**
     * Returns a new wrapper on every path and never null, keeping the original throwable as the
     * cause; the context must be available because each branch reads a string resource.
     */
    public static ResponseThrowable handleException(Throwable e) {
        ResponseThrowable ex;
        // HTTP error
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // All HTTP failures share code HTTP_ERROR (1003) and only the message varies, e.g. a
            // 503 response yields the server-unavailable text.
            ex = new ResponseThrowable(e, ERROR.HTTP_ERROR);
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    // The exact message for 401 and 506 matters: HttpRequest compares against
                    // these two strings to trigger logout.
                    ex.message = Utils.getContext().getString(R.string.http_operation_not_authorized);
                    break;
                case REQUEST_TIMEOUT:
                    ex.message = Utils.getContext().getString(R.string.http_server_timeout);
                    break;
                case INTERNAL_SERVER_ERROR:
                    ex.message = Utils.getContext().getString(R.string.http_server_internal_error);
                    break;
                case SERVICE_UNAVAILABLE:
                    ex.message = Utils.getContext().getString(R.string.http_server_unavailable);
                    break;

                case SERVICE_LOGIN:
                    ex.message = Utils.getContext().getString(R.string.http_log_elsewhere);
                    break;

                case FORBIDDEN:
                    ex.message = Utils.getContext().getString(R.string.http_request_denied);
                    break;

                case NOT_FOUND:
                    ex.message = Utils.getContext().getString(R.string.http_resource_not_exist);
                    break;
                default:
                    ex.message = Utils.getContext().getString(R.string.http_network_error);
                    break;
            }

            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException || e instanceof MalformedJsonException) {
            // Gson, org.json, Android and malformed-JSON parse failures all map to PARSE_ERROR
            // (1001).
            ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            ex.message = Utils.getContext().getString(R.string.http_parsing_error);
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponseThrowable(e, ERROR.NETWORD_ERROR);
            ex.message = Utils.getContext().getString(R.string.http_connection_failed);
            return ex;
        } else if (e instanceof SSLException) {
            ex = new ResponseThrowable(e, ERROR.SSL_ERROR);
            ex.message = Utils.getContext().getString(R.string.http_certificate_verification_failed);
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            // Connect and socket timeouts share TIMEOUT_ERROR (1006) and the same message.
            ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = Utils.getContext().getString(R.string.http_connection_timed_out);
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = Utils.getContext().getString(R.string.http_connection_timed_out);
            return ex;
        } else if (e instanceof UnknownHostException) {
            // A failed host lookup gets the TIMEOUT_ERROR code but the connection-failed message,
            // so its code differs from the ConnectException branch's NETWORD_ERROR while the text
            // matches.
            ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message =  Utils.getContext().getString(R.string.http_connection_failed);
            return ex;
        } else {

            // Any unmatched throwable ends here as UNKNOWN (1000), including a null argument,
            // since instanceof is false for null.
            ex = new ResponseThrowable(e, ERROR.UNKNOWN);
            ex.message =  Utils.getContext().getString(R.string.http_unknown_mistake);
            return ex;
        }
    }

    /**
     * 约定异常
     */
    class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;

    }


}
