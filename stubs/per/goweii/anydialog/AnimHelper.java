// Stand-in for AnyDialog (per.goweii.anydialog, not served): ready-made content animations.
package per.goweii.anydialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimHelper {
    public static Animator createZoomInAnim(View target) {
        return ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f, 1f), PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
    }

    public static Animator createZoomOutAnim(View target) {
        return ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f), PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
    }
}
