/*
 * Drives the device vibrator through one cached Vibrator service reference shared by all three
 * methods.
 */
package com.zalnetor.soldera.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {
	private static Vibrator vibrator;

	public static void startVibrator(Context context){
		if(null == vibrator){

			vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		}
		vibrator.vibrate(2000L);
		/*等待与震动交替的时长（毫秒），从下标0开始循环重复，直到调用stopVibrator*/
		long[] pattern = {200,2000,2000,200,200,200};
		vibrator.vibrate(pattern,0);
	}
	public static void startVibratorShort(Context context){
		if(null == vibrator){

			vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		}
		// A single 200 ms pulse that does not repeat.
		vibrator.vibrate(200L);
	}

	public static void stopVibrator(){
		if(null != vibrator){
			vibrator.cancel();
			// Clearing the reference makes the next start call fetch the service again.
			vibrator = null;
		}
	}

}
