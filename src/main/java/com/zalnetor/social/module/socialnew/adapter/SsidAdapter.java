/*
 * Shows each string of the list in the tv_channel view of an aprs_ssid_dialog row.
 */
package com.zalnetor.social.module.socialnew.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.social.R;

import java.util.List;

public class SsidAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SsidAdapter(List<String> data) {
        super(R.layout.aprs_ssid_dialog, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_channel, item);
    }


}
