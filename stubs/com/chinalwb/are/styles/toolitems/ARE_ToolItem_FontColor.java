// Stand-in for the ARE tool item FontColor (com.chinalwb.are, not served): each tap gives the
// selection the next colour of red, blue, green and black.
package com.chinalwb.are.styles.toolitems;

import android.text.style.ForegroundColorSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_FontColor extends ARE_ToolItem_Abstract {
    private static final int[] COLORS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFF000000};
    private int next;

    @Override
    public String getLabel() {
        return "A";
    }

    @Override
    public void apply(AREditText e) {
        restyle(e, s -> s instanceof ForegroundColorSpan, new ForegroundColorSpan(COLORS[next]));
        next = (next + 1) % COLORS.length;
    }
}
