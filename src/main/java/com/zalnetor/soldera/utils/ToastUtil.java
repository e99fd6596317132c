/*
 * Shows toasts through one shared Toast whose view is a single TextView, built lazily on first
 * display with the styling held in the static fields. Any thread may call showToast. Calls made
 * off the main thread are posted to a main-looper Handler, so the view is only touched on the main
 * thread. Because the Toast is reused, a new message replaces the text of the one on screen.
 */
package com.zalnetor.soldera.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnetor.soldera.R;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.global.Tools;

public class ToastUtil {

	private static Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * These equal Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so they pass straight to setDuration.
	 */
	public static final int LENGTH_SHORT = 0;
	public static final int LENGTH_LONG = 1;

	private static Context mContext;
	private static Toast mToast;
	private static TextView mToastView;

	/**
	 * Read only by initToast, which runs once; setToast changes made after the first toast do not
	 * restyle the existing view.
	 */
	private static int textSize = 16;
	private static int textColor = 0xffffffff;
	private static int textBgRes = R.drawable.circular_border;

	public ToastUtil() {

	}

	private static void initToast() {
		if (null == mContext) {
			mContext = SdkApp.getContext();
		}
		mToast = new Toast(mContext);
		mToastView = new TextView(mContext);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.setView(mToastView);

		// Dimension resources come back in pixels as floats; the cast truncates, so 12.75 becomes
		// 12.
		final int horizontalPadding = (int) mContext.getResources()
				.getDimension(R.dimen.size_12dp);
		final int verticalPadding = (int) mContext.getResources().getDimension(
				R.dimen.size_8dp);

		mToastView.setPadding(horizontalPadding, verticalPadding,
				horizontalPadding, verticalPadding);
		mToastView.setTextSize(textSize);
		mToastView.setTextColor(textColor);
		mToastView.setBackgroundResource(textBgRes);
	}

	/**
	 * 设置吐司的默认属性
	 * 
	 * @param textSize
	 *            字体大小
	 * @param textColor
	 *            字体颜色
	 * @param textBgRes
	 *            背景资源id
	 */
	public static void setToast(int textSize, int textColor, int textBgRes) {
		ToastUtil.textSize = textSize;
		ToastUtil.textColor = textColor;
		ToastUtil.textBgRes = textBgRes;
	}

	/**
	 * 显示一个短时间的吐司
	 * 
	 * @param strId
	 */
	public static void showToast(int strId) {
		// The string is resolved on the calling thread, before any posting to the main thread.
		if (null == mContext) {
			mContext = SdkApp.getContext();
		}
		String text = mContext.getResources().getString(strId);
		showToast(text, LENGTH_SHORT);
	}

	/**
	 * 显示一个短时间的吐司
	 * 
	 * @param text
	 */
	public static void showToast(String text) {
		if (null == mContext) {
			mContext = SdkApp.getContext();
		}
		showToast(text, LENGTH_SHORT);
	}

	/**
	 * 显示一个某个时间的吐司
	 * 
	 * @param strId
	 * @param duration
	 */
	public static void showToast(int strId, int duration) {
		if (null == mContext) {
			mContext = SdkApp.getContext();
		}

		String text = mContext.getResources().getString(strId);
		showToast(text, duration);
	}
	
	public static synchronized void showToast(final String text, final int duration) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					show(text, duration);
				}
			});
		} else {
			show(text, duration);
		}
	}

	private static void show(String text, int duration) {
		// Creation happens here, on the main thread, because show is reached only from the main
		// thread or from the posted Runnable.
		if (null == mToast) {
			Tools.logD("null != mToast");
			initToast();
		}
		mToastView.setText(text);
		mToast.setDuration(duration);
		mToast.show();
	}

	public static synchronized void cancelToast() {
		if (null != mToast) {
			mToast.cancel();
		}
	}
}
