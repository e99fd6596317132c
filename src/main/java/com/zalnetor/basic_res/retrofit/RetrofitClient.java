/*
 * Builds one shared Retrofit client for the app's HTTP API and hands out typed service proxies
 * from it. getInstance first reads the host from OdmasterHostProperties into baseUrl and then
 * reaches the lazily created singleton. Its constructor builds an OkHttpClient with 60-second
 * connect and write timeouts, connection retry, and an interceptor that adds device and app
 * headers to each request. It then builds a Retrofit with Gson and RxJava2 support on that host.
 * create turns an API interface into calls on that Retrofit, and execute runs an Observable on the
 * IO scheduler and delivers its results on the Android main thread.
 */
package com.zalnetor.basic_res.retrofit;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.zalnetor.basic_core.http.interceptor.logging.LoggingInterceptor;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.Utils;

import com.zalnetor.basic_res.utils.OdmasterHostProperties;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * RetrofitClient封装单例类, 实现网络请求
 */
public class RetrofitClient {
    // 服务端根路径
    public static String baseUrl;
    /**
     * Read once when the class is loaded, so Utils must already hold a context by the first use of
     * this class.
     */
    private static Context mContext = Utils.getContext();
    // 超时时间
    private static final int DEFAULT_TIMEOUT = 60;
    //缓存大小
    private static final int CACHE_TIMEOUT = 10 * 1024 * 1024;
    /**
     * Static and assigned by the constructor; create always uses the instance built from the host
     * read at the first getInstance call.
     */
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;
    private Cache cache = null;
    private File httpCacheDirectory;

    /**
     * An empty or null host falls back to the static baseUrl. Retrofit rejects a null base URL, so
     * one of the two must be set.
     */
    private RetrofitClient(String host) {

        if (TextUtils.isEmpty(host)) {
            host = baseUrl;
        }
        if (httpCacheDirectory == null) {
            httpCacheDirectory = new File(mContext.getCacheDir(), "goldze_cache");
        }

        try {
            if (cache == null) {
                // Capped at 10 * 1024 * 1024 = 10485760 bytes. On failure the error is logged and
                // construction carries on with cache left null.
                cache = new Cache(httpCacheDirectory, CACHE_TIMEOUT);
            }
        } catch (Exception e) {
            KLog.e("Could not create http cache", e);
        }
        // 日志拦截器只构建, 不加入客户端
        new LoggingInterceptor.Builder()//构建者模式
                .loggable(true) //是否开启日志打印
                .build();

        //okhttp相关设置
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Only an exact "zh" is sent as "zh"; any other value returned is sent as
                        // "en".
                        String language = Utils.getLanguage(mContext).equals("zh") ? "zh" : "en";
                        String brand = "";
                        // Joins brand, model and the Android ID with colons, giving
                        // brand:model:DeviceId:id.
                        brand = Utils.getDeviceBrand() + ":"
                                + Utils.getSystemModel() + ":"
                                + "DeviceId:" + Settings.System.getString(mContext.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        String systemVersion = Utils.getSystemVersion();

                        String appVersion = Utils.getVersionName();
                        // Version name followed by the version code in brackets; for example, name
                        // 2.1.0 and code 21 give 2.1.0(21).
                        appVersion = appVersion + "(" + Utils.getVersion() + ")";

                        // addHeader appends rather than replaces, so a header the caller already
                        // set with the same name is sent twice.
                        Request build = chain.request().newBuilder()
                                .addHeader("lang", language)
                                .addHeader("mobileModel", brand)
                                .addHeader("systemVersion", systemVersion)
                                .addHeader("appVersion", appVersion)
                                .build();
                        return chain.proceed(build);
                    }
                })
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(100, 15, TimeUnit.SECONDS))
                .retryOnConnectionFailure(true);

        //创建retrofit对象
        okHttpClient = builder.build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(host)
                .build();
    }

    /**
     * Each call refreshes baseUrl before touching the holder, so the host read on the first call
     * is the one the singleton is built with. Later host changes only update baseUrl.
     */
    public static RetrofitClient getInstance() {
        baseUrl = OdmasterHostProperties.getInstance().getHostUrl();
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder class on first access to INSTANCE. That makes creation lazy
     * and runs the constructor once, even across threads.
     */
    private static class SingletonHolder {
        private static RetrofitClient INSTANCE = new RetrofitClient();
    }

    private RetrofitClient() {
        this(baseUrl);
    }

    public <T> T create(Class<T> apiService) {
        // A null interface fails here with a RuntimeException instead of failing inside Retrofit.
        if (apiService == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(apiService);
    }

    public static <T> T execute(Observable<T> observable, Observer<T> observer) {

        // Work and disposal run on the IO scheduler, and callbacks reach the observer on the main
        // thread. The method returns null at once, so results arrive only through the observer.
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return null;
    }


}
