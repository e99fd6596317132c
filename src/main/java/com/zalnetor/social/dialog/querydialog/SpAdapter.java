/*
 * Feeds a list of names to an adapter view, one inflated row per name. getCount sets how many rows
 * are asked for, and getView inflates a row binding only when no recycled view is offered. It
 * keeps that binding in the row's tag so later calls can reuse the row without inflating again.
 */
package com.zalnetor.social.dialog.querydialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnetor.social.databinding.SpItemBinding;

import java.util.List;

/**
 * Spinner entries of the repeater query dialog, one text row each.
 */
public class SpAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mNames;

    public SpAdapter(Context context, List<String> names) {
        this.mContext = context;
        this.mNames = names;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return mNames == null ? 0 : mNames.size();
    }

    @Override
    public String getItem(int position) {
        return mNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpItemBinding binding;
        if (convertView == null) {
            binding = SpItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
            // The binding goes into the tag so a recycled convertView can skip inflation; the else
            // branch relies on every reused row having passed through here first.
            binding.getRoot().setTag(binding);
        } else {
            binding = (SpItemBinding) convertView.getTag();
        }
        binding.tv.setText(mNames.get(position));
        return binding.getRoot();
    }
}
