/*
 * Draws three concentric rings that grow from the centre and fade as they spread. One repeating
 * linear animator produces a 0 to 1 value that is stored and triggers a redraw each frame. The
 * rings are offset by a third of the cycle so they stay evenly spaced, and nothing is drawn while
 * the animator field is null.
 */
package com.zalnetor.soldera.weigets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Waves spreading from the centre while a call connects: startWaveAnimation shows them,
 * stopWaveAnimation stops and clears them.
 */
public class BluetoothConnAnimView extends View {
    private static final int WAVES = 3;
    private static final long DURATION = 2000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mFraction;

    public BluetoothConnAnimView(Context context) {
        this(context, null);
    }

    public BluetoothConnAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BluetoothConnAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        // The 3 dp stroke width is converted to pixels with the screen density.
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.rgb(0x3d, 0x8b, 0xff));
    }

    public void startWaveAnimation() {
        // A second start while running is ignored, so animators and update listeners do not pile
        // up.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(a -> {
            mFraction = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopWaveAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Nulling the animator is what makes onDraw draw nothing, and the invalidate below
            // clears the rings at once.
            mAnimator = null;
        }
        mFraction = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endlessly repeating animator when the view leaves the window, so it no longer
        // invalidates a detached view.
        stopWaveAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnimator == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Rings reach at most half the shorter side, so they fit inside the view.
        float max = Math.min(cx, cy);
        for (int i = 0; i < WAVES; i++) {
            // Example with mFraction 0.5: f is 0.5, 0.833 and 0.167, giving radii of one half,
            // five sixths and one sixth of max and alphas of 127, 42 and 212.
            float f = (mFraction + (float) i / WAVES) % 1f;
            mPaint.setAlpha((int) (255 * (1f - f)));
            canvas.drawCircle(cx, cy, max * f, mPaint);
        }
    }
}
