/*
 * Binds a plain list of strings to rows of the channel dialog item layout, each row showing its
 * string in the tv_channel text view.
 */
package com.zalnetor.main.module.index.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.main.R;

import java.util.List;

public class ChannelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChannelAdapter(List<String> data) {
        super(R.layout.main_channel_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.tv_channel,s);
    }
}
