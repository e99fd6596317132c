package com.zalnetor.basic_core.base;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnetor.basic_core.R;
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.dialog.DialogLayer;

/**
 * The loading dialog of a screen (BaseActivity/BaseFragment showDialog): shown by the first
 * show, closed when each show has had its dismiss; the back key and outside touches do not close
 * it.
 */
class LoadingLayer {
    private final Activity activity;
    private DialogLayer layer;
    private int count = 0;

    LoadingLayer(Activity activity) {
        this.activity = activity;
    }

    void show(String tip) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (count <= 0) {
            count = 0;
            layer = AnyLayer.dialog(activity)
                    .setContentView(R.layout.basic_core_loading_dialog)
                    .setBackgroundColorInt(Color.TRANSPARENT)
                    .setCancelableOnTouchOutside(false)
                    .setCancelableOnClickKeyBack(false);
            layer.show();
        }
        count++;
        TextView tv = layer.findViewById(R.id.tv_loading);
        if (tv != null && !TextUtils.isEmpty(tip)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(tip);
        }
    }

    void dismiss() {
        count--;
        if (count <= 0) {
            clear();
        }
    }

    /** Closes the dialog whatever the count. */
    void clear() {
        count = 0;
        if (layer != null) {
            layer.dismiss();
            layer = null;
        }
    }
}
