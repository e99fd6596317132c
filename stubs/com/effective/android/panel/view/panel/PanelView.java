// Stand-in for PanelSwitchHelper (com.effective.android.panel, not served): one panel (e.g. the
// emoji panel); XML attributes app:panel_layout (its content) and app:panel_trigger (the view whose
// click opens or closes it).
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout {
    private int triggerViewId;

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutAttr = context.getResources().getIdentifier("panel_layout", "attr", context.getPackageName());
        int triggerAttr = context.getResources().getIdentifier("panel_trigger", "attr", context.getPackageName());
        if (attrs != null && layoutAttr != 0 && triggerAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {layoutAttr, triggerAttr});
            int layout = a.getResourceId(0, 0);
            triggerViewId = a.getResourceId(1, 0);
            a.recycle();
            if (layout != 0) {
                LayoutInflater.from(context).inflate(layout, this, true);
            }
        }
    }

    public int getTriggerViewId() {
        return triggerViewId;
    }
}
