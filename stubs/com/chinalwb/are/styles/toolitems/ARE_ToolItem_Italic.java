// Stand-in for the ARE tool item Italic (com.chinalwb.are, not served): italic selection.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Italic extends ARE_ToolItem_Abstract {
    @Override
    public String getLabel() {
        return "I";
    }

    @Override
    public void apply(AREditText e) {
        toggle(e, s -> s instanceof StyleSpan && ((StyleSpan) s).getStyle() == Typeface.ITALIC, () -> new StyleSpan(Typeface.ITALIC));
    }
}
