// Stand-in for BottomBarLayout's tab description (com.chaychan.library, not served): a title and
// the icons shown when the tab is not selected and when it is.
package com.chaychan.library;

public class TabData {
    private final String title;
    private final int normalIcon;
    private final int selectedIcon;

    public TabData(String title, int normalIcon, int selectedIcon) {
        this.title = title;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }
}
