/*
 * Shows a tip dialog with one confirm button and an optional listener. Configure it with
 * with(context), setTip and setOnClickListener, then call show(), which builds a new layer each
 * time. Unlike the two-button dialogs, touching outside closes this one.
 */
package com.zalnetor.basic_core.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnetor.basic_core.R;
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;

public class TipSingleDialog {

    private final Context mContext;
    private  String tvTip;
    public interface OnClickListener{
        void onClick();
    }
   /**
    * May stay null; the button handler checks it before calling.
    */
   private OnClickListener OnClickListener;

    public TipSingleDialog(Context context) {
        this.mContext=context;
    }

    public static TipSingleDialog with(Context activity){
        return new TipSingleDialog(activity);
    }

    public TipSingleDialog setTip(String tip) {
        this.tvTip = tip;
        return this;
    }


    public TipSingleDialog setOnClickListener(OnClickListener listener) {
        this.OnClickListener = listener;
        return this;
    }

    public void show(){
        AnyLayer.dialog(mContext)
                .setContentView(R.layout.basic_core_tip_single_dialog)
                .setBackgroundColorInt(mContext.getResources().getColor(R.color.dialog_blur_bg))
                .setCancelableOnTouchOutside(true)
                .addOnClickListener(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View view) {
                        if(OnClickListener!=null){
                            // Runs before the dismiss call below, so the listener is notified
                            // while the layer is still open.
                            OnClickListener.onClick();
                        }
                        layer.dismiss();
                    }
                },R.id.fl_dialog_yes)
                .addDataBindCallback(new Layer.DataBindCallback() {
                    @Override
                    public void bindData(Layer layer) {
                        TextView tvTips=layer.findViewById(R.id.tv_tip);
                        tvTips.setText(tvTip);
                    }
                }).show();
    }
}
