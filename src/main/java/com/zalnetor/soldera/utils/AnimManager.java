/*
 * Tracks a single running frame animation app-wide through static state. The caller sets the view,
 * then startAnim starts that view's AnimationDrawable background and records the path being
 * played. stopAnim or the shared runnable stops the animation and clears that record.
 * setCurPlayView must be called before startAnim.
 */
package com.zalnetor.soldera.utils;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.zalnetor.basic_core.utils.KLog;

public class AnimManager {
    public static View curPlayView;
    public static AnimationDrawable mAnimationDrawable;
    private static String mCurrentPlayPath = null;


    public static void setCurPlayView(View curPlayView) {
        AnimManager.curPlayView = curPlayView;
    }

    public static View getCurPlayView() {
        return curPlayView;
    }

    public static String getCurrentPlayPath() {
        return mCurrentPlayPath;
    }

    public static void startAnim(String path) {
        // Throws if no view is set or if the view's background is not an AnimationDrawable.
        mAnimationDrawable = (AnimationDrawable) curPlayView.getBackground();
        mAnimationDrawable.start();
        mCurrentPlayPath = path;
    }

    public static void stopAnim() {
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
            mAnimationDrawable.selectDrawable(0);
            mCurrentPlayPath = null;
        }
    }

    public static Runnable runnable =

            new Runnable() {
                @Override
                public void run() {
                    KLog.e("停止了动画");
                    stopAnim();
                    curPlayView = null;
                    mCurrentPlayPath = null;
                }
            };


}
