/*
 * Stores the message, button texts and listener through chained setters, and reads them only when
 * show builds the layer. show inflates the layout, binds the texts in the data-bind callback and
 * registers one click handler for both buttons. Touching outside and the back key are both
 * switched off, so only a button closes it.
 */
package com.zalnetor.basic_core.dialog;

import android.content.Context;
import android.widget.TextView;

import com.zalnetor.basic_core.R;
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;

/**
 * A confirmation dialog with a message and two buttons of the caller's wording; either button
 * closes it after telling the listener.
 */
public class DiyPermissionDialog {

    public interface OnClickListener {
        void onYes();

        void onNo();
    }

    private final Context context;
    private String content;
    private String noText;
    private String yesText;
    private OnClickListener listener;

    public DiyPermissionDialog(Context context) {
        this.context = context;
    }

    public static DiyPermissionDialog with(Context context) {
        return new DiyPermissionDialog(context);
    }

    public DiyPermissionDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /** The texts of the no and the yes button. */
    public DiyPermissionDialog setButton(String no, String yes) {
        this.noText = no;
        this.yesText = yes;
        return this;
    }

    public DiyPermissionDialog setOnClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        AnyLayer.dialog(context)
                .setContentView(R.layout.basic_core_diy_permission_dialog)
                .setBackgroundColorInt(context.getResources().getColor(R.color.dialog_blur_bg))
                .setCancelableOnTouchOutside(false)
                .setCancelableOnClickKeyBack(false)
                .addDataBindCallback(layer -> {
                    ((TextView) layer.findViewById(R.id.tv_content)).setText(content);
                    // A null text keeps whatever the layout gives that button.
                    if (noText != null) {
                        ((TextView) layer.findViewById(R.id.btn_no)).setText(noText);
                    }
                    if (yesText != null) {
                        ((TextView) layer.findViewById(R.id.btn_yes)).setText(yesText);
                    }
                })
                .addOnClickListener((layer, v) -> {
                    // The layer is closed before the listener runs, so the listener cannot keep it
                    // open.
                    layer.dismiss();
                    if (listener != null) {
                        // Only the two button ids are registered below, so anything other than yes
                        // means no.
                        if (v.getId() == R.id.btn_yes) {
                            listener.onYes();
                        } else {
                            listener.onNo();
                        }
                    }
                }, R.id.btn_no, R.id.btn_yes)
                .show();
    }
}
