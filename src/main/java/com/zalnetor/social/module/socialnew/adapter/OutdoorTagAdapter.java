/*
 * Shows one page of a paged tag grid. The constructor copies only the slice of the full list that
 * belongs to page pagerI. getView reuses rows through a ViewHolder and fills in the tag name and
 * image. A "more" entry gets a fixed icon; other URLs either load directly or go through
 * Tools.glideMemberBackground. Row taps hand the row's bean to the TagClickListener when one is
 * set.
 */
package com.zalnetor.social.module.socialnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.bean.OutdoorTagBean;

import java.util.ArrayList;
import java.util.List;

public class OutdoorTagAdapter extends BaseAdapter {
    private Context mContext;
    private List<OutdoorTagBean> mList = new ArrayList<>();
    private TagClickListener mTagClickListener;


    public OutdoorTagAdapter(Context context, List<OutdoorTagBean> list, int pagerI, int everyPagerNum) {
        mContext = context;
        mList.clear();
        // Slice bounds: everyPagerNum 8 and pagerI 1 give start 8 and end 16. With 11 tags that
        // copies indices 8–10, so three items; a page past the end copies nothing.
        int start = pagerI * everyPagerNum;
        int end = start + everyPagerNum;
        for (int i = start; i < list.size(); i++) {
            if (i < end) {
                mList.add(list.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.outdoor_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.roundImageView = (RoundImageView) view.findViewById(R.id.iv_avatar);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both conditions must hold for the "more" icon; any other entry is treated as a real tag.
        if (mList.get(position).getId() == -1 && mList.get(position).getUrl().equals("more")) {
            Glide.with(mContext).load(R.drawable.icon_group_more).into(viewHolder.roundImageView);
        } else {
            // URLs containing "http" load directly, with the default avatar on error; other
            // values, including empty ones, go to Tools.glideMemberBackground.
            if (!StringUtils.isEmpty(mList.get(position).getUrl()) && mList.get(position).getUrl().contains("http")) {
                Glide.with(mContext).load(mList.get(position).getUrl()).error(R.mipmap.ic_default_avatar).into(viewHolder.roundImageView);
            }else{
                Tools.glideMemberBackground(mContext, viewHolder.roundImageView, mList.get(position).getUrl());
            }
        }
        viewHolder.textView.setText(mList.get(position).getName());

        // The click listener is set on every bind so that it captures the current position. It
        // reads mTagClickListener at tap time, so a listener set after binding still receives
        // taps.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTagClickListener != null) {
                    mTagClickListener.click(mList.get(position));
                }
            }
        });

        return view;
    }


    class ViewHolder {
        TextView textView;
        RoundImageView roundImageView;
    }

    /**
     * Passing null stops taps from being reported.
     */
    public void setOnTagClickListenner(TagClickListener listenner) {
        mTagClickListener = listenner;
    }

    public interface TagClickListener {
        void click(OutdoorTagBean tagBean);
    }
}
