// Stand-in for the ARE tool item At (com.chinalwb.are, not served): starts a mention at the cursor.
package com.chinalwb.are.styles.toolitems;


import com.chinalwb.are.AREditText;

public class ARE_ToolItem_At extends ARE_ToolItem_Abstract {
    @Override
    public String getLabel() {
        return "@";
    }

    @Override
    public void apply(AREditText e) {
        insert(e, "@");
    }
}
