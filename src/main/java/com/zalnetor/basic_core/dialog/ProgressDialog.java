/*
 * Shows a modal progress dialog that steps a progress bar and can optionally show a close icon.
 * Create it with with(context), call setShowClose if needed, then show(count). After that, the
 * update, stop, reset and setOtaInt calls go to the bar that the layer stored in mProgress when it
 * bound its views. Until that binding happens, mProgress is null and these calls do nothing.
 * finishLoad() completes the bar and then calls dismiss(), which drops the layer reference.
 */
package com.zalnetor.basic_core.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zalnetor.basic_core.R;
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.widget.FlikerProgressBar;

public class ProgressDialog {

    private final Context mContext;
    /**
     * Holds the layer built by the latest show(); dismiss() sets it back to null, and isShowing()
     * returns false while it is null.
     */
    private Layer mAnyDialog;
    /**
     * Assigned inside the bind callback, so it stays null until the layer binds its views, and
     * every forwarding method checks it first.
     */
    private  FlikerProgressBar mProgress;
    /**
     * Read inside the bind callback, so setShowClose must be called before show() to take effect.
     */
    private boolean isShowClose=false;
    public ProgressDialog(Context mContext) {
        this.mContext = mContext;
    }

    public static ProgressDialog with(Context activity) {
        return new ProgressDialog(activity);
    }

    public ProgressDialog setShowClose(Boolean isShow) {
        isShowClose = isShow;
        return this;
    }

    /**
     * Falls back to the app's current activity when built with a null context. If no context is
     * found, mAnyDialog keeps its previous value, and when it is null, show() does nothing.
     */
    public void show(final float count) {
        Context mContextDialog;

        if (mContext == null && AppManager.getAppManager().isActivity()) {
            mContextDialog = AppManager.getAppManager().currentActivity();
        } else {
            mContextDialog = mContext;
        }
        if (mContextDialog != null) {
            // Each call builds a new layer and overwrites mAnyDialog without dismissing any layer
            // that is already referenced.
            mAnyDialog = AnyLayer.dialog(mContextDialog)
                    .setContentView(R.layout.basic_core_progress_dialog)
                    .setBackgroundColorInt(mContextDialog.getResources().getColor(R.color.dialog_blur_bg))
                    .setCancelableOnTouchOutside(false)
                    .addDataBindCallback(new Layer.DataBindCallback() {
                        @Override
                        public void bindData(final Layer layer) {
                            mProgress = layer.findViewById(R.id.round_flikerbar);
                            // The maximum is count minus one, so show(10) sets a maximum of 9,
                            // which fits step indices 0 to 9.
                            mProgress.setMaxProgress(count - 1);
                            ImageView ivClose = layer.findViewById(R.id.iv_close);
                            ivClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismisses the layer directly, so mAnyDialog keeps its
                                    // reference and isShowing() then depends on the layer's
                                    // isShown().
                                    layer.dismiss();
                                }
                            });
                            // The close icon shows only when isShowClose is true.
                            if (!isShowClose) {
                                ivClose.setVisibility(View.GONE);
                            }

                        }
                    });
        }
        if (mAnyDialog != null) {
            mAnyDialog.show();
        }
    }

    public void updataProgress() {
        if (mProgress != null) {
            // Adds one to the current float value and truncates it, so a progress of 3.6 becomes
            // 4.6 and then 4.
            int progress = (int) (mProgress.getProgress() + 1);
            mProgress.setProgress(progress);

        }
    }

    public void updataProgress(float progress){
        if(mProgress!=null){
            mProgress.setProgress(progress);
        }
    }
    /**
     * Tells the bar to finish before the dialog is dismissed, so the bar's finish call runs while
     * the layer is still referenced.
     */
    public void finishLoad(){
        if(mProgress!=null){
            mProgress.finishLoad();
        }
        dismiss();
    }

    public void stop(){
        if(mProgress!=null){
            mProgress.setStop(true);
        }
    }


    public void reset(){
        if(mProgress!=null){
            mProgress.reset();
        }
    }

    public void setOtaInt(int otaInt){
        if(mProgress!=null){
            mProgress.setOtaInt(otaInt);
        }
    }

    public void updataProgress(float progress,int realProgeess){
        if(mProgress!=null){
            mProgress.setProgress(progress,realProgeess);
        }
    }
    public void dismiss() {
        if (mAnyDialog != null) {
            mAnyDialog.dismiss();
            // Clearing the reference makes a second dismiss() do nothing and means show() must be
            // called again to build a new layer.
            mAnyDialog = null;
        }
    }

    public boolean isShowing() {
        if (mAnyDialog != null) {
            return mAnyDialog.isShown();
        } else {
            return false;
        }
    }
}
