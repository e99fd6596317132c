// Stand-in for AnyDialog (per.goweii.anydialog, not served): the animations of the dialog's content coming in and going out.
package per.goweii.anydialog;

import android.animation.Animator;
import android.view.View;

public interface IAnim {
    Animator inAnim(View target);

    Animator outAnim(View target);
}
