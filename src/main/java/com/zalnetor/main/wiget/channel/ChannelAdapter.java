/*
 * Binds each frequency item to the single text view of a list row, showing its local value by
 * default or its English value once setChannel(false) is called.
 */
package com.zalnetor.main.wiget.channel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.main.R;

import java.util.List;

public class ChannelAdapter extends BaseQuickAdapter<SystemBean.FrequencyDataVOSBean, BaseViewHolder> {

    /**
     * Read at bind time, so a change only affects rows bound after it.
     */
    private boolean isChannel = true;

    public ChannelAdapter(List<SystemBean.FrequencyDataVOSBean> list) {
        super(R.layout.channel_dialog_item, list);
    }

    public void setChannel(boolean channel) {
        isChannel = channel;
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemBean.FrequencyDataVOSBean item) {
        if (isChannel) {
            holder.setText(R.id.tv, item.getDataValue());
        } else {
            holder.setText(R.id.tv, item.getDataEnglishValue());
        }
    }

}
