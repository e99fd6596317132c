// Stand-in for NewbieGuide (com.app.hubert.guide, not served): a layout shown next to (above or below) the highlighted view.
package com.app.hubert.guide.model;

import android.view.View;

public class RelativeGuide {
    public final int layout;
    public final int gravity;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }

    /** Called with the inflated layout, to fill it in and set its listeners. */
    protected void onLayoutInflated(View view) {
    }

    public void inflated(View view) {
        onLayoutInflated(view);
    }
}
