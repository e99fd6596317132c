// Stand-in for the ARE tool item Quote (com.chinalwb.are, not served): quoted paragraphs.
package com.chinalwb.are.styles.toolitems;

import android.text.style.QuoteSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Quote extends ARE_ToolItem_Abstract {
    @Override
    public String getLabel() {
        return "\"";
    }

    @Override
    public void apply(AREditText e) {
        paragraphs(e, s -> s instanceof QuoteSpan, new QuoteSpan());
    }
}
