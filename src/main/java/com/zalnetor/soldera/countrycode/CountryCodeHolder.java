/*
 * Builds a country code list and a code-to-name map from the localized country_code string
 * resource. A shared instance owns a background HandlerThread. init registers a locale-change
 * receiver and posts a load message. Both that message and each locale broadcast make
 * ThreadHandler re-read the resource, parse it with resolveCountryCodeString, sort it with
 * MyComparator and publish the results. deInit unregisters the receiver, drops the data and quits
 * the thread.
 */
package com.zalnetor.soldera.countrycode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.zalnetor.soldera.R;
import com.zenbeza.tracer.Tracer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class CountryCodeHolder {
    private volatile Looper  mThreadLooper          = null;
    private volatile ThreadHandler mHandler         = null; // 此Handler运行于子线程
    private static final String HandleThreadName = "ExerciseAmountHolderThread";
    private static final int Handler_init_data                  = 0;

    private Context mContext;

    private static CountryCodeHolder mCountryCodeHolder;
    private ConfigChangesReceiver mConfigChangesReceiver;
    /**
     * Country code to country name; written on the handler thread, read by getCountryName on the
     * caller's thread.
     */
    private HashMap<String,String> mCountryNumberNameHash = new HashMap<String, String>();
    private ArrayList<CountryInfo> mCountryInfoList = null;

    public CountryCodeHolder(){
        // getLooper blocks until the started thread has prepared its looper, so the handler can be
        // built right after.
        HandlerThread ht = new HandlerThread(HandleThreadName,Thread.MAX_PRIORITY);
        ht.start();
        mThreadLooper = ht.getLooper();
        mHandler = new ThreadHandler(mThreadLooper);
    }

    /**
     * Null until the first load message has been handled, and again after Release.
     */
    public ArrayList<CountryInfo> getCountryInfoList (){
        return mCountryInfoList;
    }

    /**
     * Keyed by country code; returns null before loading finishes or for an unknown code.
     */
    public String getCountryName(String phoneNumber){
        return mCountryNumberNameHash.get(phoneNumber);
    }

    public class CountryInfo{
        public String countryCode;
        public String countryName;
        public String countryNamePinyin;

    }
    public ArrayList<CountryInfo> resolveCountryCodeString(String countryCode) {
        // 格式: "代码:名称:拼音, 代码:名称:拼音, ..."
        ArrayList<CountryInfo> countryArrayList = new ArrayList<CountryInfo>();
        // Entries are split on comma plus space and fields on colons, so "1:A:a, 2:B:b" yields two
        // CountryInfo objects. An entry with fewer than three fields throws
        // ArrayIndexOutOfBoundsException.
        String[] countryName = countryCode.split(", ");
        for (String str : countryName) {
            CountryInfo countryCodeInfo = new CountryInfo();
            String[] numberAndName =  str.split(":");
            countryCodeInfo.countryCode = numberAndName[0];
            countryCodeInfo.countryName = numberAndName[1];
            countryCodeInfo.countryNamePinyin = numberAndName[2];
            countryArrayList.add(countryCodeInfo);
        }
        return countryArrayList;
    }

    /**
     * After deInit, the next call builds a new instance with its own thread.
     */
    public static CountryCodeHolder getInstance(){
        if (mCountryCodeHolder == null){
            mCountryCodeHolder = new CountryCodeHolder();
        }
        return mCountryCodeHolder;
    }

    /*
    * 要在Application中调用此方法进行初始化
    *
    * */
    public static void init(Context context) {
        // The application context keeps the receiver and string lookups off any shorter-lived
        // context.
        Context ctx = context.getApplicationContext();
        getInstance().Initial(ctx);
    }

    private void Initial(Context context){
        this.mContext = context;
        mConfigChangesReceiver = new ConfigChangesReceiver();
        IntentFilter counterActionFilter = new IntentFilter(
                Intent.ACTION_LOCALE_CHANGED);

        // Above API 33 the flags overload is used with the value 2.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) // 33对应「Android 13」
            context.registerReceiver(mConfigChangesReceiver, counterActionFilter, 2);
        else
            context.registerReceiver(mConfigChangesReceiver,
                    counterActionFilter);

        // Loading is asynchronous; data appears only once the handler thread processes this
        // message.
        mHandler.obtainMessage(Handler_init_data).sendToTarget();
    }

    /*
    * 要在Application被回收前调用此方法
    *
    * */
    public static void deInit() {
        if ( mCountryCodeHolder == null ) {
            return;
        }
        mCountryCodeHolder.Release();
        mCountryCodeHolder = null;
    }

    public void Release(){
        mContext.unregisterReceiver(mConfigChangesReceiver);
        mCountryInfoList = null;
        mCountryNumberNameHash.clear();
        // Quitting the looper ends the handler thread and drops any messages still queued.
        mThreadLooper.quit();

        mContext = null;
    }

    public class ConfigChangesReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Tracer.e("cyTest","+++ 监听语言改变！！！！ ++++");
            mHandler.obtainMessage(Handler_init_data).sendToTarget();
        }
    }

    private final class ThreadHandler extends Handler {
        public ThreadHandler(Looper looper){
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Handler_init_data){
                // The string is read in the current locale, so a reload after a locale change
                // picks up the new translation.
                String str = mContext.getString(R.string.country_code);
                ArrayList<CountryInfo> countryList = resolveCountryCodeString(str);
                Collections.sort(countryList, new MyComparator());
                mCountryInfoList = countryList;
                synchronized (countryList) {
                    for (CountryInfo info : countryList) {
                        // put overwrites the name for a code already present; the map is not
                        // cleared first.
                        mCountryNumberNameHash.put(info.countryCode, info.countryName);
                    }
                }
            }
        }
    }

    public class MyComparator implements Comparator<CountryInfo>  {

        @Override
        public int compare(CountryInfo lsh, CountryInfo rsh) {
            // Only the first pinyin character counts: "beijing" against "aomen" returns 1. Names
            // sharing an initial compare equal, and the stable Collections.sort keeps them in
            // resource order.
            if (lsh.countryNamePinyin.substring(0,1).compareTo(rsh.countryNamePinyin.substring(0,1)) > 0)
            {
                return 1;
            }
            else if(lsh.countryNamePinyin.substring(0,1).compareTo(rsh.countryNamePinyin.substring(0,1)) < 0)
            {
                return -1;
            }
            else return 0;
        }
    }

}
