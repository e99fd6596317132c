/*
 * Shows a modal two-button tip dialog that uses the basic_core_tip_dialog2 layout and has a single
 * settable tip message, while the button labels come from the layout. Call setOnClickListener and
 * setTip before show(), which builds a new layer each time and keeps no reference to it. Touching
 * outside is disabled, so the yes and no buttons are the way the dialog closes.
 */
package com.zalnetor.basic_core.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnetor.basic_core.R;
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;

public class TipNewDialog {

    private final Context mContext;
    /**
     * Read only at bind time, so later setTip calls do not change a dialog that is already
     * showing.
     */
    private  String tvTip;
    public interface OnClickListener{
        void noClick(Layer layer, View view);
        void yesClick(Layer layer, View view);
    }
    /**
     * Called by both buttons; it is not checked for null before use.
     */
    private OnClickListener mOnClicksListener =null;

    public TipNewDialog(Context context) {
        this.mContext=context;
    }

    public static TipNewDialog with(Context activity){
        return new TipNewDialog(activity);
    }

    public TipNewDialog setOnClickListener(OnClickListener listener) {
        this.mOnClicksListener = listener;
        return this;
    }

    public TipNewDialog setTip(String tip) {
        this.tvTip = tip;
        return this;
    }

    public void show(){
        AnyLayer.dialog(mContext)
                .setContentView(R.layout.basic_core_tip_dialog2)
                .setBackgroundColorInt(mContext.getResources().getColor(R.color.dialog_blur_bg))
                .setCancelableOnTouchOutside(false)
                .addOnClickListener(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View view) {
                        // The yes path dismisses first and then notifies the listener.
                        layer.dismiss();
                        mOnClicksListener.yesClick(layer,view);
                    }
                },R.id.fl_dialog_yes)
                .addOnClickListener(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View view) {
                        // The no path notifies the listener first and dismisses after, the reverse
                        // of the yes path.
                        mOnClicksListener.noClick(layer,view);
                        layer.dismiss();
                    }
                },R.id.fl_dialog_no)
                .addDataBindCallback(new Layer.DataBindCallback() {
                    @Override
                    public void bindData(Layer layer) {
                        TextView tvTips=layer.findViewById(R.id.tv_tip);
                        tvTips.setText(tvTip);
                    }
                }).show();
    }
}
