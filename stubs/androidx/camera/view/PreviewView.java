// Stand-in for androidx.camera's PreviewView (camera-view, not served): the area where the camera
// preview shows. Without the camera stack the device's frames arrive through showFrame (a device
// stand-in's input): the view shows the frame, fitted in its middle on a dark ground, and hands it to
// the camera bound to it.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.function.Consumer;

public class PreviewView extends FrameLayout {
    private Bitmap frame;
    private Consumer<Bitmap> camera;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setWillNotDraw(false);
    }

    /** The camera whose frames this view shows (null: none). */
    public void bindCamera(Consumer<Bitmap> camera) {
        this.camera = camera;
    }

    /** What the camera sees now: shown here, then handed to the bound camera. */
    public void showFrame(Bitmap frame) {
        this.frame = frame;
        invalidate();
        if (camera != null) {
            camera.accept(frame);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fits the whole frame inside the view with dark bars around it, whereas the real
        // PreviewView's default scale type, FILL_CENTER, fills the view and crops the frame.
        float scale = Math.min(getWidth() / (float) frame.getWidth(), getHeight() / (float) frame.getHeight());
        int w = Math.round(frame.getWidth() * scale), h = Math.round(frame.getHeight() * scale);
        int left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        canvas.drawBitmap(frame, null, new Rect(left, top, left + w, top + h), null);
    }
}
