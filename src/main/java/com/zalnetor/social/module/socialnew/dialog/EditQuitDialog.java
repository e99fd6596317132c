/*
 * Builds and shows a two-button confirmation dialog through AnyLayer, using the
 * basic_edit_quit_dialog layout over the dialog_blur_bg colour. Callers configure it fluently with
 * with(), setOnClickListener, setTip and setOKText, then call show(). The stored tip and button
 * text are read only when the layer binds its views, so the setters belong before show(). Each
 * button passes the Layer and the clicked View to the OnClickListener, and the dialog dismisses
 * itself on either choice.
 */
package com.zalnetor.social.module.socialnew.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnetor.basic_core.R;
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.utils.StringUtils;

/**
 * @Description: 编辑资料退出
*/
public class EditQuitDialog {
    private final Context mContext;
    private OnClickListener mOnClicksListener = null;
    /**
     * Text for tv_tip; when null or empty, the layout's own text stays.
     */
    private String tvTip;
    /**
     * Replacement label for the yes button, with the same empty rule as the tip.
     */
    private String okText;

    public EditQuitDialog(Context context) {
        mContext = context;
    }

    public static EditQuitDialog with(Context context) {
        return new EditQuitDialog(context);
    }

    public EditQuitDialog setOnClickListener(OnClickListener onClickListener) {
        this.mOnClicksListener = onClickListener;
        return this;
    }

    public EditQuitDialog setTip(String tip) {
        this.tvTip = tip;
        return this;
    }
    public EditQuitDialog setOKText(String okText) {
        this.okText = okText;
        return this;
    }

    /**
     * Each call builds a new layer, so every show() gives a fresh dialog; tapping outside cancels
     * it and key events are not intercepted.
     */
    public void show() {
        AnyLayer.dialog(mContext)
                .setContentView(R.layout.basic_edit_quit_dialog)
                .setBackgroundColorInt(mContext.getResources().getColor(R.color.dialog_blur_bg))
                .setCancelableOnTouchOutside(true)
                .setInterceptKeyEvent(false)
                .addOnClickListener(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        // The yes path dismisses before calling yesClick, while the no path calls
                        // noClick first and dismisses afterwards.
                        layer.dismiss();
                        mOnClicksListener.yesClick(layer, v);
                    }
                }, new int[]{R.id.fl_dialog_yes})
                .addOnClickListener(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        mOnClicksListener.noClick(layer, v);
                        layer.dismiss();
                    }
                }, new int[]{R.id.fl_dialog_no})
                .addDataBindCallback(new Layer.DataBindCallback() {
                    @Override
                    public void bindData(Layer layer) {
                        TextView tvTip = layer.findViewById(R.id.tv_tip);
                        // fl_dialog_yes is read as a TextView, the same view that receives the yes
                        // clicks.
                        TextView tvOk = layer.findViewById(R.id.fl_dialog_yes);
                        // EditQuitDialog.this is needed because the local tvTip shadows the field;
                        // the null check skips layouts that lack the view.
                        if (!StringUtils.isEmpty(EditQuitDialog.this.tvTip) && tvTip != null) {
                            tvTip.setText(EditQuitDialog.this.tvTip);
                        }
                        if (!StringUtils.isEmpty(okText) && tvOk != null){
                            tvOk.setText(okText);
                        }
                    }
                })
                .show();
    }

    /**
     * Receives the layer and the tapped button view for each of the two choices.
     */
    public interface OnClickListener {
        void yesClick(Layer layer, View view);

        void noClick(Layer layer, View view);
    }

}
