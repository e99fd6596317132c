// Stand-in for the ARE tool item Underline (com.chinalwb.are, not served): underlined selection.
package com.chinalwb.are.styles.toolitems;

import android.text.style.UnderlineSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Underline extends ARE_ToolItem_Abstract {
    @Override
    public String getLabel() {
        return "U";
    }

    @Override
    public void apply(AREditText e) {
        toggle(e, s -> s instanceof UnderlineSpan, UnderlineSpan::new);
    }
}
