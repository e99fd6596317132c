/*
 * Draws one stroked ring whose band follows progress: up to 0.5 the outer edge grows to half the
 * smaller side, then the inner edge grows until it meets the outer edge. setProgress stores the
 * value and redraws, and LikeButton sets it during its burst.
 */
package com.zalnetor.social.widgets.likebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring that bursts out behind the like icon: at progress 0 nothing shows, it grows to a full
 * disc by 0.5 and hollows out to nothing by 1.
 */
public class CircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF5722"));
        paint.setStyle(Paint.Style.STROKE);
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
        // Both ends of the range draw nothing, so progress 0 and 1 leave the view blank.
        if (progress <= 0f || progress >= 1f) {
            return;
        }
        float max = Math.min(getWidth(), getHeight()) / 2f;
        float outer = (float) Utils.mapValueFromRangeToRange(Math.min(progress, 0.5f), 0, 0.5f, 0, max);
        float inner = (float) Utils.mapValueFromRangeToRange(Math.max(progress, 0.5f), 0.5f, 1f, 0, outer);
        // Worked example: a 100 px view gives max 50. At 0.75, outer is 50 and inner maps 0.75
        // over [0.5, 1] to 25, so a 25 px stroke is drawn at radius 37.5, the middle of the band.
        float stroke = outer - inner;
        paint.setStrokeWidth(stroke);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, inner + stroke / 2f, paint);
    }
}
