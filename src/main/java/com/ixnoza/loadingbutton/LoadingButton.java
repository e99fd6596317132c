/*
 * A three-state machine drives the button. start() moves from IDLE to LOADING: it saves the text,
 * optionally animates the width down to the height, and places a spinning CircularProgressDrawable
 * on the chosen side through setDrawable. complete() and fail() move from LOADING to END: they
 * fade in the matching end drawable and post finishEnd on a main-thread handler after the appear
 * time plus the keep time. finishEnd and cancel both go through restore(), which returns to IDLE,
 * clears the drawable, and resets the text and width. performClick checks the state, and
 * onDetachedFromWindow drops the pending end callback.
 */
package com.ixnoza.loadingbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.ixnoza.drawabletextview.DrawableTextView;

/**
 * A button that shows a spinning loading drawable between start() and complete()/fail(); at the
 * end it shows the complete or fail drawable for a while, then restores its text. While loading
 * it can ignore clicks (disableClickOnLoading) and shrink to a circle (enableShrink).
 */
public class LoadingButton extends DrawableTextView {

    /** Told when loading starts and how it ends. */
    public interface OnLoadingListener {
        /**
         * Called at the end of start(), once the loading drawable is spinning.
         */
        void onLoadingStart();

        /**
         * Called from finishEnd after the button is restored, when loading ended through
         * complete().
         */
        void onCompleted();

        /**
         * Called from finishEnd after the button is restored, when loading ended through fail().
         */
        void onFailed();

        /**
         * Called by cancel() after restore. onCompleted and onFailed are not called then, since
         * the posted end runnable is removed.
         */
        void onCanceled();
    }

    /** An OnLoadingListener that does nothing; override what you need. */
    public static class OnLoadingListenerAdapter implements OnLoadingListener {
        @Override
        public void onLoadingStart() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onFailed() {
        }

        @Override
        public void onCanceled() {
        }
    }

    /**
     * IDLE accepts start(); LOADING accepts complete(), fail() and cancel(); END waits for
     * finishEnd or cancel().
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_END = 2;

    /**
     * Created once in the constructor and reused for every loading run; it is only started and
     * stopped.
     */
    private final CircularProgressDrawable loadingDrawable;
    private Drawable completeDrawable;
    private Drawable failDrawable;
    private boolean enableShrink;
    private boolean disableClickOnLoading;
    private boolean restoreTextWhenEnd;
    private long shrinkDuration;
    /**
     * This is the fade-in time in ms of the end drawable. The restore is posted after this plus
     * endDrawableKeepDuration, so the defaults give 300 + 900 = 1200 ms.
     */
    private long endDrawableAppearTime;
    private long endDrawableKeepDuration;
    private int loadingPosition;
    /**
     * The side in pixels of the complete/fail drawable. It defaults to twice the text size, for
     * example 28px for 14px text.
     */
    private int loadingEndDrawableSize;
    private OnLoadingListener listener;

    private int state = STATE_IDLE;
    /**
     * The text at start(), put back by restore() when restoreTextWhenEnd is set.
     */
    private CharSequence savedText;
    /**
     * Holds the layout width param before shrinking (such as MATCH_PARENT or WRAP_CONTENT), not
     * the measured width, so the original sizing rule comes back on restore.
     */
    private int savedWidthParam;
    /**
     * Non-null only after a shrink was started; restore() uses it to decide whether to reset the
     * width.
     */
    private ValueAnimator animator;
    /**
     * A single instance is kept so cancel() and onDetachedFromWindow can remove exactly the posted
     * callback.
     */
    private final Runnable endRunnable = this::finishEnd;
    /**
     * Bound to the main looper so finishEnd runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton);
        disableClickOnLoading = a.getBoolean(R.styleable.LoadingButton_disableClickOnLoading, true);
        enableShrink = a.getBoolean(R.styleable.LoadingButton_enableShrink, true);
        completeDrawable = a.getDrawable(R.styleable.LoadingButton_endCompleteDrawable);
        failDrawable = a.getDrawable(R.styleable.LoadingButton_endFailDrawable);
        endDrawableAppearTime = a.getInt(R.styleable.LoadingButton_endDrawableAppearTime, 300);
        endDrawableKeepDuration = a.getInt(R.styleable.LoadingButton_endDrawableDuration, 900);
        // The spinner colour defaults to the current text colour.
        int color = a.getColor(R.styleable.LoadingButton_loadingDrawableColor, getCurrentTextColor());
        // Read as an int from XML: 0 start, 1 top, 2 end, 3 bottom, matching the POSITION
        // constants.
        loadingPosition = a.getInt(R.styleable.LoadingButton_loadingDrawablePosition, POSITION_START);
        loadingEndDrawableSize = a.getDimensionPixelSize(R.styleable.LoadingButton_loadingEndDrawableSize,
                (int) (getTextSize() * 2));
        restoreTextWhenEnd = a.getBoolean(R.styleable.LoadingButton_restoreTextWhenEnd, true);
        shrinkDuration = a.getInt(R.styleable.LoadingButton_shrinkDuration, 450);
        a.recycle();

        loadingDrawable = new CircularProgressDrawable(context);
        loadingDrawable.setColorSchemeColors(color);
        // The stroke scales with the text; 14px text gives 1.96px.
        loadingDrawable.setStrokeWidth(getTextSize() * 0.14f);
    }

    public LoadingButton setEnableShrink(boolean enable) {
        enableShrink = enable;
        return this;
    }

    public LoadingButton setDisableClickOnLoading(boolean disable) {
        disableClickOnLoading = disable;
        return this;
    }

    public LoadingButton setShrinkDuration(long millis) {
        shrinkDuration = millis;
        return this;
    }

    public LoadingButton setRestoreTextWhenEnd(boolean restore) {
        restoreTextWhenEnd = restore;
        return this;
    }

    public LoadingButton setLoadingStrokeWidth(int width) {
        // This doesn't change the radius already set; start() recomputes the radius from the
        // stroke on each run.
        loadingDrawable.setStrokeWidth(width);
        return this;
    }

    /** DrawableTextView.POSITION_START, _TOP, _END or _BOTTOM. */
    public LoadingButton setLoadingPosition(int position) {
        // Read at each start(), end() and restore() call rather than stored per run.
        loadingPosition = position;
        return this;
    }

