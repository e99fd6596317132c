// Stand-in for ViewfinderView (com.king.view.viewfinderview, not served): the scanner overlay, a
// dimmed screen with a clear square in the middle, corner marks and a laser line moving down it.
package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int laserY;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes go to View but are never read, unlike the library view, which styles its
     * frame, corners and laser from them; here colours and sizes are fixed.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight(), size = Math.min(w, h) * 2 / 3;
        frame.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        paint.setColor(0xFF1FB3E2);
        int corner = size / 10, t = Math.max(4, size / 60);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + t, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + t, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + t, paint);
        canvas.drawRect(frame.right - t, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - t, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + t, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - t, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - t, frame.bottom - corner, frame.right, frame.bottom, paint);
        if (laserY < frame.top || laserY > frame.bottom) {
            laserY = frame.top;
        }
        canvas.drawRect(frame.left + t, laserY, frame.right - t, laserY + t / 2 + 1, paint);
        laserY += Math.max(2, size / 100);
        postInvalidateDelayed(20, frame.left, frame.top, frame.right, frame.bottom);
    }
}
