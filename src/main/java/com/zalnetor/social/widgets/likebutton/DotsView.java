/*
 * Draws DOTS_COUNT filled dots spaced evenly round the centre, moving outward and shrinking as
 * progress runs from 0 to 1. setProgress redraws with each value that LikeButton's animator sets.
 */
package com.zalnetor.social.widgets.likebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Seven dots that fly out from the like icon as progress goes from 0 to 1 and shrink away at the
 * end.
 */
public class DotsView extends View {
    private static final int DOTS_COUNT = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public DotsView(Context context) {
        this(context, null);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FFC107"));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0f || progress >= 1f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(getWidth(), getHeight()) / 2f;
        // Distance runs from 0.3 to 0.9 of half the smaller side, and radius runs from an eighth
        // of it down to 0. For example, an 80 px view at 0.5 puts the dots 24 px out with radius
        // 2.5.
        float distance = (float) Utils.mapValueFromRangeToRange(progress, 0, 1, max * 0.3f, max * 0.9f);
        float radius = (float) Utils.mapValueFromRangeToRange(progress, 0, 1, max / 8f, 0);
        for (int i = 0; i < DOTS_COUNT; i++) {
            // Angles step by 2π/7, starting at angle 0 to the right of the centre.
            double angle = 2 * Math.PI * i / DOTS_COUNT;
            canvas.drawCircle(cx + (float) (distance * Math.cos(angle)), cy + (float) (distance * Math.sin(angle)), radius, paint);
        }
    }
}
