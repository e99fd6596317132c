// Stand-in for the ARE tool item Hr (com.chinalwb.are, not served): a horizontal rule line at the cursor.
package com.chinalwb.are.styles.toolitems;


import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Hr extends ARE_ToolItem_Abstract {
    @Override
    public String getLabel() {
        return "—";
    }

    @Override
    public void apply(AREditText e) {
        // Plain dash characters in the text, not ARE's drawn rule span.
        insert(e, "\n——————\n");
    }
}
