/*
 * A non-cancelable floating tip dialog that shows one line of text. Each constructor sets the
 * layout before calling init, which finds the text view. showDialog and dismissDialog check
 * isShowing first, so repeated calls do nothing.
 */
package com.zalnetor.soldera.weigets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalnetor.soldera.R;

public class SpeakTipDialog extends Dialog {

    private TextView tvContent;

    public SpeakTipDialog(Context context) {
        super(context);
        super.setContentView(R.layout.dialog_speak_tip);
        init();
    }

    public SpeakTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        super.setContentView(R.layout.dialog_speak_tip);
        init();
    }

    protected SpeakTipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        super.setContentView(R.layout.dialog_speak_tip);
        init();
    }

    private void init() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window mWindow = getWindow();
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it. A zero
        // dim amount and a transparent background leave the screen underneath fully visible while
        // the tip is shown.
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        mWindow.setDimAmount(0.0f);
        mWindow.setBackgroundDrawableResource(R.color.transparent);

        // Finds the view only if a content view has already been set, as it is in each
        // constructor.
        tvContent = findViewById(R.id.tv_content);
    }

    public void setTip(String tip) {
        // Sets the text on the view found in init; this works before or after the dialog is shown.
        tvContent.setText(tip);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
