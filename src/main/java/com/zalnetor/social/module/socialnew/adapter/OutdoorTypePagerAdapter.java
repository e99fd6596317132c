/*
 * PagerAdapter over a fixed list of prebuilt views. Each page's key object is the view itself, so
 * isViewFromObject is an identity check. instantiateItem attaches the listed view to the pager,
 * and destroyItem detaches it.
 */
package com.zalnetor.social.module.socialnew.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages prepared views (the tag grids), one view per page.
 */
public class OutdoorTypePagerAdapter extends PagerAdapter {
    /**
     * Kept by reference, so changes to the list show up after notifyDataSetChanged.
     */
    private final List<? extends View> views;

    public OutdoorTypePagerAdapter(List<? extends View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // addView throws if the child already has a parent, so the view is first detached from
        // wherever it sits.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt on every data change, so any page shown may be stale.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
