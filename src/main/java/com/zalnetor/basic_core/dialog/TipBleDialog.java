/*
 * Builds a single modal dialog layer, once, in the constructor, showing a close icon and a
 * Bluetooth tip image picked by the device language. When no context is passed, it falls back to
 * the app's current activity. If neither exists, dialogLayer stays null and DialogShow and
 * DialogDismiss do nothing. The same layer is reused across show and dismiss cycles, and both
 * methods check isShown() first, so repeated calls are harmless.
 */
package com.zalnetor.basic_core.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zalnetor.basic_core.R;
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.anylayer.anylayer.dialog.DialogLayer;
import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.utils.Utils;

public class TipBleDialog {

    /**
     * Built once by init(); it is null when neither the given context nor a current activity was
     * available.
     */
    private DialogLayer dialogLayer;
    private final Context mContext;
    /**
     * Assigned when the layer binds its views, so it is null before the first show.
     */
    private ImageView ivClose;
    
    public TipBleDialog(Context context) {
        this.mContext = context;
       init();
    }

    public static TipBleDialog with(Context activity) {
        return new TipBleDialog(activity);
    }

    /**
     * Public, so calling it again builds a new layer and replaces the reference without dismissing
     * the old one.
     */
    public void init() {
        Context dialogContext;
        if (mContext == null && AppManager.getAppManager().isActivity()) {
            dialogContext = AppManager.getAppManager().currentActivity();
        } else {
            dialogContext = mContext;
        }
        if (dialogContext != null) {
            final Context context=dialogContext;
            dialogLayer = AnyLayer.dialog(dialogContext);
            dialogLayer
                    .setContentView(R.layout.basic_core_tip_ble_dialog)
                    .setBackgroundColorInt(dialogContext.getResources().getColor(R.color.dialog_blur_bg))
                    .setCancelableOnTouchOutside(false)
                    .addDataBindCallback(new Layer.DataBindCallback() {
                        @Override
                        public void bindData(final Layer layer) {

                        }
                    })
                    .addDataBindCallback(new Layer.DataBindCallback() {
                        @Override
                        public void bindData(final Layer layer) {
                            ImageView iv=layer.findViewById(R.id.iv);
                            ivClose = layer.findViewById(R.id.img);
                            ivClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    layer.dismiss();
                                }
                            });
                            // Only the exact string "zh" selects the Chinese image; any other
                            // language value falls through to the _us image.
                            String lang= Utils.getLanguage(context);
                            if(lang.equals("zh")){
                                iv.setImageResource(R.mipmap.ic_ble_tip_zh);
                            }else {
                                iv.setImageResource(R.mipmap.ic_ble_tip_us);
                            }

                        }
                    });
        }
    }

    public void DialogShow(){
        if(dialogLayer!=null){
            // Skips show() when the layer is already visible, so repeated DialogShow calls leave a
            // single dialog.
            if(!dialogLayer.isShown()){
                dialogLayer.show();
            }
        }

    }

    public void DialogDismiss(){
        if(dialogLayer!=null){
            // Calls dismiss() only when the layer is visible, so calling this before any show does
            // nothing.
            if(dialogLayer.isShown()){
                dialogLayer.dismiss();
            }
        }

    }


}
