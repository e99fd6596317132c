/*
 * Static factories that build property animators on a view but never start them: a fade, a fade
 * joined with a 0.9-to-1 scale around a pivot, and a translation slide. The caller starts each
 * animator and sets its duration and interpolator.
 */
package com.zalnetor.basic_core.anylayer.anylayer.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Enter and exit animations of layer content.
 */
public final class AnimatorHelper {
    private AnimatorHelper() {
    }

    /** Fades the view in while it grows from 0.9 of its size, around the pivot (fractions of its size). */
    public static Animator createDelayedZoomInAnim(View target, float pivotX, float pivotY) {
        // Pivot fractions are multiplied by the current size, so the view should be laid out
        // already; 0.5 and 0 on a 200x100 view pivot at (100, 0), the top centre.
        target.setPivotX(target.getWidth() * pivotX);
        target.setPivotY(target.getHeight() * pivotY);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(target, "scaleX", 0.9f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 0.9f, 1f));
        return set;
    }

    /** Fades the view out while it shrinks to 0.9 of its size, around the pivot. */
    public static Animator createDelayedZoomOutAnim(View target, float pivotX, float pivotY) {
        target.setPivotX(target.getWidth() * pivotX);
        target.setPivotY(target.getHeight() * pivotY);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.9f),
                ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.9f));
        return set;
    }

    public static Animator createAlphaAnim(View target, boolean in) {
        // When in is true, alpha goes from 0 to 1; otherwise it goes from 1 to 0.
        return ObjectAnimator.ofFloat(target, "alpha", in ? 0f : 1f, in ? 1f : 0f);
    }

    /** Slides the view in from (or out to) the offset (dx, dy) in pixels. */
    public static Animator createSlideAnim(View target, float dx, float dy, boolean in) {
        AnimatorSet set = new AnimatorSet();
        // Coming in runs from (dx, dy) to 0 and going out runs from 0 to (dx, dy); a dy equal to
        // the view's height slides it up from below on entry.
        set.playTogether(ObjectAnimator.ofFloat(target, "translationX", in ? dx : 0f, in ? 0f : dx),
                ObjectAnimator.ofFloat(target, "translationY", in ? dy : 0f, in ? 0f : dy));
        return set;
    }
}
