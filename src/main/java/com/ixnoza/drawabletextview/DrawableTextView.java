/*
 * Sizes each compound drawable once in the constructor, and again on each setDrawable call, from
 * per-side sizes held in two arrays indexed by the POSITION constants. When centring is on, onDraw
 * takes the widest text line and the layout height, moves the start/end and top/bottom drawables'
 * bounds inward, and may translate the canvas so the text itself lands in the middle. All bounds
 * changes happen before super.onDraw, which draws the drawables and the text. The two flags are
 * read on every draw, so toggling them needs only a redraw.
 */
package com.ixnoza.drawabletextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose compound drawables take the sizes given in XML (drawableStartWidth ...), and
 * which can draw them centred together with the text (enableCenterDrawables), optionally keeping
 * the text itself in the middle (enableTextInCenter).
 */
public class DrawableTextView extends AppCompatTextView {
    /**
     * These are indices into widths, heights and the array from getCompoundDrawablesRelative,
     * which is ordered start, top, end, bottom.
     */
    public static final int POSITION_START = 0;
    public static final int POSITION_TOP = 1;
    public static final int POSITION_END = 2;
    public static final int POSITION_BOTTOM = 3;

    /**
     * These are sizes in pixels read from XML, where -1 (also the attribute default) means the
     * drawable's intrinsic size. They are kept so setDrawable can reuse them later.
     */
    private final int[] widths = {-1, -1, -1, -1};
    private final int[] heights = {-1, -1, -1, -1};
    private boolean enableCenterDrawables;
    private boolean enableTextInCenter;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No default style is passed here, so only values written on the view or in its style
        // attribute are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        widths[POSITION_START] = a.getDimensionPixelSize(R.styleable.DrawableTextView_drawableStartWidth, -1);
        heights[POSITION_START] = a.getDimensionPixelSize(R.styleable.DrawableTextView_drawableStartHeight, -1);
        widths[POSITION_TOP] = a.getDimensionPixelSize(R.styleable.DrawableTextView_drawableTopWidth, -1);
        heights[POSITION_TOP] = a.getDimensionPixelSize(R.styleable.DrawableTextView_drawableTopHeight, -1);
        widths[POSITION_END] = a.getDimensionPixelSize(R.styleable.DrawableTextView_drawableEndWidth, -1);
        heights[POSITION_END] = a.getDimensionPixelSize(R.styleable.DrawableTextView_drawableEndHeight, -1);
        widths[POSITION_BOTTOM] = a.getDimensionPixelSize(R.styleable.DrawableTextView_drawableBottomWidth, -1);
        heights[POSITION_BOTTOM] = a.getDimensionPixelSize(R.styleable.DrawableTextView_drawableBottomHeight, -1);
        enableCenterDrawables = a.getBoolean(R.styleable.DrawableTextView_enableCenterDrawables, false);
        enableTextInCenter = a.getBoolean(R.styleable.DrawableTextView_enableTextInCenter, false);
        a.recycle();

