// Stand-in for BRV's staggered grid layout manager (com.drake.brv, not served): a staggered grid
// that can be kept from scrolling.
package com.drake.brv.layoutmanager;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Only turns scrolling on or off; BRV's class also pins hover items as sticky headers.
 */
public class HoverStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    private boolean scrollEnabled = true;

    public HoverStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
