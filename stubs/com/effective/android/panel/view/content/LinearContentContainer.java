// Stand-in for PanelSwitchHelper (com.effective.android.panel, not served): the content part; its
// XML attribute app:edit_view names the EditText that brings up the keyboard.
package com.effective.android.panel.view.content;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearContentContainer extends LinearLayout {
    private int editViewId;

    public LinearContentContainer(Context context) {
        this(context, null);
    }

    public LinearContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attr = context.getResources().getIdentifier("edit_view", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
            editViewId = a.getResourceId(0, 0);
            a.recycle();
        }
    }

    public int getEditViewId() {
        return editViewId;
    }
}
