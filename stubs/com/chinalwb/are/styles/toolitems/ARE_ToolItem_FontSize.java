// Stand-in for the ARE tool item FontSize (com.chinalwb.are, not served): each tap gives the
// selection the next size of 14, 18, 22 and 28 sp.
package com.chinalwb.are.styles.toolitems;

import android.text.style.AbsoluteSizeSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_FontSize extends ARE_ToolItem_Abstract {
    private static final int[] SIZES = {14, 18, 22, 28};
    private int next;

    @Override
    public String getLabel() {
        return "A±";
    }

    @Override
    public void apply(AREditText e) {
        restyle(e, s -> s instanceof AbsoluteSizeSpan, new AbsoluteSizeSpan(SIZES[next], true));
        next = (next + 1) % SIZES.length;
    }
}
