/*
 * Tracks the device's connection type and signal level in static fields shared by every instance
 * and caller. initial saves the application context, takes a first reading of the connection type
 * and registers a telephony listener whose signal-strength callbacks update the cached level. Each
 * connectivity broadcast that reaches onReceive re-reads the type and posts a NetworkEvent on the
 * default EventBus. The static getters return these cached values, except that
 * getNetWorkSignalLevel recomputes the level from the Wi-Fi RSSI when the cached type is Wi-Fi and
 * initial has already run.
 */
package com.zenbeza.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zenbeza.adapter.NetworkEvent;
import com.zenbeza.tracer.Tracer;

import org.greenrobot.eventbus.EventBus;

public class ConnectionMonitor extends BroadcastReceiver{
	private static final String TAG = "ConnectionMonitor";
	public static final int NETWORKTYPE_INVALID = 0;//not network
	public static final int NETWORKTYPE_2G = 1;

	public static final int NETWORKTYPE_3G = 2;
	public static final int NETWORKTYPE_WIFI = 3;
	public static final int NETWORKTYPE_UNKNOWED = -1;

	public static final int MOBLIETYPE_UNKNOWN = 0;
	public static final int MOBLIETYPE_GSM = 1; // TDMA
	public static final int MOBLIETYPE_CDMA = 2;
	public static final int MOBLIETYPE_EVDO = 3;
	public static final int MOBLIETYPE_LTE = 4;

	public static final int ACCESSTYPE_WAP = 1;	    // MI for moblie
	public static final int ACCESSTYPE_NET = 2;	    // Normal moblie.

	/**
	 * Number of levels requested from calculateSignalLevel, so Wi-Fi readings fall in 0 to 9.
	 */
	public static final int MAX_SIGNAL_STRENGTH = 10;

	/**
	 * These thresholds apply to the 0 to 9 Wi-Fi scale, not to the 0 to 4 levels this class
	 * reports.
	 */
	public static final int STANDARD_SIGNAL_STRENGTH_NONE_OR_UNKNOWN = 0;
	public static final int STANDARD_SIGNAL_STRENGTH_POOR = 1;
	public static final int STANDARD_SIGNAL_STRENGTH_MODERATE = 3;
	public static final int STANDARD_SIGNAL_STRENGTH_GOOD = 6;
	public static final int STANDARD_SIGNAL_STRENGTH_GREAT = 9;
	
	/**
	 * Values reported before any reading overwrites them: 3G, GSM and WAP access.
	 */
	public static int mNetWorkType = NETWORKTYPE_3G;
	public static int mMoblieType = MOBLIETYPE_GSM;
	public static int mAccessType = ACCESSTYPE_WAP;
	private static int mNetWorkSignal = STANDARD_SIGNAL_STRENGTH_MODERATE;
	/**
	 * Cached level on a 0 to 4 scale, written both by the Wi-Fi check and by the phone listener.
	 */
	private static int mNetWorkSignalLevel = 2;
	
	private static long showTime;
	
