// Stand-in for the ARE tool item Strikethrough (com.chinalwb.are, not served): struck-through selection.
package com.chinalwb.are.styles.toolitems;

import android.text.style.StrikethroughSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Strikethrough extends ARE_ToolItem_Abstract {
    @Override
    public String getLabel() {
        return "S";
    }

    @Override
    public void apply(AREditText e) {
        toggle(e, s -> s instanceof StrikethroughSpan, StrikethroughSpan::new);
    }
}
