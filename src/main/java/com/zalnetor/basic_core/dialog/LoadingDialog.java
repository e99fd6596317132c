/*
 * Shows a centered, transparent, non-cancelable loading dialog whose show and dismiss calls are
 * reference-counted, so that nested requests share one dialog on screen. show builds and displays
 * the dialog only when the count is at or below zero, and it always increments the count. dismiss
 * decrements the count, and once the count reaches zero or less it calls clear. clear resets the
 * count and, while the context is a live Activity, dismisses the dialog and drops it, so the next
 * show builds a fresh one. setTip writes into the text view that was captured when the dialog
 * bound its layout.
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

import com.zalnetor.basic_core.R;

import per.goweii.anydialog.AnimHelper;
import per.goweii.anydialog.AnyDialog;
import per.goweii.anydialog.IAnim;
import per.goweii.anydialog.IDataBinder;

public class LoadingDialog {
    private static final long ANIM_DURATION = 200L;
    private AnyDialog mAnyDialog;
    private TextView tv;
    private final Context context;
    /**
     * The number of show calls not yet matched by dismiss. For example, show, show, dismiss leaves
     * 1, so the dialog stays up.
     */
    private int count=0;


    private LoadingDialog(Context context) {
        this.context = context;
        // The dialog is created here; clear later sets the field to null, and show re-creates it
        // when it finds null.
        mAnyDialog=AnyDialog.with(context);
    }

    public static LoadingDialog with(Context context) {
        return new LoadingDialog(context);
    }

    public void show() {
        if(count<=0){//计数为0时才创建并显示，之后只累加计数
            // Extra dismiss calls can push the count below zero, so it is reset here. For example,
            // a count of -2 becomes 0 and then 1 after the increment.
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
                            // tv is assigned only when the dialog binds its content, and setTip
                            // depends on that.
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
            mAnyDialog.show();
        }
        ++count;
    }
    public boolean isShowing(){
        if(mAnyDialog!=null) return mAnyDialog.isShowing();
        return false;
    }

    public void dismiss() {
        --count;
        // Using <= also catches dismiss calls that outnumber show calls.
        if(count <=0){
            clear();
        }
    }
    public void clear(){
        count=0;
        //判断父容器Activity是否销毁帮处理
        if (isInvalidActivity()) return;
        if(mAnyDialog!=null){
            mAnyDialog.dismiss();
            mAnyDialog=null;
        }
    }
    public void setTip(String tip){
        tv.setVisibility(View.VISIBLE);
        tv.setText(tip);
    }
    /**
     * Returns true when the context is not an Activity at all, as well as when the Activity is
     * finishing or destroyed.
     */
    private boolean isInvalidActivity(){
        if(!(context instanceof Activity)){
            return true;
        }
        Activity activity=(Activity) context;
        return activity.isFinishing()||activity.isDestroyed();
    }
}
