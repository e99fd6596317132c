// Stand-in for NewbieGuide (com.app.hubert.guide, not served): shows the pages one after another
// over the activity's content: the screen dimmed except the highlighted views, each with its
// relative layout above or below it; a tap moves on, remove() ends the guide. A fragment's guide
// shows once that fragment is resumed (its page on screen).
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;

import java.util.ArrayList;
import java.util.List;

public class Controller {
    private final Builder builder;
    private final SharedPreferences prefs;
    private FrameLayout layer;
    private int page = -1;

    Controller(Builder builder) {
        this.builder = builder;
        prefs = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    void show() {
        // a fragment's guide waits until its page is the one on screen (a pager's other pages are only started)
        if (builder.fragment != null && !builder.fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            builder.fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onResume(LifecycleOwner owner) {
                    owner.getLifecycle().removeObserver(this);
                    show();
                }
            });
            return;
        }
        int shown = prefs.getInt(builder.label, 0);
        if (builder.pages.isEmpty() || (!builder.alwaysShow && shown >= builder.showCounts)) {
            return;
        }
        prefs.edit().putInt(builder.label, shown + 1).apply();
        final ViewGroup content = builder.activity.findViewById(android.R.id.content);
        content.post(() -> {
            layer = new HighlightLayer(builder.activity);
            layer.setOnClickListener(v -> showPage(page + 1));
            content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (builder.onGuideChangedListener != null) {
                builder.onGuideChangedListener.onShowed(this);
            }
            showPage(0);
        });
    }

    /** Shows the given page; past the last one the guide is removed. */
    public void showPage(int index) {
        if (layer == null) {
            return;
        }
        if (index >= builder.pages.size()) {
            remove();
            return;
        }
        page = index;
        layer.removeAllViews();
        GuidePage guidePage = builder.pages.get(index);
        List<Rect> holes = new ArrayList<>();
        int[] origin = new int[2];
        layer.getLocationInWindow(origin);
        for (int i = 0; i < guidePage.views.size(); i++) {
            View target = guidePage.views.get(i);
            int[] at = new int[2];
            target.getLocationInWindow(at);
            // Each hole is the view's plain rectangular bounds, with no padding or shape, while
            // the library can also cut circles, ovals and rounded rectangles and add padding
            // around them.
            Rect hole = new Rect(at[0] - origin[0], at[1] - origin[1],
                    at[0] - origin[0] + target.getWidth(), at[1] - origin[1] + target.getHeight());
            holes.add(hole);
            HighlightOptions options = guidePage.options.get(i);
            if (options != null && options.relativeGuide != null) {
                View guide = LayoutInflater.from(layer.getContext()).inflate(options.relativeGuide.layout, layer, false);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                guide.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                lp.leftMargin = hole.left;
                // Any gravity other than TOP puts the layout below the view at its left edge,
                // while the library also places a relative guide to the LEFT or RIGHT of the view.
                lp.topMargin = options.relativeGuide.gravity == Gravity.TOP
                        ? Math.max(0, hole.top - guide.getMeasuredHeight()) : hole.bottom;
                layer.addView(guide, lp);
                options.relativeGuide.inflated(guide);
            }
        }
        ((HighlightLayer) layer).holes = holes;
        layer.invalidate();
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(index);
        }
    }

    public void remove() {
        if (layer == null) {
            return;
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    private static class HighlightLayer extends FrameLayout {
        List<Rect> holes = new ArrayList<>();

        HighlightLayer(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            for (Rect hole : holes) {
                canvas.clipOutRect(hole);
            }
            canvas.drawColor(0xB3000000);
            canvas.restore();
        }
    }
}
