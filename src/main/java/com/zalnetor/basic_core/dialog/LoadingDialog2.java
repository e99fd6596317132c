/*
 * Provides the same reference-counted loading dialog, adjusted to the host Activity's lifecycle.
 * When the context is a LifecycleOwner, the instance registers itself as an observer, and on
 * destroy it unregisters and force-dismisses the dialog with no count check. show does nothing,
 * and does not count, while the Activity is finishing or destroyed, and a show that throws
 * discards the dialog. clear only drops the dialog reference when the Activity is invalid;
 * otherwise it dismisses the dialog inside a try block. setTip ignores calls made before the text
 * view has been bound.
 */
package com.zalnetor.basic_core.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zalnetor.basic_core.R;

import per.goweii.anydialog.AnimHelper;
import per.goweii.anydialog.AnyDialog;
import per.goweii.anydialog.IAnim;
import per.goweii.anydialog.IDataBinder;

public class LoadingDialog2 implements DefaultLifecycleObserver {
    private static final long ANIM_DURATION = 200L;
    private AnyDialog mAnyDialog;
    private TextView tv;
    private Context context;
    private int count=0;


    private LoadingDialog2(Context context) {
        this.context = context;
        // Registering here is what makes onDestroy run when the host is destroyed.
        if(context instanceof LifecycleOwner){
            ((LifecycleOwner)context).getLifecycle().addObserver(this);
        }
    }

    public static LoadingDialog2 with(Context context) {
        return new LoadingDialog2(context);
    }

    /***
     * 父容器销毁时，取消监听并强制关闭弹窗。
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The observer is removed first so the lifecycle stops referencing this instance, and then
        // any open dialog is closed.
        owner.getLifecycle().removeObserver(this);
        forceDismiss();
    }

    public void show() {
        // This early return skips the increment, so a later matching dismiss takes the count below
        // zero, which clear then resets to 0.
        if(isInvalidActivity()) return;
        if(count<=0){//计数为0时才创建并显示，之后只累加计数
            count=0;
            if(mAnyDialog==null) mAnyDialog=AnyDialog.with(context);
            mAnyDialog.contentView(R.layout.basic_core_loading_dialog)
                    .backgroundColorInt(Color.TRANSPARENT)
                    .cancelableOnClickKeyBack(false)
                    .cancelableOnTouchOutside(false)
                    .gravity(Gravity.CENTER)
                    .bindData(new IDataBinder() {
                        @Override
                        public void bind(@NonNull AnyDialog anyDialog) {
                            tv = anyDialog.getView(R.id.tv_loading);
                        }
                    }).contentAnim(new IAnim() {// 弹窗出入场动画
                        @Override
                        public Animator inAnim(@NonNull View target) {
                            Animator animator = AnimHelper.createZoomInAnim(target);
                            animator.setDuration(ANIM_DURATION);
                            return animator;
                        }

                        @Override
                        public Animator outAnim(@NonNull View target) {
                            Animator animator = AnimHelper.createZoomOutAnim(target);
                            animator.setDuration(ANIM_DURATION);
                            return animator;
                        }
                    });
            //Activity有效时才显示，显示失败则丢弃弹窗
            if (!isInvalidActivity()) {
                try {
                    mAnyDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    // With the field set to null, isShowing reports false and clear has nothing to
                    // dismiss.
                    mAnyDialog = null;
                }
            }
        }
        ++count;
    }
    public boolean isShowing(){
        if(mAnyDialog!=null) return mAnyDialog.isShowing();
        return false;
    }

    public void dismiss() {
        --count;
        if(count <=0){
            clear();
        }
    }
    public void clear(){
        count=0;
        //判断父容器Activity是否销毁帮处理
        if (isInvalidActivity()) {
            // While the Activity is finishing or destroyed, only the reference is dropped and the
            // window is left alone.
            mAnyDialog=null;
            return;
        }
        if(mAnyDialog!=null){
            try {
                // The isShowing check skips dismiss on a dialog that is not on screen. The finally
                // block drops the reference even if dismiss throws, so the next show builds a new
                // dialog.
                if(mAnyDialog.isShowing()) mAnyDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                mAnyDialog=null;
            }
        }
    }
    /**
     * Unlike clear, this skips the Activity validity check because it is called from onDestroy,
     * when the Activity is already going away.
     */
    private void forceDismiss(){
        count=0;
        if(mAnyDialog!=null){
            try {
                if(mAnyDialog.isShowing()) mAnyDialog.dismiss();
            } catch (Exception e) {
            }finally {
                mAnyDialog=null;
            }
        }
    }
    public void setTip(String tip){
        if(tv!=null){
            tv.setVisibility(View.VISIBLE);
            tv.setText(tip);
        }
    }
    private boolean isInvalidActivity(){
        // A null context counts as invalid, so show does nothing and clear only drops the
        // reference.
        if(context==null) return true;
        if(!(context instanceof Activity)){
            return true;
        }
        Activity activity=(Activity) context;
        return activity.isFinishing()||activity.isDestroyed();
    }
}