    /** How long the complete/fail drawable stays before the button is restored. */
    public LoadingButton setEndDrawableKeepDuration(long millis) {
        endDrawableKeepDuration = millis;
        return this;
    }

    public LoadingButton setLoadingEndDrawableSize(int size) {
        loadingEndDrawableSize = size;
        return this;
    }

    public LoadingButton setOnLoadingListener(OnLoadingListener l) {
        listener = l;
        return this;
    }

    /** Starts loading (ignored while loading or ending). */
    public void start() {
        // Repeated calls while loading or ending do nothing, so a second start doesn't overwrite
        // savedText.
        if (state != STATE_IDLE) return;
        state = STATE_LOADING;
        savedText = getText();
        // Shrinks only a laid-out button (height > 0) with layout params that is wider than tall.
        // For example, 300x48 animates the width from 300 to 48.
        if (enableShrink && getLayoutParams() != null && getWidth() > getHeight() && getHeight() > 0) {
            savedWidthParam = getLayoutParams().width;
            animateWidth(getWidth(), getHeight());
        }
        // The spinner follows the text size: 14px text gives 14x14 bounds and a radius of 7 - 1.96
        // = 5.04.
        int size = (int) getTextSize();
        loadingDrawable.setCenterRadius(size / 2f - loadingDrawable.getStrokeWidth());
        // Passing the size explicitly overrides any XML size for that side.
        setDrawable(loadingPosition, loadingDrawable, size, size);
        loadingDrawable.start();
        if (listener != null) listener.onLoadingStart();
    }

    /** Ends loading with success: the complete drawable shows, then the button is restored. */
    public void complete() {
        end(completeDrawable, true);
    }

    /** Ends loading with failure: the fail drawable shows, then the button is restored. */
    public void fail() {
        end(failDrawable, false);
    }

    /** Stops loading or ending at once and restores the button. */
    public void cancel() {
        if (state == STATE_IDLE) return;
        // Removing the posted runnable first keeps finishEnd from running later and reporting
        // onCompleted or onFailed after onCanceled.
        handler.removeCallbacks(endRunnable);
        restore();
        if (listener != null) listener.onCanceled();
    }

    @Override
    public boolean performClick() {
        // Returning false skips the click listener while loading or ending; with the flag off,
        // clicks pass through in every state.
        if (disableClickOnLoading && state != STATE_IDLE) {
            return false;
        }
        return super.performClick();
    }

    /**
     * The outcome is stored by end() for finishEnd, which runs later and takes no arguments.
     */
    private boolean lastSuccess;

    private void end(Drawable endDrawable, boolean success) {
        // Works only from LOADING, so the first of complete() or fail() wins and later calls are
        // ignored.
        if (state != STATE_LOADING) return;
        state = STATE_END;
        lastSuccess = success;
        loadingDrawable.stop();
        // With an end drawable, it replaces the spinner and fades from alpha 0 to 255. Without
        // one, the spinner is removed and finishEnd is posted, so the listener still runs after
        // this call returns.
        if (endDrawable != null) {
            setDrawable(loadingPosition, endDrawable, loadingEndDrawableSize, loadingEndDrawableSize);
            ValueAnimator fade = ValueAnimator.ofInt(0, 255).setDuration(endDrawableAppearTime);
            fade.addUpdateListener(an -> {
                endDrawable.setAlpha((int) an.getAnimatedValue());
                invalidate();
            });
            fade.start();
            // With the defaults, finishEnd runs 300 + 900 = 1200 ms after end().
            handler.postDelayed(endRunnable, endDrawableAppearTime + endDrawableKeepDuration);
        } else {
            setDrawable(loadingPosition, null, 0, 0);
            handler.post(endRunnable);
        }
    }

    private void finishEnd() {
        // Restore runs before the listener, so the listener sees an idle button and can call
        // start() again.
        restore();
        if (listener != null) {
            if (lastSuccess) listener.onCompleted();
            else listener.onFailed();
        }
    }

    private void restore() {
        state = STATE_IDLE;
        loadingDrawable.stop();
        // Clears whichever drawable is at loadingPosition, whether the spinner or the end
        // drawable.
        setDrawable(loadingPosition, null, 0, 0);
        if (restoreTextWhenEnd && savedText != null) {
            setText(savedText);
        }
        // The animator is cancelled first so it stops writing widths; the saved width param is
        // then set back, even if the shrink was still running.
        if (animator != null) {
            animator.cancel();
            animator = null;
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = savedWidthParam;
            setLayoutParams(lp);
        }
    }

    private void animateWidth(int from, int to) {
        // Each frame writes the animated width into the layout params, and setLayoutParams
        // requests a new layout.
        animator = ValueAnimator.ofInt(from, to).setDuration(shrinkDuration);
        animator.addUpdateListener(an -> {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = (int) an.getAnimatedValue();
            setLayoutParams(lp);
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, a pending end callback would still run after the view leaves the window;
        // the spinner is stopped as well.
        handler.removeCallbacks(endRunnable);
        loadingDrawable.stop();
        super.onDetachedFromWindow();
    }
}
