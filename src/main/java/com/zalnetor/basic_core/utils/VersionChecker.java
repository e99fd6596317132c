/*
 * Fetches the newest app version name on a background thread. doInBackground gets a host from
 * hostUrl, sends one GET to host + PATH with OkHttp, and unwraps the Gson-parsed BaseResponse.
 * Every failure ends as "": no host, an unsuccessful reply, an empty body, a status other than
 * 200, null data or any exception. Callers therefore only need to test for an empty string.
 */
package com.zalnetor.basic_core.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnetor.basic_core.http.BaseResponse;

import java.io.InputStream;
import java.util.Properties;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the app's server for the newest app version name (GET app/version on the server the app
 * talks to: the saved HostUrl, else the one in odmaster_host.properties). execute().get() gives
 * the version name, or "" when it cannot be had.
 */
@SuppressWarnings("deprecation")
public class VersionChecker extends AsyncTask<Void, Void, String> {
    /**
     * Appended to the host exactly as it is, with no separator added, so the host must already end
     * with "/".
     */
    static final String PATH = "app/version";

    @Override
    protected String doInBackground(Void... voids) {
        String host = hostUrl();
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        Request request = new Request.Builder().url(host + PATH).build();
        // try-with-resources closes the Response on every return path, including the early ""
        // return and the exception path.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return "";
            }
            // The anonymous TypeToken keeps the generic argument, so data is read as a String and
            // not as an untyped structure.
            BaseResponse<String> answer = new Gson().fromJson(response.body().string(),
                    new TypeToken<BaseResponse<String>>() {
                    }.getType());
            return answer != null && answer.getStatus() == 200 && answer.getData() != null ? answer.getData() : "";
        } catch (Exception e) {
            KLog.e("VersionChecker", e);
            return "";
        }
    }

    private static String hostUrl() {
        // The saved value always wins; the bundled properties file is read only when the saved
        // value is empty.
        String saved = SPUtil.newInstance("ODMASTER_HSOT").get("HostUrl", "");
        if (!TextUtils.isEmpty(saved)) {
            return saved;
        }
        Properties properties = new Properties();
        try (InputStream in = VersionChecker.class.getResourceAsStream("/assets/odmaster_host.properties")) {
            // If the resource is missing, properties stays empty and the method returns the ""
            // default, which doInBackground turns into a "" result.
            if (in != null) {
                properties.load(in);
            }
        } catch (Exception e) {
            KLog.e("VersionChecker", e);
        }
        return properties.getProperty("HostUrl", "");
    }
}
