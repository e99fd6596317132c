// Stand-in for the ARE tool item Bold (com.chinalwb.are, not served): bold selection.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Bold extends ARE_ToolItem_Abstract {
    @Override
    public String getLabel() {
        return "B";
    }

    @Override
    public void apply(AREditText e) {
        toggle(e, s -> s instanceof StyleSpan && ((StyleSpan) s).getStyle() == Typeface.BOLD, () -> new StyleSpan(Typeface.BOLD));
    }
}
