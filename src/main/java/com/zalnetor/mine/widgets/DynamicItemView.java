/*
 * A LinearLayout that fills itself with one of two item layouts when it is built with XML
 * attributes. init reads the styled attributes and picks the text-only layout when imgUrl is empty
 * or absent, and the picture layout otherwise. It then inflates that layout into this view and
 * keeps its day and content TextViews.
 */
package com.zalnetor.mine.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.mine.R;

public class DynamicItemView extends LinearLayout {

    private TextView dayTv;
    private TextView contentTv;
    private AppCompatImageView iv;
    private AppCompatImageView lockIv;

    public DynamicItemView(Context context) {
        super(context);
    }

    public DynamicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DynamicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public DynamicItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Values are resolved against the DynamicItemView styleable; imgUrl is the value that
        // decides the layout below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DynamicItemView);
        typedArray.getString(R.styleable.DynamicItemView_day);
        typedArray.getString(R.styleable.DynamicItemView_month);
        String imgUrl = typedArray.getString(R.styleable.DynamicItemView_imgUrl);
        typedArray.getString(R.styleable.DynamicItemView_contents);

        // Items without an image use the text-only layout
        View view;
        if (StringUtils.isEmpty(imgUrl)) {
            // With this view as root, inflate attaches the children and returns this view, so the
            // lookups below search the new children.
            view = LayoutInflater.from(context).inflate(R.layout.mine_dynamic_text_item, DynamicItemView.this);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.mine_dynamic_picture_item, DynamicItemView.this);
        }
        // Both ids are looked up the same way for either layout; a layout lacking one leaves that
        // field null.
        dayTv = view.findViewById(R.id.tv_day);
        contentTv = view.findViewById(R.id.tv_content);
    }
}
