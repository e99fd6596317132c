package com.zalnetor.social.module.socialnew.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * A CollapsingToolbarLayout that reports when its scrim appears (collapsed) or goes (expanded).
 */
public class NestCollapsingToolbarLayout extends CollapsingToolbarLayout {
    private boolean scrimsShown;
    private OnScrimsShowListener onScrimsShowListener;

    public NestCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public NestCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);
        if (scrimsShown != shown) {
            scrimsShown = shown;
            if (onScrimsShowListener != null) {
                onScrimsShowListener.onScrimsShowChange(this, shown);
            }
        }
    }

    public void setOnScrimesShowListener(OnScrimsShowListener listener) {
        this.onScrimsShowListener = listener;
    }

    public interface OnScrimsShowListener {
        void onScrimsShowChange(NestCollapsingToolbarLayout toolbarLayout, boolean scrimsShown);
    }
}
