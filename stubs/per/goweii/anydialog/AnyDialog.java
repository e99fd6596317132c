// Stand-in for AnyDialog (per.goweii.anydialog, not served): a full-screen dialog showing a layout
// at a gravity over a background colour, with data binding and in/out animations of the content.
package per.goweii.anydialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class AnyDialog {
    private final Context context;
    private int layoutId;
    private int backgroundColor = 0x80000000;
    private boolean cancelableOnClickKeyBack = true;
    private boolean cancelableOnTouchOutside = true;
    private int gravity = Gravity.CENTER;
    private IDataBinder dataBinder;
    private IAnim anim;
    private Dialog dialog;
    private View content;

    private AnyDialog(Context context) {
        this.context = context;
    }

    public static AnyDialog with(Context context) {
        return new AnyDialog(context);
    }

    public AnyDialog contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyDialog backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyDialog cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyDialog cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyDialog gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyDialog bindData(IDataBinder dataBinder) {
        this.dataBinder = dataBinder;
        return this;
    }

    public AnyDialog contentAnim(IAnim anim) {
        this.anim = anim;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(backgroundColor);
        content = LayoutInflater.from(context).inflate(layoutId, root, false);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        content.setClickable(true);
        root.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(cancelableOnClickKeyBack);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        dialog.show();
        if (anim != null) {
            anim.inAnim(content).start();
        }
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        final Dialog showing = dialog;
        if (anim == null) {
            showing.dismiss();
            return;
        }
        Animator out = anim.outAnim(content);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showing.dismiss();
            }
        });
        out.start();
    }
}
