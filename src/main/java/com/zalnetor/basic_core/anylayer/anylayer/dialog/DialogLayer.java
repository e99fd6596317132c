/*
 * Configured through chained setters before show(). onCreateLayer builds a full-screen FrameLayout
 * with the background colour, places the content (inflated from the layout id, or the given view)
 * at the gravity, and installs touch and key listeners on that container. After attaching, the
 * container takes focus so the back key reaches its key listener. The enter and exit animators
 * join a content animation, from the AnimatorCreator or the AnimStyle (zoom by default), with a
 * fade of the container, all lasting 220 ms. The add-method overrides only narrow the return type
 * so chains keep returning DialogLayer.
 */
package com.zalnetor.basic_core.anylayer.anylayer.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.anylayer.anylayer.utils.AnimatorHelper;

/**
 * A dialog layer: the content (a layout or view) placed by gravity over a full-screen background.
 * A touch on the background dismisses it when cancelableOnTouchOutside; the back key dismisses it
 * when cancelableOnClickKeyBack.
 */
public class DialogLayer extends Layer {

    /** How the content enters and leaves. */
    public enum AnimStyle {
        ALPHA, ZOOM, LEFT, RIGHT, TOP, BOTTOM
    }

    /**
     * 0 means no layout. Only one of this and contentView is in use, since each setter clears the
     * other.
     */
    private int contentLayoutId = 0;
    private View contentView;
    /**
     * Becomes the content's FrameLayout gravity, replacing any gravity the layout declared.
     */
    private int gravity = Gravity.CENTER;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private boolean avoidStatusBar = false;
    /**
     * When true, the container takes focus on attach and consumes back key events.
     */
    private boolean interceptKeyEvent = true;
    private AnimStyle animStyle;
    private AnimatorCreator contentAnimator;
    /** Whether touches outside the content stop there (true) or reach the views below. */
    protected boolean outsideInterceptTouchEvent = true;
    /** Whether a touch outside the content dismisses the layer (besides cancelableOnTouchOutside). */
    protected boolean outsideTouchToDismiss = false;
    /**
     * Whether the container clips the content, for example while it slides out of the container's
     * bounds.
     */
    protected boolean contentClip = true;

    /**
     * Rebuilt by onCreateLayer on each show.
     */
    private FrameLayout container;
    private View content;

    public DialogLayer(Context context) {
        super(context);
    }

    public DialogLayer setContentView(int layoutId) {
        this.contentLayoutId = layoutId;
        this.contentView = null;
        return this;
    }

    public DialogLayer setContentView(View view) {
        this.contentView = view;
        this.contentLayoutId = 0;
        return this;
    }

    public DialogLayer setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer setBackgroundColorInt(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** A half-transparent black background. */
    public DialogLayer setBackgroundDimDefault() {
        // Alpha 0x99 is 153 of 255, about 60% opaque black.
        this.backgroundColor = 0x99000000;
        return this;
    }

    public DialogLayer setCancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer setCancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
        return this;
    }

    /** Keeps the content below the status bar. */
    public DialogLayer setAvoidStatusBar(boolean avoid) {
        this.avoidStatusBar = avoid;
        return this;
    }

    /** Whether the layer takes key events (the back key) while shown. */
    public DialogLayer setInterceptKeyEvent(boolean intercept) {
        this.interceptKeyEvent = intercept;
        return this;
    }

    public DialogLayer setAnimStyle(AnimStyle style) {
        this.animStyle = style;
        return this;
    }

    public DialogLayer setContentAnimator(AnimatorCreator creator) {
        this.contentAnimator = creator;
        return this;
    }

    @Override
    public DialogLayer addOnClickListener(OnClickListener listener, int... viewIds) {
        super.addOnClickListener(listener, viewIds);
        return this;
    }

    @Override
    public DialogLayer addOnClickListener(OnClickListener listener, int[] viewIds, int... moreViewIds) {
        super.addOnClickListener(listener, viewIds, moreViewIds);
        return this;
    }

    @Override
    public DialogLayer addOnClickListener(int viewId, OnClickListener listener) {
        super.addOnClickListener(viewId, listener);
        return this;
    }

    @Override
    public DialogLayer addDataBindCallback(DataBindCallback callback) {
        super.addDataBindCallback(callback);
        return this;
    }

    @Override
    public DialogLayer addOnVisibleChangeListener(OnVisibleChangeListener listener) {
        super.addOnVisibleChangeListener(listener);
        return this;
    }

