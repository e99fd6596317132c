/*
 * Collapsible text view whose only changing state is its max line count, toggled by its own click
 * listener and reset whenever text is set.
 */
package com.zalnetor.social.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Post text that shows its first four lines with an ellipsis; a tap expands it to the full text
 * and a second tap folds it again. New text starts folded.
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 4;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        // Registering itself as the click listener means a later setOnClickListener call from
        // outside replaces the toggle.
        setOnClickListener(this);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // This also runs while the TextView constructor sets its initial text, before this class's
        // constructor body; it touches only a constant and a field that is false by default.
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        super.setText(text, type);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
