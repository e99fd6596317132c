/*
 * Shows a modal confirmation dialog with tip text and yes and no buttons, configured through
 * chained setters. All setters must be called before show(), because show() reads the fields only
 * when the layer binds its views. Each show() builds and displays a new layer and keeps no
 * reference to it. Touching outside is disabled, so the buttons are the way the dialog closes.
 * Each button dismisses the layer and then notifies the listener.
 */
package com.zalnetor.basic_core.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnetor.basic_core.R;
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;

public class TipDialog {

    private final Context mContext;
    /**
     * The message placed in the tv_tip view at bind time; unlike the button labels, it is set even
     * when null or empty.
     */
    private  String tvTip;
    private  String confirm;
    private  String cancel;
    public interface OnClickListener{
        void noClick(Layer layer, View view);
        void yesClick(Layer layer, View view);
    }
    /**
     * Called from both button handlers, so it must be set before the user can tap a button.
     */
    private OnClickListener mOnClicksListener =null;

    public TipDialog(Context context) {
        this.mContext=context;
    }

    public static TipDialog with(Context activity){
        return new TipDialog(activity);
    }

    public TipDialog setOnClickListener(OnClickListener listener) {
        this.mOnClicksListener = listener;
        return this;
    }

    public TipDialog setTip(String tip) {
        this.tvTip = tip;
        return this;
    }

    public TipDialog setYes(String confirm) {
        this.confirm = confirm;
        return this;
    }

    public TipDialog setNo(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public void show(){
        AnyLayer.dialog(mContext)
                .setContentView(R.layout.basic_core_tip_dialog)
                .setBackgroundColorInt(mContext.getResources().getColor(R.color.dialog_blur_bg))
                .setCancelableOnTouchOutside(false)
                .addOnClickListener(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View view) {
                        // Dismisses before notifying, so the listener runs after the dialog has
                        // started closing.
                        layer.dismiss();
                        mOnClicksListener.yesClick(layer,view);
                    }
                },R.id.fl_dialog_yes)
                .addOnClickListener(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View view) {
                        layer.dismiss();
                        mOnClicksListener.noClick(layer,view);
                    }
                },R.id.fl_dialog_no)
                .addDataBindCallback(new Layer.DataBindCallback() {
                    @Override
                    public void bindData(Layer layer) {
                        TextView tvTips=layer.findViewById(R.id.tv_tip);
                        tvTips.setText(tvTip);
                        // TextUtils.isEmpty is true for both null and "", so an unset label keeps
                        // the text from the layout.
                        if(!TextUtils.isEmpty(confirm)){
                            TextView tvYes=layer.findViewById(R.id.fl_dialog_yes);
                            tvYes.setText(confirm);
                        }
                        if(!TextUtils.isEmpty(cancel)){
                            TextView tvNo=layer.findViewById(R.id.fl_dialog_no);
                            tvNo.setText(cancel);
                        }
                    }
                }).show();
    }
}
