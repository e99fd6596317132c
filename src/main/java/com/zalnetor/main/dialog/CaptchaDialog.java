/*
 * Shows a modal dialog holding a captcha view and reports its outcome to a caller-supplied
 * listener. Use with and setCaptchaListener, then show. show lays out the dialog, and its bind
 * callback sets up the captcha and forwards access, failure and max-failure events, closing the
 * dialog on access or on reaching the limit.
 */
package com.zalnetor.main.dialog;

import android.content.Context;

import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.captcha.Captcha;
import com.zalnetor.main.R;

public class CaptchaDialog {
    private final Context mContext;
    private CaptchaListener captchaListener = null;
    private Captcha captcha;

    public CaptchaDialog(Context context) {
        this.mContext = context;
    }

    public static CaptchaDialog with(Context context) {
        return new CaptchaDialog(context);
    }


    public CaptchaDialog setCaptchaListener(CaptchaListener listener) {
        this.captchaListener = listener;
        return this;
    }


    public void show() {
        // Falls back to the current activity only when no context was given and AppManager reports
        // an activity; otherwise a null context means nothing is shown.
        Context context = (mContext == null && AppManager.getAppManager().isActivity()) ? AppManager.getAppManager().currentActivity() : mContext;
        if (context != null) {
            AnyLayer.dialog(context)
                    .setContentView(R.layout.main_captcha_dialog)
                    .setCancelableOnTouchOutside(false)
                    .addDataBindCallback(new Layer.DataBindCallback() {
                        @Override
                        public void bindData(Layer layer) {
                            captcha = (Captcha) layer.findViewById(R.id.captCha);
                            captcha.setMode(1);
                            captcha.setCaptchaListener(new Captcha.CaptchaListener() {
                                @Override
                                public String onAccess(long time) {
                                    layer.dismiss();
                                    // The listener is called without a null check, so
                                    // setCaptchaListener must come before the captcha can finish.
                                    captchaListener.onAccess();
                                    // The returned string is the message the captcha itself
                                    // displays.
                                    return context.getString(R.string.blu_verified);
                                }

                                @Override
                                public String onFailed(int failCount) {
                                    // The dialog stays open after an ordinary failure so the user
                                    // can try again.
                                    captchaListener.onFailed();
                                    return context.getString(R.string.blu_verification_failed_restart);
                                }

                                @Override
                                public String onMaxFailed() {
                                    // The listener is notified before the dialog is dismissed, and
                                    // it receives the same limit message the captcha shows.
                                    captchaListener.onMaxFailed(context.getString(R.string.blu_verifications_reached_limit));
                                    layer.dismiss();
                                    return context.getString(R.string.blu_verifications_reached_limit);
                                }
                            });
                        }
                    })
                    .show();

        }
    }

    public interface CaptchaListener {
        void onAccess();

        void onMaxFailed(String msg);

        void onFailed();
    }


}
