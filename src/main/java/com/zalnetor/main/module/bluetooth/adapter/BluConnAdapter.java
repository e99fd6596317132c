/*
 * Lists BleDevice objects in the same row layout as the scan list. Each bind sets the switch to
 * on, and each flip only passes the new state and the device to the registered listener, with no
 * state kept in the adapter.
 */
package com.zalnetor.main.module.bluetooth.adapter;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.zalnetor.main.R;

import java.util.List;

public class BluConnAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {

    private OnSwitchStateChangeListener listener;

    public BluConnAdapter(List<BleDevice> data) {
        super(R.layout.main_blu_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BleDevice item) {
        // With recycling off, each row keeps its own switch view and listener instead of reusing
        // one bound to another device.
        helper.setIsRecyclable(false);
        ShSwitchView shSwitchView = helper.getView(R.id.btn_ssv);
        // Every bind resets the switch to on, whatever the user last set it to.
        shSwitchView.setOn(true);
        shSwitchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                listener.onSwitchStateChange(isOn, item);
            }
        });
        helper.setText(R.id.tv_name, item.getBleName()).setText(R.id.tv_mac, item.getBleAddress());
    }

    public void setSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn, BleDevice bleDevice);
    }
}
