/*
 * Shows OfflineSystemBean rows as a label and a value. The label comes from name or englishName
 * depending on the app language, and the value is looked up in mMap by name. Rows are hidden for
 * operation 6 or one fixed name, and show an icon for operation 5.
 */
package com.zalnetor.main.module.offline.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.main.R;
import com.zalnetor.main.module.offline.bean.OfflineSystemBean;

import java.util.List;
import java.util.Map;

public class OfflineAdapter extends BaseQuickAdapter<OfflineSystemBean, BaseViewHolder> {

    public OfflineAdapter(List<OfflineSystemBean> data) {
        super(R.layout.main_offline_comm_item, data);
        addChildClickViewIds(R.id.ll_root);
    }

    private Map<String, String> mMap;

    /**
     * Replacing the map re-binds every row, since any value may have changed.
     */
    public void setmMap(Map<String, String> map) {
        this.mMap = map;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, OfflineSystemBean item) {
        // convert only ever hides or shows views and never reverses either, so a reused holder
        // would keep another row's state; turning off recycling avoids that.
        holder.setIsRecyclable(false);
        if (item.operation == 6 || "信道编号".equals(item.name)) {
            holder.setGone(R.id.ll_root, true);
        }

        if (item.operation == 5) {
            holder.setVisible(R.id.iv, true);
        }
        if (Utils.getLanguage(getContext()).equals("zh")) {
            holder.setText(R.id.tv_name, item.name);
        } else {
            holder.setText(R.id.tv_name, item.englishName);
        }
        if(mMap!=null){
            // The lookup key is always name, even when englishName is shown; a missing key yields
            // null text.
            String value = mMap.get(item.name);
            holder.setText(R.id.tv_value, value);
        }

    }
}
