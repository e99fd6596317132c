// Stand-in for the ARE tool item AlignmentLeft (com.chinalwb.are, not served): left-aligned paragraphs.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;
import android.text.style.AlignmentSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_AlignmentLeft extends ARE_ToolItem_Abstract {
    @Override
    public String getLabel() {
        return "L";
    }

    @Override
    public void apply(AREditText e) {
        paragraphs(e, s -> s instanceof AlignmentSpan, new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL));
    }
}