        // Drawables set through android:drawableStart and the like already exist after super();
        // only their bounds change. For example, drawableStartWidth 24px with no height gives
        // bounds 24 wide by the intrinsic height.
        Drawable[] d = getCompoundDrawablesRelative();
        for (int i = 0; i < 4; i++) {
            if (d[i] != null) {
                d[i].setBounds(0, 0, widths[i] >= 0 ? widths[i] : d[i].getIntrinsicWidth(),
                        heights[i] >= 0 ? heights[i] : d[i].getIntrinsicHeight());
            }
        }
        // The drawables are set again so TextView takes the new bounds into account when it
        // measures.
        setCompoundDrawablesRelative(d[0], d[1], d[2], d[3]);
    }

    /**
     * Puts drawable (null clears it) at a position (POSITION_START ... POSITION_BOTTOM) with the
     * given size; a negative size takes the XML size of that side, else the drawable's own.
     */
    public void setDrawable(int position, Drawable drawable, int width, int height) {
        Drawable[] d = getCompoundDrawablesRelative();
        if (drawable != null) {
            // Size precedence is the explicit argument, then the XML size for that side, then the
            // intrinsic size. For example, width -1 with drawableEndWidth 20px gives a width of
            // 20.
            int w = width >= 0 ? width : widths[position] >= 0 ? widths[position] : drawable.getIntrinsicWidth();
            int h = height >= 0 ? height : heights[position] >= 0 ? heights[position] : drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, w, h);
        }
        // The other sides keep their current drawables. A position outside 0..3 throws on the
        // array access.
        d[position] = drawable;
        setCompoundDrawablesRelative(d[0], d[1], d[2], d[3]);
    }

    public void setEnableCenterDrawables(boolean enable) {
        enableCenterDrawables = enable;
        // Only a redraw is needed, because the flag is read and the bounds are moved in onDraw.
        invalidate();
    }

    public void setEnableTextInCenter(boolean enable) {
        enableTextInCenter = enable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout is null before the first measure; nothing can be centred then, so the default
        // drawing is used.
        Layout layout = getLayout();
        if (!enableCenterDrawables || layout == null) {
            super.onDraw(canvas);
            return;
        }
        Drawable[] d = getCompoundDrawablesRelative();
        int pad = getCompoundDrawablePadding();
        float textW = 0;
        // The widest line is used, not the view width, so the drawables sit next to the text.
        for (int i = 0; i < layout.getLineCount(); i++) {
            textW = Math.max(textW, layout.getLineWidth(i));
        }
        float textH = layout.getHeight();
        float dx = 0, dy = 0;
        // For example, with available 300, text 100, and a start drawable 20 wide plus padding 10
        // (30) and no end drawable, gap = (300-100-30-0)/2 = 85. The start drawable's left moves
        // to 85, and with enableTextInCenter, dx = (0-30)/2 = -15 shifts everything 15px left.
        if (d[POSITION_START] != null || d[POSITION_END] != null) {
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            float start = side(d[POSITION_START], true, pad), end = side(d[POSITION_END], true, pad);
            // TextView centres the text between the drawables: move the drawables next to it,
            // and with enableTextInCenter shift all so that the text is in the middle
            float gap = (available - textW - start - end) / 2f;
            if (enableTextInCenter) dx = (end - start) / 2f;
            offset(d[POSITION_START], gap, 0, true);
            // The end drawable gets left -gap, so it moves toward the text from the other side by
            // the same amount.
            offset(d[POSITION_END], -gap, 0, true);
        }
        if (d[POSITION_TOP] != null || d[POSITION_BOTTOM] != null) {
            float available = getHeight() - getPaddingTop() - getPaddingBottom();
            float top = side(d[POSITION_TOP], false, pad), bottom = side(d[POSITION_BOTTOM], false, pad);
            // This is the same calculation on the vertical axis, with textH being the height of
            // all the text lines.
            float gap = (available - textH - top - bottom) / 2f;
            if (enableTextInCenter) dy = (bottom - top) / 2f;
            offset(d[POSITION_TOP], 0, gap, false);
            offset(d[POSITION_BOTTOM], 0, -gap, false);
        }
        // The translation applies to the drawables and the text alike, since super.onDraw draws
        // both. save/restore keeps it from affecting later drawing.
        canvas.save();
        canvas.translate(dx, dy);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * Gives the space one side takes: the bounds width (or height) plus the compound padding. It
     * is 0 when there is no drawable, so padding counts only for sides that have one.
     */
    private static float side(Drawable d, boolean horizontal, int pad) {
        if (d == null) return 0;
        return (horizontal ? d.getBounds().width() : d.getBounds().height()) + pad;
    }

    /** Moves the drawable's bounds (TextView draws compound drawables at their bounds). */
    private static void offset(Drawable d, float x, float y, boolean horizontal) {
        if (d == null) return;
        int w = d.getBounds().width(), h = d.getBounds().height();
        // The position is set absolutely rather than added, so repeated draws don't accumulate
        // shifts. Only the centred axis changes, rounded to whole pixels, and the size is kept.
        int left = horizontal ? Math.round(x) : d.getBounds().left;
        int top = horizontal ? d.getBounds().top : Math.round(y);
        d.setBounds(left, top, left + w, top + h);
    }
}
