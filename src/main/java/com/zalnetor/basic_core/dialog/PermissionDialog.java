/*
 * Holds a title, a content string and a yes/no listener, and shows them in a centered,
 * non-cancelable AnyLayer dialog that uses the permission layout. The setters return this so calls
 * can be chained before show. show reads the fields when the layer binds its data, and a button
 * click calls the matching listener method and then dismisses the layer.
 */
package com.zalnetor.basic_core.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnetor.basic_core.R;
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;

public class PermissionDialog {
    private String title;
    private String content;
    private final Context mContext;
    /**
     * Receives the button choice; show calls it without a null check, so it must be set before a
     * button is pressed.
     */
    private PermissionDialog.OnClickListener listener;

    public PermissionDialog(Context context) {
        mContext = context;
    }

    public static PermissionDialog with(Context context) {
        return new PermissionDialog(context);
    }

    public PermissionDialog setTitle(String title) {
        this.title=title;
        return this;
    }

    public PermissionDialog setContent(String content) {
        this.content=content;
        return this;
    }

    public PermissionDialog setOnClickListener(PermissionDialog.OnClickListener listener) {
        this.listener=listener;
        return this;
    }

    public interface OnClickListener {
        void onNo();
        void onYes();
    }

    public void show(){
        AnyLayer.dialog(mContext)
                .setGravity(Gravity.CENTER)
                .setBackgroundColorInt(mContext.getResources().getColor(R.color.dialog_blur_bg))
                .setCancelableOnTouchOutside(false)
                .setCancelableOnClickKeyBack(false)
                .setContentView(R.layout.permission_dialog)
                .addDataBindCallback(new Layer.DataBindCallback() {
                    @Override
                    public void bindData(@NonNull Layer layer) {
                        // A null title or content leaves whatever text the layout already defines.
                        if(title!=null) {
                            ((TextView) layer.findViewById(R.id.tv_title)).setText(title);
                        }
                        if(content!=null){
                            ((TextView) layer.findViewById(R.id.tv_content)).setText(content);
                        }
                    }
                })
                .addOnClickListener(new Layer.OnClickListener() {
                    @Override
                    public void onClick(@NonNull Layer layer, @NonNull View v) {
                        // The click listener is registered only for btn_no and btn_yes, so exactly
                        // one of these two branches runs on each click.
                        int id = v.getId();
                        if (id == R.id.btn_no) {
                            listener.onNo();
                        }
                        if (id == R.id.btn_yes) {
                            listener.onYes();
                        }
                        // The layer closes after either choice, once the listener callback has
                        // returned.
                        layer.dismiss();
                    }
                }, R.id.btn_no, R.id.btn_yes)
                .show();
    }
}
