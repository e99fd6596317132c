// Stand-in for NewbieGuide (com.app.hubert.guide, not served): a layout shown next to (above or below) the highlighted view.
package com.app.hubert.guide.model;

import android.view.View;
import android.view.ViewGroup;

public class RelativeGuide {
    public final int layout;
    public final int gravity;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }

    /** The margins the guide layout is placed with; offsetMargin may shift them. */
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;
    }

    /** Called with the inflated layout, to fill it in and set its listeners. */
    protected void onLayoutInflated(View view) {
    }

    /** Called after the margins are worked out, so a subclass can shift them. */
    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    /** Called with the layout once placed in its parent: fills it in, then applies offsetMargin. */
    public void inflated(View view) {
        onLayoutInflated(view);
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            MarginInfo info = new MarginInfo();
            info.leftMargin = lp.leftMargin;
            info.topMargin = lp.topMargin;
            info.rightMargin = lp.rightMargin;
            info.bottomMargin = lp.bottomMargin;
            info.gravity = gravity;
            offsetMargin(info, (ViewGroup) view.getParent(), view);
            lp.setMargins(info.leftMargin, info.topMargin, info.rightMargin, info.bottomMargin);
            view.setLayoutParams(lp);
        }
    }
}
