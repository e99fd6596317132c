/*
 * Defines a non-cancelable dialog that shows a spinner and a text tip over a transparent, undimmed
 * background. Each constructor sets the same layout and then calls init, which configures the
 * window and caches the two views. setTip updates the text and then shows the dialog through
 * showDialog, which does nothing if the dialog is already visible.
 */
package com.zalnetor.basic_core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zalnetor.basic_core.R;

public class NetTipDialog extends Dialog {
    private SpinKitView spinKitView;
    private TextView tvContent;
    public NetTipDialog(@NonNull Context context) {
        super(context);
        // Each constructor sets the layout, and init() looks up its views from it.
        super.setContentView(R.layout.dialog_net_tip);
        init();
    }
    public NetTipDialog( Context context, int themeResId) {
        super(context, themeResId);
        super.setContentView(R.layout.dialog_net_tip);
        init();
    }

    protected NetTipDialog( Context context, boolean cancelable,  DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        super.setContentView(R.layout.dialog_net_tip);
        init();
    }
    /**
     * Must run after setContentView, because findViewById searches the layout set there.
     */
    private void init(){
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        //设置背景透明
        window.setDimAmount(0); // 设置背景透明度为0
        // A transparent window background leaves only the layout's own content visible.
        window.setBackgroundDrawableResource(R.color.transparent);

        tvContent=findViewById(R.id.tv_loading);
        spinKitView=findViewById(R.id.sk_loading);
    }
    //不适合在多线程中使用
    public void setTip(String tip){
        tvContent.setText(tip);
        showDialog();
    }

    public void showDialog() {
        if(!isShowing()){
            // Before the dialog appears, the spinner view is told that its window has focus.
            spinKitView.onWindowFocusChanged(true);
            show();
        }
    }
    public void dismissDialog(){
        // The guard makes repeated calls harmless: while the dialog is hidden, this does nothing.
        if(isShowing()){
            dismiss();
        }
    }
}
