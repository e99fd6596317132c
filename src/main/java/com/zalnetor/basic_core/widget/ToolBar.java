/*
 * Builds all its child views in code. These are a left LinearLayout (back image, then text), a
 * title TextView, and a right LinearLayout (third, second and first right text, then the right
 * image), all placed with RelativeLayout rules. The XML attributes are read only once, in the
 * constructor, so they fix the starting texts, colour, image and title placement; later changes go
 * through the setters and the exposed child views. onMeasure forces the bar's own height whenever
 * the parent leaves the height open.
 */
package com.zalnetor.basic_core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetor.basic_core.R;

/**
 * The title bar of the screens: a back button on the left (image and/or text), the title in the
 * middle and an optional text or image button on the right, with two more text buttons before it (each text shows
 * once it is set, in code or by the layout's rightText/right2Text/right3Text; the title by titleText; the right
 * text's colour by rightTextColor; the right image by rightImage; textsHidden hides the left and right texts until
 * the screen's code shows them; with a second or third right text the title stands centred in the room between the
 * left and right buttons). A screen returns it from
 * initView(); BaseActivity/BaseFragment then route the left clicks to leftListener and the right
 * clicks to rightListener (BaseActivity the second and third to right2Listener and right3Listener).
 */
public class ToolBar extends RelativeLayout {

    private final ImageView leftIv;
    private final TextView leftTv;
    private final TextView titleTv;
    private final ImageView rightIv;
    private final TextView rightTv;
    private final TextView right2Tv;
    private final TextView right3Tv;
    /**
     * Starts as black. It mirrors only colours set through setTiltleColor; a colour set directly
     * on getTitleTv() is not reflected here.
     */
    private int tiltleColor = Color.BLACK;

    public ToolBar(Context context) {
        this(context, null);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 dp of padding inside the 44 dp image boxes leaves a 20 dp area for each icon.
        int pad = dp(12);

        LinearLayout left = new LinearLayout(context);
        // The generated ids exist so the title can be anchored END_OF and START_OF these two
        // containers.
        left.setId(generateViewId());
        left.setGravity(Gravity.CENTER_VERTICAL);
        leftIv = new ImageView(context);
        // The back icon shows by default; setLeftImage(0) hides it.
        leftIv.setImageResource(R.drawable.basic_core_ic_back);
        leftIv.setPadding(pad, pad, pad, pad);
        leftTv = new TextView(context);
        leftTv.setPadding(pad, 0, pad, 0);
        left.addView(leftIv, new LinearLayout.LayoutParams(dp(44), dp(44)));
        left.addView(leftTv);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftLp.addRule(ALIGN_PARENT_START);
        leftLp.addRule(CENTER_VERTICAL);
        addView(left, leftLp);

        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTextColor(tiltleColor);
        titleTv.setSingleLine(true);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Default placement centres the title in the whole bar, whatever the widths of the left
        // and right groups.
        titleLp.addRule(CENTER_IN_PARENT);
        addView(titleTv, titleLp);

        LinearLayout right = new LinearLayout(context);
        right.setId(generateViewId());
        right.setGravity(Gravity.CENTER_VERTICAL);
        rightTv = new TextView(context);
        rightTv.setPadding(pad, 0, pad, 0);
        right2Tv = new TextView(context);
        right2Tv.setPadding(pad, 0, pad, 0);
        right3Tv = new TextView(context);
        right3Tv.setPadding(pad, 0, pad, 0);
        // Every attribute must be read before the recycle call further down, after which the array
        // is no longer usable.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolBar);
        titleTv.setText(a.getText(R.styleable.ToolBar_titleText));
        rightTv.setText(a.getText(R.styleable.ToolBar_rightText));
        if (a.hasValue(R.styleable.ToolBar_rightTextColor)) rightTv.setTextColor(a.getColorStateList(R.styleable.ToolBar_rightTextColor));
        right2Tv.setText(a.getText(R.styleable.ToolBar_right2Text));
        right3Tv.setText(a.getText(R.styleable.ToolBar_right3Text));
        // Checked only here, so the placement follows the texts given in XML, not texts set later
        // in code.
        if (right2Tv.length() > 0 || right3Tv.length() > 0) { // three right buttons: the title in the room between
            titleLp.removeRule(CENTER_IN_PARENT);
            titleLp.addRule(END_OF, left.getId());
            titleLp.addRule(START_OF, right.getId());
            titleLp.addRule(CENTER_VERTICAL);
            // Making the title fill the gap between the two anchors, with centre gravity, centres
            // the text within that gap. setSingleLine keeps a long title from wrapping.
            titleLp.width = LayoutParams.MATCH_PARENT;
            titleTv.setGravity(Gravity.CENTER);
        }
        // Only the left text and the first right text are hidden; the second and third right texts
        // and both images stay as they were set.
        if (a.getBoolean(R.styleable.ToolBar_textsHidden, false)) {
            leftTv.setVisibility(GONE);
            rightTv.setVisibility(GONE);
        }
        rightIv = new ImageView(context);
        // A fixed resource id, unlike the generated container ids, so other code can look up the
        // right image by id.
        rightIv.setId(R.id.toolbar_right_image);
        rightIv.setPadding(pad, pad, pad, pad);
        setImage(rightIv, a.getResourceId(R.styleable.ToolBar_rightImage, 0));
        a.recycle();
        // Added in reverse order, so the first right text sits next to the image at the far end
        // and the third right text is leftmost.
        right.addView(right3Tv);
        right.addView(right2Tv);
        right.addView(rightTv);
        right.addView(rightIv, new LinearLayout.LayoutParams(dp(44), dp(44)));
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightLp.addRule(ALIGN_PARENT_END);
        rightLp.addRule(CENTER_VERTICAL);
        addView(right, rightLp);

        // onMeasure uses this 48 dp minimum height when the layout does not give an exact height,
        // unless the background asks for more.
        setMinimumHeight(dp(48));
    }

