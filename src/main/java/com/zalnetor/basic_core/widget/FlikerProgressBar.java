/*
 * Draws a pill-shaped progress bar with a centred label straight onto the canvas. Each setter
 * clamps or stores a field and calls invalidate. onDraw paints a light grey track, then a fill
 * sized by progress / maxProgress (grey while stopped), then the label. The label uses percent(),
 * which prefers realProgress and otherwise rounds progress against maxProgress. finishLoad
 * overrides both with a full bar and 100% until reset clears every flag.
 */
package com.zalnetor.basic_core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A rounded progress bar with its percentage written in the middle (the OTA upgrade progress).
 * The bar fills progress / maxProgress; the text shows the real percentage when one is given.
 * A stopped bar is drawn grey; a finished one is full.
 */
public class FlikerProgressBar extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float maxProgress = 100f;
    private float progress = 0f;
    /**
     * -1 means no real percentage was given, so percent() derives the number from progress
     * instead.
     */
    private int realProgress = -1;
    private int otaInt = 0;
    private boolean stop = false;
    private boolean finished = false;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setMaxProgress(float maxProgress) {
        // Zero or negative maxima become 1, so percent() and onDraw never divide by zero. Progress
        // that is already set is not clamped again against the new maximum.
        this.maxProgress = maxProgress > 0 ? maxProgress : 1f;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamped to 0..maxProgress. With a maximum of 100, 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0f, Math.min(progress, maxProgress));
        // A plain progress update drops any real percentage given earlier.
        this.realProgress = -1;
        invalidate();
    }

    /** Fills the bar to progress and writes realProgress % as the text. */
    public void setProgress(float progress, int realProgress) {
        // Called first because it resets realProgress to -1. The given realProgress is stored only
        // after that.
        setProgress(progress);
        this.realProgress = realProgress;
        invalidate();
    }

    /** The upgrade step number written before the percentage (0 writes none). */
    public void setOtaInt(int otaInt) {
        this.otaInt = otaInt;
        invalidate();
    }

    public void setStop(boolean stop) {
        this.stop = stop;
        invalidate();
    }

    public void finishLoad() {
        finished = true;
        progress = maxProgress;
        invalidate();
    }

    public void reset() {
        progress = 0f;
        realProgress = -1;
        stop = false;
        finished = false;
        invalidate();
    }

    private int percent() {
        if (realProgress >= 0) {
            return realProgress;
        }
        // For example, progress 37.4 with maxProgress 200 gives round(18.7) = 19.
        return Math.round(progress * 100f / maxProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height turns both ends of the bar into semicircles.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        barPaint.setColor(0xFFDDDDDD);
        canvas.drawRoundRect(rect, r, r, barPaint);
        // The fill is drawn over the track with the same radius. A finished bar ignores progress
        // and spans the full width.
        rect.set(0, 0, w * (finished ? 1f : progress / maxProgress), h);
        barPaint.setColor(stop ? Color.GRAY : 0xFF1FAAFF);
        canvas.drawRoundRect(rect, r, r, barPaint);
        // With otaInt 2 and 45 percent, the label reads "2  45%".
        String text = (otaInt > 0 ? otaInt + "  " : "") + (finished ? 100 : percent()) + "%";
        // Shifting the baseline by half of (descent + ascent) centres the glyphs vertically around
        // h / 2.
        canvas.drawText(text, w / 2f, h / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
