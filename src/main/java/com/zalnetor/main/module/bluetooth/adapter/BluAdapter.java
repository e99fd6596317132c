package com.zalnetor.main.module.bluetooth.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.zalnetor.main.R;
import com.zalnetor.main.entity.BleRssiDevice;

import java.util.List;

/**
 * Lists scanned devices with a switch per row; flipping the switch passes the row's device to the
 * listener.
 */
public class BluAdapter extends BaseQuickAdapter<BleRssiDevice, BaseViewHolder> implements OnItemClickListener {

    private OnSwitchStateChangeListener listener;

    public BluAdapter(List<BleRssiDevice> data) {
        super(R.layout.main_blu_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BleRssiDevice item) {
        helper.<ShSwitchView>getView(R.id.btn_ssv).setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                // The listener must be set before any row is bound, or flipping a switch throws a
                // NullPointerException.
                listener.onSwitchStateChange(isOn, item);
            }
        });
        // The "TIDRADIO " prefix is removed for display; a null or empty name shows as blank.
        helper.setText(R.id.tv_name, !TextUtils.isEmpty(item.getDevice().getBleName()) ? item.getDevice().getBleName().replace("TIDRADIO ", "") : "")
                .setText(R.id.tv_mac, item.getDevice().getBleAddress());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void setSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn, BleRssiDevice bleRssiDevice);
    }
}