    /**
     * A bar of its own height where the layout leaves the height open (wrap_content): RelativeLayout would centre the
     * buttons and the title in all the room it is offered and take that room.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both AT_MOST and UNSPECIFIED height specs are replaced; an exact height from the layout
        // is kept unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float value) {
        // The result is truncated to an int: 44 dp at density 2.75 gives 121 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTiltle(String title) {
        titleTv.setText(title);
    }

    public void setTiltleColor(int color) {
        tiltleColor = color;
        titleTv.setTextColor(color);
    }

    public int getTiltleColor() {
        return tiltleColor;
    }

    /** Sets the left image; 0 hides it. */
    public void setLeftImage(int resId) {
        setImage(leftIv, resId);
    }

    /** Sets the right image; 0 hides it. */
    public void setRightImage(int resId) {
        setImage(rightIv, resId);
    }

    private static void setImage(ImageView iv, int resId) {
        // Hidden with GONE rather than left blank, so the empty 44 dp box takes no room in its
        // row.
        if (resId == 0) {
            iv.setImageDrawable(null);
            iv.setVisibility(GONE);
        } else {
            iv.setImageResource(resId);
            iv.setVisibility(VISIBLE);
        }
    }

    /** Routes clicks on the left image and text to the listener. */
    public void setOnLeftClickListener(View.OnClickListener listener) {
        // The image and the text share one listener, so a tap on either one runs the same action.
        leftIv.setOnClickListener(listener);
        leftTv.setOnClickListener(listener);
    }

    /** Routes clicks on the right image and text to the listener. */
    public void setOnRightClickListener(View.OnClickListener listener) {
        // As on the left, the right image and the first right text share one listener, while the
        // second and third right texts each have their own.
        rightIv.setOnClickListener(listener);
        rightTv.setOnClickListener(listener);
    }

    /** Routes clicks on the second right text to the listener. */
    public void setOnRight2ClickListener(View.OnClickListener listener) {
        right2Tv.setOnClickListener(listener);
    }

    /** Routes clicks on the third right text to the listener. */
    public void setOnRight3ClickListener(View.OnClickListener listener) {
        right3Tv.setOnClickListener(listener);
    }

    public ImageView getLeftIv() {
        return leftIv;
    }

    public TextView getLeftTv() {
        return leftTv;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public ImageView getRightIv() {
        return rightIv;
    }

    public TextView getRightTv() {
        return rightTv;
    }
}
