// Stand-in for NewbieGuide (com.app.hubert.guide, not served): the guide moved to another page (0-based).
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
