// Stand-in for the ARE tool item Superscript (com.chinalwb.are, not served): superscript selection.
package com.chinalwb.are.styles.toolitems;

import android.text.style.SuperscriptSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Superscript extends ARE_ToolItem_Abstract {
    @Override
    public String getLabel() {
        return "x²";
    }

    @Override
    public void apply(AREditText e) {
        toggle(e, s -> s instanceof SuperscriptSpan, SuperscriptSpan::new);
    }
}
