// Stand-in for PhotoView (com.bm.library, not served): an ImageView that, when enabled, zooms with
// two fingers (1x to 4x), pans while zoomed and toggles 1x/2x on a double tap.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private boolean enabled;
    private float scale = 1f;
    private final Matrix zoom = new Matrix();
    private ScaleType baseScaleType = ScaleType.FIT_CENTER;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    zoom.postTranslate(-dx, -dy);
                    apply();
                }
                return scale > 1f;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        enabled = true;
    }

    /** Turns zooming off and shows the image unzoomed. */
    public void disenable() {
        enabled = false;
        zoomBy(1f / scale, 0, 0);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            baseScaleType = scaleType;
        }
        super.setScaleType(scaleType);
    }

    private void zoomBy(float factor, float x, float y) {
        // The stub caps zoom at 4x, while the library's default maximum is 2.5x and can be changed
        // with setMaxScale.
        float target = Math.max(1f, Math.min(4f, scale * factor));
        if (getDrawable() == null || target == scale && target != 1f) {
            return;
        }
        if (target == 1f) {
            zoom.reset();
            scale = 1f;
            super.setScaleType(baseScaleType);
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            zoom.set(getImageMatrix());
            super.setScaleType(ScaleType.MATRIX);
        }
        zoom.postScale(target / scale, target / scale, x, y);
        scale = target;
        apply();
    }

    private void apply() {
        setImageMatrix(zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
