/*
 * Draws LINES sine curves across the width and redraws them every animation frame while running.
 * startAnim posts tick; each tick moves phase, invalidates and reposts itself until running is
 * cleared. onDraw uses a third of the height as amplitude only while running, so the final
 * invalidate in stopAnim draws flat lines. onPause records whether the wave was running so
 * onResume can restart it, and release drops that record.
 */
package com.zalnetor.social.widgets.wavelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three sine lines that move while someone is talking: startAnim sets them running, stopAnim
 * lays them flat.
 */
public class WaveLineView extends View {
    private static final int LINES = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean running;
    /**
     * True only between an onPause that found the wave running and the next onResume or release.
     */
    private boolean pausedRunning;
    private float phase;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#2196F3"));
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            phase += 0.15f;
            invalidate();
            // Reposting from inside run keeps a single callback chain alive. The guard above ends
            // it once running is cleared.
            postOnAnimation(this);
        }
    };

    public void startAnim() {
        // This guard stops a second tick chain from starting, which would advance phase twice per
        // frame.
        if (running) {
            return;
        }
        running = true;
        postOnAnimation(tick);
    }

    public void stopAnim() {
        running = false;
        removeCallbacks(tick);
        invalidate();
    }

    /**
     * Screen lifecycle: a running wave pauses with the screen and goes on when it comes back.
     */
    public void onResume() {
        if (pausedRunning) {
            pausedRunning = false;
            startAnim();
        }
    }

    public void onPause() {
        pausedRunning = running;
        stopAnim();
    }

    public void release() {
        pausedRunning = false;
        stopAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float mid = getHeight() / 2f;
        float amplitude = running ? getHeight() / 3f : 0f;
        for (int line = 0; line < LINES; line++) {
            // Lines get alpha 255, 185 and 115 and amplitude divided by 1, 2 and 3, so each later
            // line is fainter and lower.
            paint.setAlpha(255 - line * 70);
            path.reset();
            for (int x = 0; x <= width; x += 4) {
                // Points are 4 px apart. The angle gives two periods across the width, shifted by
                // phase and by the line index. Math.max(width, 1) avoids dividing by zero at width
                // 0.
                double angle = 2 * Math.PI * x / Math.max(width, 1) * 2 + phase + line;
                // The wave fades towards both ends, so the lines meet at the edges.
                double envelope = Math.sin(Math.PI * x / Math.max(width, 1));
                float y = mid + (float) (amplitude / (line + 1) * envelope * Math.sin(angle));
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