	/**
	 * Set by initial, and its being non-null is what makes initial run only once.
	 */
	private static Context mContext;
	private static MyPhoneStateListener phoneListener;
	public ConnectionMonitor() {
		super();
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Tracer.d(TAG, "onReceive: get --- " + intent);
		
		String action = intent.getAction();
		if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			
			getNetWorkType(context);
			
			
			KLog.d(TAG, "类型"+mNetWorkType);
			

			// Maps the type to an event code: 2G or 3G gives 2, Wi-Fi 1, no network (0) -1, and
			// anything else, such as NETWORKTYPE_UNKNOWED, 3.
			switch (mNetWorkType) {
			case NETWORKTYPE_2G:
			case NETWORKTYPE_3G:
				EventBus.getDefault().post(new NetworkEvent(2));
				break;
			case NETWORKTYPE_WIFI:
				EventBus.getDefault().post(new NetworkEvent(1));
				break;
			case 0:
				EventBus.getDefault().post(new NetworkEvent(-1));
				break;
			default:

				EventBus.getDefault().post(new NetworkEvent(3));
				break;

			}
		}
	}

	public static void initial(Context context) {
		// Later calls do nothing, so the phone listener is registered only once.
		if (mContext == null) {
			mContext = context.getApplicationContext();
			getNetWorkType(context);
			
			phoneListener = new MyPhoneStateListener();
			TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			
			manager.listen(phoneListener, 
					PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		}
	}
	
	
	/**
	 * A missing, unavailable or disconnected active network counts as no network. Otherwise the
	 * type name selects Wi-Fi, or hands mobile networks to checkMobileNetwork, which also sets the
	 * mobile and access types, or marks the type unknown. The stored value is returned.
	 */
	private static int getNetWorkType(Context context)
	{
		ConnectivityManager connectMag =  (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkInfo activeNetInfo = connectMag.getActiveNetworkInfo();
		
		if (activeNetInfo == null || !activeNetInfo.isAvailable() || !activeNetInfo.isConnected())
		{
			mNetWorkType = NETWORKTYPE_INVALID;
		}
		else
		{
			String activeType = activeNetInfo.getTypeName();
	        
			if ("WIFI".equalsIgnoreCase(activeType))
			{
				mNetWorkType = NETWORKTYPE_WIFI;
			}
			else if ("MOBILE".equalsIgnoreCase(activeType))
			{
				checkMobileNetwork(activeNetInfo);
			}
			else
			{
				mNetWorkType = NETWORKTYPE_UNKNOWED;
			}
		}
		
		return mNetWorkType;
	}
	
	/**
	 * Reads the Wi-Fi RSSI as a level from 0 to 9 and folds it onto 0 to 4: 9 gives 4, 6 to 8
	 * gives 3, 3 to 5 gives 2, 1 or 2 gives 1, and 0 gives 0. When the active network is not a
	 * connected Wi-Fi with Wi-Fi enabled, the default 3 stands and the result is 2.
	 */
	private static void updateWifiSignal() {
		
		Context context = mContext;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();

		int signalLevel = STANDARD_SIGNAL_STRENGTH_MODERATE;

		if ((info != null) && info.isConnected())
		{
			if (info.getTypeName().equalsIgnoreCase("WIFI"))
			{
				WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
				if (WifiManager.WIFI_STATE_ENABLED == wifiManager.getWifiState()) {
					signalLevel = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), MAX_SIGNAL_STRENGTH);
					mNetWorkSignal = signalLevel;
				}
			}
		}

		// Starting at 3 lets the empty good branch keep it, e.g. Wi-Fi level 7 leaves 3.
		int netWorkSignalLevel = 3;

		if (signalLevel >= STANDARD_SIGNAL_STRENGTH_GREAT) {
			netWorkSignalLevel = 4;
		}
		else if (signalLevel >= STANDARD_SIGNAL_STRENGTH_GOOD) {
			// nothing to do
		}  
		else if (signalLevel >= STANDARD_SIGNAL_STRENGTH_MODERATE)
		{
			netWorkSignalLevel = 2;
		}
		else if (signalLevel >= STANDARD_SIGNAL_STRENGTH_POOR)
		{
			netWorkSignalLevel = 1;
		}
		else
		{
			netWorkSignalLevel = 0;
		}

		mNetWorkSignalLevel = netWorkSignalLevel;
	}
	 
	//get network type
	public static int getNetWorkType() {
		return mNetWorkType;
	}

	/**
	 * Without initial there is no context for the Wi-Fi query, so the cached value is returned
	 * unchanged. On Wi-Fi the level is refreshed on every call; on other types it is whatever the
	 * phone listener last stored.
	 */
	public static int getNetWorkSignalLevel() {
		int networkSignalLevel = mNetWorkSignalLevel;
		
		if (mContext == null) {
			return networkSignalLevel;
		}
		
		if (NETWORKTYPE_WIFI == mNetWorkType) {
			updateWifiSignal();
			networkSignalLevel = mNetWorkSignalLevel; 
		}
		
		return networkSignalLevel;
	}
	
	
	//check is network connected
	public static boolean isNetWorkConnected() {
		return NETWORKTYPE_INVALID != mNetWorkType;
	}
	
	public static boolean isWifiConnected() {
		return NETWORKTYPE_WIFI == mNetWorkType;
	}
	
	/**
	 * Starts from 2G with an unknown mobile type, and only a CONNECTED or CONNECTING state lets
	 * the subtype refine them. GPRS and CDMA stay 2G, while EVDO, the UMTS and HSPA family, eHRPD
	 * and LTE all count as 3G. For example, HSDPA gives 3G with the mobile type left unknown, and
	 * any unlisted subtype stays 2G.
	 */
	private static void checkMobileNetwork(NetworkInfo activeNetInfo) {
		
		
		int networkType = NETWORKTYPE_2G;
		int moblieType = MOBLIETYPE_UNKNOWN;
		  
		if (activeNetInfo != null){
			NetworkInfo.State nState = activeNetInfo.getState();
			
			String typeName = activeNetInfo.getSubtypeName();
			int typeId = activeNetInfo.getSubtype();
			String extName = activeNetInfo.getSubtypeName();

			if ((nState != null) && 
		            (nState == NetworkInfo.State.CONNECTED || nState == NetworkInfo.State.CONNECTING)) {
				
				switch(typeId) {
				case TelephonyManager.NETWORK_TYPE_GPRS: 
					moblieType = MOBLIETYPE_GSM;
					break;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					moblieType = MOBLIETYPE_CDMA;
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					networkType = NETWORKTYPE_3G;
					moblieType = MOBLIETYPE_EVDO;
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					networkType = NETWORKTYPE_3G;
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					networkType = NETWORKTYPE_3G;
					moblieType = MOBLIETYPE_LTE;
					break;
				default:
					moblieType = MOBLIETYPE_UNKNOWN;
					break;
				}
			}
		}

        // WAP when the platform reports a default proxy host, NET when that host is null or empty.
        mAccessType = (TextUtils.isEmpty(Proxy.getDefaultHost())) ? ACCESSTYPE_NET : ACCESSTYPE_WAP;
        mNetWorkType = networkType;
        mMoblieType = moblieType;
     
	}
	
	/**
	 * Acts only on a GSM ASU from 1 to 5 while a non-Wi-Fi network is connected and MProxy reports
	 * the current transport point enabled. It then updates showTime, but only when more than 3000
	 * ms have passed since the last update. It relies on mContext, which initial sets before
	 * registering the listener.
	 */
	private static void showWarningGsmUnstable(SignalStrength signalStrength) {
		// weak 2G signal (asu between 1 and 5, max 31)
		int asu = signalStrength.getGsmSignalStrength();
		if (asu < 6 && asu > 0) {
			ConnectivityManager cm =(ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if(networkInfo != null && networkInfo.isConnected() && networkInfo.getType() != ConnectivityManager.TYPE_WIFI){
				String transType = MMessageUtil.getTransType();
				if(MProxy.isTransPointEnable(transType)){
					if(System.currentTimeMillis() - showTime>3000){
						showTime = System.currentTimeMillis();
					}
				}
			}
		}
	}
	
	/**
	 * Receives the signal callbacks registered in initial and stores a 0 to 4 level. GSM readings
	 * use the GSM ASU grade; other readings use the CDMA or EVDO grade chosen by the cached mobile
	 * type, and any other type keeps the default 2. The value is stored even on Wi-Fi, where
	 * getNetWorkSignalLevel overwrites it on its next call.
	 */
	private static class MyPhoneStateListener extends PhoneStateListener {
		
		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			
			int networkSignalLevel = 2;
			SignalStrengthUtil signalStrengthUtil = new SignalStrengthUtil(signalStrength);
			
			if (signalStrength.isGsm()) {
				networkSignalLevel = signalStrengthUtil.getGsmLevel();
				showWarningGsmUnstable(signalStrength);
			}
			else {
				switch (mMoblieType) {
				case MOBLIETYPE_CDMA:
					networkSignalLevel = signalStrengthUtil.getCdmaLevel();
					break;
				case MOBLIETYPE_EVDO:
					networkSignalLevel = signalStrengthUtil.getEvdoLevel();
					break;
				default:
					break;
				}
			} 
			
			mNetWorkSignalLevel = networkSignalLevel;
		}
		
	}

}
