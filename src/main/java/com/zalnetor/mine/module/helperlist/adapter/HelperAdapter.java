/*
 * Binds each `HelperBean` into a `helper_item` row, putting `titleZh` into `tv_name` when the app
 * language is "zh" and `titleEn` otherwise. The list given to the constructor becomes the
 * adapter's data, so changes made to it elsewhere show up on the next redraw.
 */
package com.zalnetor.mine.module.helperlist.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.dao.HelperBean;
import com.zalnetor.mine.R;

import java.util.List;

/**
 * 帮助中心 Adapter
 */
public class HelperAdapter extends BaseQuickAdapter<HelperBean, BaseViewHolder> {

    public HelperAdapter(List<HelperBean> helperBeanList) {
        super(R.layout.helper_item, helperBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelperBean item) {
        if(Utils.getLanguage(getContext()).equals("zh")){
            helper.setText(R.id.tv_name, item.titleZh);
        }else{
            helper.setText(R.id.tv_name, item.titleEn);
        }

    }


}
