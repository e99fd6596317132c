/*
 * Lays out, top to bottom, a framed picture, a hint line and a slider. Once the view has a width,
 * it posts newPuzzle. newPuzzle paints a random bitmap, lets PuzzleGenerator cut the hole and
 * piece, and places the piece at the left edge. Slider progress or a drag moves only the piece's
 * translationX, and check compares that offset with the generator's correct x. info, startTime and
 * failCount are shared by the listeners, and slider.isEnabled doubles as the flag that locks both
 * input modes once the captcha passes or runs out of attempts.
 */
package com.zalnetor.basic_core.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnetor.basic_core.captcha2.PuzzleGenerator;

import java.util.Random;

/**
 * A slide-the-piece captcha drawn on the device: a picture with a square hole and the piece cut
 * from it. In MODE_BAR the slider below moves the piece; in MODE_NONBAR the piece is dragged
 * itself. Letting go with the piece within a few dp of the hole passes (onAccess with the time
 * taken); otherwise the attempt fails (onFailed with the count) and a new puzzle is drawn, and
 * after maxFailedCount failures onMaxFailed is called. Each callback's answer is shown under the
 * picture.
 */
public class Captcha extends LinearLayout {

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failCount);

        String onMaxFailed();
    }

    public static final int MODE_BAR = 1;
    public static final int MODE_NONBAR = 2;

    private final FrameLayout picture;
    private final ImageView background;
    private final ImageView piece;
    private final GradientSlider slider;
    private final TextView hint;
    /**
     * Six dp in pixels: at density 3 this is 18 px of leeway on either side of the hole.
     */
    private final int tolerance;
    private int mode = MODE_BAR;
    private int maxFailedCount = 3;
    /**
     * Counts failures across puzzles; newPuzzle leaves it unchanged, so maxFailedCount limits the
     * total number of attempts.
     */
    private int failCount = 0;
    private CaptchaListener listener;
    /**
     * Null until the first puzzle is cut; every handler checks it before reading the piece
     * geometry.
     */
    private PuzzleGenerator.CaptchaInfo info;
    /**
     * Set when a slide or drag begins, so the time passed to onAccess covers only the last
     * attempt.
     */
    private long startTime;
    /**
     * Raw screen x at touch-down; a move adds the finger's travel to the piece offset from that
     * moment.
     */
    private float downX;
    private float downTranslation;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tolerance = Utils.dp2px(context, 6);
        picture = new FrameLayout(context);
        background = new ImageView(context);
        piece = new ImageView(context);
        picture.addView(background, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        picture.addView(piece, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dp2px(context, 160)));
        hint = new TextView(context);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        slider = new GradientSlider(context);
        // Progress runs 0..1000 and maps linearly onto the piece's travel.
        slider.setMax(1000);
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && info != null) {
                    // Travel is the picture width minus the block width: with 1000 px and a 200 px
                    // block, progress 500 puts the piece at 400 px.
                    piece.setTranslationX(progress / 1000f * (picture.getWidth() - info.getPuzzleBlockWidth()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check();
            }
        });
        piece.setOnTouchListener(this::dragPiece);
    }

    public void setMode(int mode) {
        this.mode = mode;
        // The slider is only hidden in MODE_NONBAR, so its enabled state still locks dragging
        // there.
        slider.setVisibility(mode == MODE_BAR ? VISIBLE : GONE);
    }

    public void setMaxFailedCount(int maxFailedCount) {
        this.maxFailedCount = maxFailedCount;
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only while no puzzle exists. Posting defers the work until after layout, when the
        // picture frame has its own size.
        if (w > 0 && info == null) {
            post(this::newPuzzle);
        }
    }

    /** Draws a new picture and cuts a new hole. */
    public void newPuzzle() {
        int w = picture.getWidth();
        int h = picture.getHeight();
        // Before layout there is nothing to draw on; info keeps its earlier value.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap source = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        Random random = new Random();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0, 0, w, h, Color.rgb(102, 126, 234), Color.rgb(118, 75, 162), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);
        // Eight translucent circles of radius h/8 plus up to h/4. The max(1, ...) keeps nextInt
        // from getting 0, which would throw for a picture under 4 px high.
        for (int i = 0; i < 8; i++) {
            paint.setColor(Color.argb(120, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawCircle(random.nextInt(w), random.nextInt(h), h / 8f + random.nextInt(Math.max(1, h / 4)), paint);
        }
        // The block is a quarter of the shorter side, e.g. 1080x480 gives 120.
        info = PuzzleGenerator.INSTANCE.create(source, Math.min(w, h) / 4);
        background.setImageBitmap(info.getBackgroundWithHole());
        piece.setImageBitmap(info.getPuzzleBlock());
        piece.setTranslationX(0);
        piece.setTranslationY(info.getPuzzleY());
        // Resetting and re-enabling the slider readies it for the next attempt after a failure.
        slider.setProgress(0);
        slider.setEnabled(true);
    }

    private boolean dragPiece(View v, MotionEvent event) {
        // Returning false lets other views handle the touch in bar mode, before a puzzle exists,
        // or after the captcha is locked.
        if (mode != MODE_NONBAR || info == null || !slider.isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = SystemClock.elapsedRealtime();
                downX = event.getRawX();
                downTranslation = piece.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag that starts with the piece at 100 px and the finger at x 300, then moves
                // the finger to x 450, asks for 250 px.
                float x = downTranslation + event.getRawX() - downX;
                // Clamped to 0..(picture width - block width), so the piece never leaves the
                // picture.
                piece.setTranslationX(Math.max(0, Math.min(x, picture.getWidth() - info.getPuzzleBlockWidth())));
                return true;
            case MotionEvent.ACTION_UP:
                check();
                return true;
            default:
                return false;
        }
    }

    /** Judges where the piece was let go. */
    void check() {
        if (info == null) {
            return;
        }
        // With the correct x at 300 and an 18 px tolerance, offsets 282 to 318 pass.
        boolean pass = Math.abs(piece.getTranslationX() - info.getPuzzleCorrectX()) <= tolerance;
        String message;
        if (pass) {
            slider.setEnabled(false);
            // The time runs from the start of the touch to its release.
            message = listener == null ? null : listener.onAccess(SystemClock.elapsedRealtime() - startTime);
        } else {
            failCount++;
            // At the limit no new puzzle is drawn and input stays locked.
            if (failCount >= maxFailedCount) {
                slider.setEnabled(false);
                message = listener == null ? null : listener.onMaxFailed();
            } else {
                message = listener == null ? null : listener.onFailed(failCount);
                // The failure message is fetched first, then a fresh puzzle replaces the old one.
                newPuzzle();
            }
        }
        // A null message, as when no listener is set, clears the hint.
        hint.setText(message);
    }
}
