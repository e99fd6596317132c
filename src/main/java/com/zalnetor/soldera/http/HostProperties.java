/*
 * Stores the server address lists from a getServerIp answer in SharedPreferences and reads them
 * back by list name. persistentUserIP must run before any getter can return a host; until then
 * every lookup yields "" or an empty array. The static getHost helpers map an outside key to a
 * list name and go through the singleton, creating it from SdkApp's context when getInstance was
 * never called. The instance getters derive the signalling host, its host:port and the url head
 * from the first entry of a list.
 */
package com.zalnetor.soldera.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.http.pojo.UpdateHostGson;

import java.util.ArrayList;
import java.util.List;

/**
 * The server addresses of the app, saved from the getServerIp answer (persistentUserIP) in the
 * preferences "host_properties": each list of the answer under its own name, its entries joined
 * by ','. accountHost is the first signalling server; httpHost the head of file and picture urls.
 * getHost/getHostArray give a keyed host from the saved lists.
 */
public class HostProperties {
    private static final String PREF_NAME = "host_properties";
    private static final String SEP = ",";
    private static final String KEY_GET_SERVER_IP = "getServerIp";
    private static final String KEY_UPLOAD = "upload";
    private static final String KEY_DOWNLOAD = "download";
    private static final String KEY_AVATAR_UPLOAD = "avator_upload";
    private static final String KEY_REGISTER = "register";
    private static final String KEY_SETMAIL = "setmail";
    private static final String KEY_RESETPASSWORD = "resetpassword";
    /**
     * No getHost key maps to this list; only loadProxy reads it.
     */
    private static final String KEY_PROXY = "proxy";

    /**
     * Created once, so later getInstance calls ignore their context argument.
     */
    private static HostProperties mInstance;
    private final SharedPreferences mPref;

    private HostProperties(Context context) {
        // Holds the application context so that a passed Activity is not kept alive by the
        // singleton.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPref = app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized HostProperties getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new HostProperties(context);
        }
        return mInstance;
    }

    /**
     * Lets the static helpers work even when getInstance was never called.
     */
    private static HostProperties get() {
        return mInstance != null ? mInstance : getInstance(SdkApp.getContext());
    }

    /**
     * The first host saved for the key: "ChatFileUpload" (upload), "CompanyRegister" (register),
     * "GetImageUrlHead" (download), "MoodShareUrl" (avator_upload), "ResetPasswordUrl"
     * (resetpassword), "SetMailUrl" (setmail), "SOCKET_SERVER" (getServerIp). "" when none is saved.
     */
    public static String getHost(String key) {
        String[] hosts = getHostArray(key);
        return hosts.length > 0 ? hosts[0] : "";
    }

    /** Every host saved for the key (see getHost); empty when none is saved. */
    public static String[] getHostArray(String key) {
        String name = listName(key);
        // A null or unknown key has no list and gives an empty array rather than null.
        if (name == null) {
            return new String[0];
        }
        return get().loadList(name);
    }

    private static String listName(String key) {
        if (key == null) {
            return null;
        }
        switch (key) {
            case "ChatFileUpload":
                return KEY_UPLOAD;
            case "CompanyRegister":
                return KEY_REGISTER;
            case "GetImageUrlHead":
                return KEY_DOWNLOAD;
            case "MoodShareUrl":
                return KEY_AVATAR_UPLOAD;
            case "ResetPasswordUrl":
                return KEY_RESETPASSWORD;
            case "SetMailUrl":
                return KEY_SETMAIL;
            case "SOCKET_SERVER":
                return KEY_GET_SERVER_IP;
            default:
                return null;
        }
    }

    /** Saves every list of the answer; a null answer or one without pttServer saves nothing. */
    public void persistentUserIP(UpdateHostGson gson) {
        if (gson == null || gson.pttServer == null) {
            return;
        }
        UpdateHostGson.ServiceURL s = gson.pttServer;
        // Rewrites every key in one edit, so a list missing from the new answer is saved as "" and
        // replaces the older value. apply writes to disk later but updates the in-memory values at
        // once, so a read right after this call already sees the new hosts.
        mPref.edit()
                .putString(KEY_GET_SERVER_IP, join(s.getServerIp))
                .putString(KEY_UPLOAD, join(s.upload))
                .putString(KEY_DOWNLOAD, join(s.download))
                .putString(KEY_AVATAR_UPLOAD, join(s.avator_upload))
                .putString(KEY_REGISTER, join(s.register))
                .putString(KEY_SETMAIL, join(s.setmail))
                .putString(KEY_RESETPASSWORD, join(s.resetpassword))
                .putString(KEY_PROXY, join(s.proxy))
                .apply();
    }

    public void clearPreferences() {
        // Removes every saved list; all getters then return "" or an empty array until
        // persistentUserIP runs again.
        mPref.edit().clear().apply();
    }

    /** The first signalling server as saved, e.g. "http://127.0.0.1:9000"; "" before any is saved. */
    public String getAccountHost() {
        String[] hosts = loadList(KEY_GET_SERVER_IP);
        return hosts.length > 0 ? hosts[0] : "";
    }

    /** host:port of the signalling server, without scheme: tells saved data of different servers apart. */
    public String loadHostInfo() {
        String host = getAccountHost();
        int scheme = host.indexOf("://");
        return scheme >= 0 ? host.substring(scheme + 3) : host;
    }

    /** The bare host name or address of the signalling server. */
    public String loadHost() {
        String info = loadHostInfo();
        int end = info.length();
        int slash = info.indexOf('/');
        if (slash >= 0) {
            end = slash;
        }
        int colon = info.lastIndexOf(':', end - 1);
        if (colon >= 0) {
            end = colon;
        }
        return info.substring(0, end);
    }

    /** The saved proxy for the signalling connection, or "" when the answer had none. */
    public String loadProxy() {
        String[] proxies = loadList(KEY_PROXY);
        return proxies.length > 0 ? proxies[0] : "";
    }

    /** The head that relative file and picture paths are appended to. */
    public String getHttpHost() {
        return getHost("GetImageUrlHead");
    }

    /** The url files are uploaded to. */
    public String getUploadFile() {
        return getHost("ChatFileUpload");
    }

    /** A full url as it is; a relative path gets the http host in front. */
    public String getRealUrl(String url) {
        // null and "" come back unchanged. Only these two lowercase prefixes mark a full url. The
        // head and the path are joined as they are, so any '/' between them must come from one of
        // the two.
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return getHttpHost() + url;
    }

    private String[] loadList(String name) {
        String value = mPref.getString(name, "");
        if (value == null || value.isEmpty()) {
            return new String[0];
        }
        // Every element is a trimmed, non-empty host, because join never saves blank entries;
        // "a:1,b:2" splits into two hosts.
        return value.split(SEP);
    }

    private static String join(List<String> list) {
        if (list == null) {
            return "";
        }
        // Drops null and blank entries and trims the rest, so [" a ", null, ""] is saved as "a". A
        // list with nothing left is saved as "", which loadList reads as empty.
        List<String> kept = new ArrayList<>();
        for (String s : list) {
            if (s != null && !s.trim().isEmpty()) {
                kept.add(s.trim());
            }
        }
        return String.join(SEP, kept);
    }
}
