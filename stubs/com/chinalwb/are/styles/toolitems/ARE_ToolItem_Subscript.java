// Stand-in for the ARE tool item Subscript (com.chinalwb.are, not served): subscript selection.
package com.chinalwb.are.styles.toolitems;

import android.text.style.SubscriptSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Subscript extends ARE_ToolItem_Abstract {
    @Override
    public String getLabel() {
        return "x₂";
    }

    @Override
    public void apply(AREditText e) {
        toggle(e, s -> s instanceof SubscriptSpan, SubscriptSpan::new);
    }
}
