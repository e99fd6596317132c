/*
 * Binds scanned BleRssiDevice entries to list rows showing a name, an address and a toggle switch.
 * Which rows are switched on is remembered by Bluetooth address in onAddresses, so rebinding a
 * recycled row restores its own state. Each flip updates that set and then passes the new state
 * and the device to the listener set through setSwitchStateChangeListener.
 */
package com.zalnetor.main.module.bluetooth.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.zalnetor.main.R;
import com.zalnetor.main.entity.BleRssiDevice;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BluAdapter extends BaseQuickAdapter<BleRssiDevice, BaseViewHolder> implements OnItemClickListener {

    private OnSwitchStateChangeListener listener;

    /**
     * Keyed by address rather than position, so a row's switch state survives the list being
     * cleared, reordered or rebound.
     */
    private final Set<String> onAddresses = new HashSet<>();

    public BluAdapter(List<BleRssiDevice> data) {
        super(R.layout.main_blu_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BleRssiDevice item) {
        ShSwitchView switchView = helper.getView(R.id.btn_ssv);
        // Removing the old listener first means restoring the stored state cannot reach a callback
        // left over from the row this view showed before.
        switchView.setOnSwitchStateChangeListener(null);
        switchView.setOn(onAddresses.contains(item.getDevice().getBleAddress()));
        switchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (isOn) {
                    onAddresses.add(item.getDevice().getBleAddress());
                } else {
                    onAddresses.remove(item.getDevice().getBleAddress());
                }
                listener.onSwitchStateChange(isOn, item);
            }
        });
        // Removes every "TIDRADIO " occurrence from the name, e.g. "TIDRADIO ABC" shows as "ABC";
        // a null or empty name shows as blank.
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
