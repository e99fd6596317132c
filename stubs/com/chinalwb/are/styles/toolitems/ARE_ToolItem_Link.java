// Stand-in for the ARE tool item Link (com.chinalwb.are, not served): the selected text becomes a link to itself.
package com.chinalwb.are.styles.toolitems;

import android.text.style.URLSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Link extends ARE_ToolItem_Abstract {
    @Override
    public String getLabel() {
        return "Link";
    }

    @Override
    public void apply(AREditText e) {
        int a = e.getSelectionStart(), b = e.getSelectionEnd();
        if (a >= 0 && a < b) {
            String url = e.getText().subSequence(a, b).toString().trim();
            toggle(e, s -> s instanceof URLSpan, () -> new URLSpan(url.contains("://") ? url : "http://" + url));
        }
    }
}
