// Stand-in for the ARE tool item AlignmentCenter (com.chinalwb.are, not served): centred paragraphs.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;
import android.text.style.AlignmentSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_AlignmentCenter extends ARE_ToolItem_Abstract {
    @Override
    public String getLabel() {
        return "C";
    }

    @Override
    public void apply(AREditText e) {
        paragraphs(e, s -> s instanceof AlignmentSpan, new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER));
    }
}
