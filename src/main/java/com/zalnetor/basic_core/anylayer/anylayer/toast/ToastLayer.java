/*
 * Builds a rounded, padded TextView bubble inside a FrameLayout, fades it in, and dismisses itself
 * a fixed time after it is attached. The setters only store values, which onCreateLayer reads when
 * it builds the views, so setter calls made after that do not change the toast on screen.
 * textView, created in onCreateLayer, is then the content, the target of both fades and the view
 * whose message queue runs the timed dismiss.
 */
package com.zalnetor.basic_core.anylayer.anylayer.toast;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.anylayer.anylayer.utils.AnimatorHelper;

/**
 * A message shown over the activity for a short time; touches pass through to the screen.
 */
public class ToastLayer extends Layer {
    /**
     * Milliseconds from attach to the automatic dismiss.
     */
    private static final long DURATION = 2000;

    private int gravity = Gravity.CENTER;
    private int backgroundColor = Color.BLACK;
    /**
     * Opacity of the background drawable only, from 0 to 1; 0.5 becomes drawable alpha 127, and
     * the text stays fully opaque.
     */
    private float alpha = 1f;
    private int textColor = Color.WHITE;
    /**
     * Pixels added as the bubble's top margin in the container.
     */
    private int marginTop = 0;
    private CharSequence message = "";
    private TextView textView;

    public ToastLayer(Context context) {
        super(context);
    }

    public ToastLayer setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToastLayer setBackgroundColorInt(int color) {
        this.backgroundColor = color;
        return this;
    }

    public ToastLayer setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public ToastLayer setTextColorInt(int color) {
        this.textColor = color;
        return this;
    }

    public ToastLayer setMarginTop(int px) {
        this.marginTop = px;
        return this;
    }

    public ToastLayer setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    @Override
    protected View onCreateLayer(LayoutInflater inflater, ViewGroup parent) {
        FrameLayout container = new FrameLayout(parent.getContext());
        // 10dp in pixels sets the vertical padding and the corner radius; the horizontal padding
        // is twice that.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getResources().getDisplayMetrics());
        textView = new TextView(parent.getContext());
        textView.setText(message);
        textView.setTextColor(textColor);
        textView.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(backgroundColor);
        bg.setCornerRadius(pad);
        bg.setAlpha((int) (alpha * 255));
        textView.setBackground(bg);
        // The bubble wraps its text, and gravity positions it inside the container.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        lp.topMargin = marginTop;
        container.addView(textView, lp);
        return container;
    }

    @Override
    protected View getContent() {
        return textView;
    }

    @Override
    protected void onAttached() {
        // The dismiss runs on textView's thread DURATION ms after attach, with no other step
        // needed from the caller.
        textView.postDelayed(this::dismiss, DURATION);
    }

    @Override
    protected Animator onCreateInAnimator() {
        // Fades alpha 0 to 1 on entry and 1 to 0 on exit, both on the bubble rather than the
        // container.
        return AnimatorHelper.createAlphaAnim(textView, true);
    }

    @Override
    protected Animator onCreateOutAnimator() {
        return AnimatorHelper.createAlphaAnim(textView, false);
    }
}