    @Override
    protected View onCreateLayer(LayoutInflater inflater, ViewGroup parent) {
        container = new FrameLayout(parent.getContext());
        container.setBackgroundColor(backgroundColor);
        container.setClipChildren(contentClip);
        if (avoidStatusBar) {
            // Looks up the platform status bar height by resource name; the padding is 0 if the
            // resource isn't found.
            int id = parent.getResources().getIdentifier("status_bar_height", "dimen", "android");
            container.setPadding(0, id > 0 ? parent.getResources().getDimensionPixelSize(id) : 0, 0, 0);
        }
        // A given view is reused as it is. A layout id is inflated with the container as parent
        // for its layout params but not attached.
        content = contentView != null ? contentView : inflater.inflate(contentLayoutId, container, false);
        // A view can have only one parent, so a view still in an earlier container or another
        // layout is detached first.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // Clickable content consumes its own touches, so taps on it never reach the container's
        // dismiss listener.
        content.setClickable(true);
        FrameLayout.LayoutParams lp;
        ViewGroup.LayoutParams given = content.getLayoutParams();
        // FrameLayout params are used as they are, margin params are copied with their margins,
        // other params are copied for size only, and missing params become wrap_content.
        if (given instanceof FrameLayout.LayoutParams) {
            lp = (FrameLayout.LayoutParams) given;
        } else if (given instanceof ViewGroup.MarginLayoutParams) {
            lp = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) given);
        } else if (given != null) {
            lp = new FrameLayout.LayoutParams(given);
        } else {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.gravity = gravity;
        container.addView(content, lp);
        container.setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN dismisses, so one gesture dismisses once. The return value decides
            // whether the touch stops here (true) or reaches the views below.
            if (event.getAction() == MotionEvent.ACTION_DOWN && (cancelableOnTouchOutside || outsideTouchToDismiss)) {
                dismiss();
            }
            return outsideInterceptTouchEvent;
        });
        // Focusable in touch mode so requestFocus in onAttached succeeds and key events come to
        // this listener.
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            // Dismisses on key release; isShown() guards against a second dismiss while the exit
            // animation runs.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack && isShown()) {
                dismiss();
                return true;
            }
            // Other back events are consumed when interceptKeyEvent is set; all other keys pass
            // on.
            return interceptKeyEvent && keyCode == KeyEvent.KEYCODE_BACK;
        });
        return container;
    }

    @Override
    protected View getContent() {
        return content;
    }

    @Override
    protected void onAttached() {
        // Without focus, the key listener never sees the back key, and the activity handles it
        // instead.
        if (interceptKeyEvent) {
            container.requestFocus();
        }
    }

    @Override
    protected Animator onCreateInAnimator() {
        return contentAnimator(true);
    }

    @Override
    protected Animator onCreateOutAnimator() {
        return contentAnimator(false);
    }

    private Animator contentAnimator(boolean in) {
        Animator contentAnim;
        // A custom creator takes precedence over animStyle, which falls back to ZOOM when null.
        if (contentAnimator != null) {
            contentAnim = in ? contentAnimator.createInAnimator(content) : contentAnimator.createOutAnimator(content);
        } else {
            View root = activity.getWindow().getDecorView();
            AnimStyle style = animStyle == null ? AnimStyle.ZOOM : animStyle;
            switch (style) {
                case ALPHA:
                    contentAnim = AnimatorHelper.createAlphaAnim(content, in);
                    break;
                case LEFT:
                    // The offsets are the decor view's full width or height, negative for LEFT and
                    // TOP; for example, -1080 for LEFT on a window 1080px wide.
                    contentAnim = AnimatorHelper.createSlideAnim(content, -root.getWidth(), 0, in);
                    break;
                case RIGHT:
                    contentAnim = AnimatorHelper.createSlideAnim(content, root.getWidth(), 0, in);
                    break;
                case TOP:
                    contentAnim = AnimatorHelper.createSlideAnim(content, 0, -root.getHeight(), in);
                    break;
                case BOTTOM:
                    contentAnim = AnimatorHelper.createSlideAnim(content, 0, root.getHeight(), in);
                    break;
                default:
                    // The zoom-in is built first and replaced by the zoom-out when leaving.
                    contentAnim = AnimatorHelper.createDelayedZoomInAnim(content, 0.5f, 0.5f);
                    if (!in) {
                        contentAnim = AnimatorHelper.createDelayedZoomOutAnim(content, 0.5f, 0.5f);
                    }
                    break;
            }
        }
        // The content animation and the container fade run together. setDuration on the set
        // applies to every child, so both last 220 ms.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(contentAnim, AnimatorHelper.createAlphaAnim(container, in));
        set.setDuration(220);
        return set;
    }
}
