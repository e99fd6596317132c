/*
 * Runs the Bluetooth device screen: it shows devices from the view model's scan list, lists
 * devices already connected, and connects to the one whose switch the user turns on. If GPS is
 * off, initView first offers to open location settings. Turning a switch on stops scanning, shows
 * a progress dialog and arms a 10-second timeout message on MyHeadler. A success or failure event
 * from BluVM removes that timeout, and a handshake success closes the screen 200 ms later. Every
 * delayed step goes through the same handler, so onDestroy clears its queue to stop them firing
 * after the activity is gone.
 */
package com.zalnetor.main.module.bluetooth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.databinding.Observable;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.utils.Utils;

import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainBluBinding;
import com.zalnetor.main.entity.BleRssiDevice;
import com.zalnetor.main.module.bluetooth.adapter.BluAdapter;
import com.zalnetor.main.module.bluetooth.adapter.BluConnAdapter;

import java.util.List;

public class BluActivity extends BaseActivity<MainBluBinding, BluVM> {

    private BluAdapter adapter;

    /**
     * The device whose switch was last turned on; success and failure handlers look up its row by
     * this reference.
     */
    private BleRssiDevice device;

    private List<BleDevice> bleDevices;
    private BluConnAdapter bluConnAdapter;

    /**
     * Message codes for MyHeadler; what 0 is used, without a constant, as the connection timeout.
     */
    private final int REFRESHITEM = 1;
    private static final int DIALOG_SHOW = 2;
    private static final int DIALOG_CLOSE = 3;

    private static final int ACTIVITY_CLOSE = 4;

    private MyHeadler headler;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_blu;
    }

    @Override
    public ToolBar initView() {

        // The adapter wraps the view model's own list, so items the view model adds show up once
        // the adapter is notified.
        adapter = new BluAdapter(viewModel.bleRssiDevices);

        binding.rv.setAdapter(adapter);
        headler = new MyHeadler();

        // 先把定位打开再说
        if (!Utils.isGpsOpen(getContext())) {
            TipDialog dialog = new TipDialog(getContext());
            dialog.setTip(getString(R.string.mian_str_open_the_gps)).setOnClickListener(new TipDialog.OnClickListener() {
                @Override
                public void yesClick(Layer layer, View v) {
                    //跳转GPS设置界面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // ACTIVITY_CLOSE is reused here as the request code; onActivityResult only
                    // calls super, so returning from settings neither closes nor restarts
                    // anything.
                    startActivityForResult(intent, ACTIVITY_CLOSE);

                }

                @Override
                public void noClick(Layer layer, View v) {

                }
            }).show();
        }

        return binding.toolbar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.filteredBluetoothName = getIntent().getStringExtra("filteredBluetoothName");
        // Marked as refreshing before the connected-device check; it is cleared here only when
        // connected devices exist, which is also the only case where bluConnAdapter is created and
        // the header is shown.
        viewModel.isRefresh.set(true);
        BluUtils bluUtils = BluUtils.getInstance();
        bluUtils.init(getContext());
        bleDevices = bluUtils.getmBle().getConnectedDevices();
        if (bleDevices != null && bleDevices.size() > 0) {
            bluConnAdapter = new BluConnAdapter(bleDevices);
            binding.rvConn.setAdapter(bluConnAdapter);

            viewModel.isRefresh.set(false);
            initHeader();
        }

        // The BLE instance must be handed to the view model before onBleStatus is called.
        viewModel.initBle(BluUtils.getInstance().getmBle());
        viewModel.onBleStatus();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uc.onButtonChangeObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                ToastUtils.showShort(com.zalnetor.basic_core.utils.Utils.getContext().getString(R.string.blu_connecting));
            }
        });

        viewModel.uc.onRefreshObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                ToastUtils.showShort(com.zalnetor.basic_core.utils.Utils.getContext().getString(R.string.blu_refreshing));
            }
        });

        // On failure the pending timeout is removed so it cannot finish the activity, and the
        // chosen row is switched back to not connected.
        viewModel.uc.bluConnFaile.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                headler.removeMessages(0);
                int index = adapter.getItemPosition(device);
                if (index != -1) {
                    adapter.getItem(index).setConn(false);
                    adapter.notifyItemChanged(index);
                }
                dismissDialog();
            }
        });

        viewModel.updatePosition.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                adapter.notifyItemChanged(viewModel.updatePosition.get());
            }
        });

        // Cancels the timeout and lets the handler mark the row connected and close the dialog.
        viewModel.uc.bluConnSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                headler.removeMessages(0);
                headler.sendEmptyMessage(REFRESHITEM);
            }
        });

        viewModel.uc.handSucceed.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                // Closing waits 200 ms so the close runs as a separate handler message after the
                // handshake callback returns.
                headler.sendEmptyMessageDelayed(ACTIVITY_CLOSE, 200);
            }
        });

        adapter.setSwitchStateChangeListener(new BluAdapter.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isChecked, BleRssiDevice _device) {

                Log.e("stateChangeListener", "查看执行的方法1" + isChecked);

                // Only turning a switch on is handled here; notifyChange fires observers even when
                // isRefresh was already false.
                if (isChecked) {
                    viewModel.isRefresh.set(false);
                    viewModel.isRefresh.notifyChange();
                    viewModel.onStopScan();
                    headler.sendEmptyMessage(DIALOG_SHOW);
                    // If neither a success nor a failure event removes this within 10000 ms, case
                    // 0 shows the failure message and finishes the activity.
                    headler.sendEmptyMessageDelayed(0, 10000);
                    device = _device;
                    // With no underlying device no connect is attempted, yet the dialog and
                    // timeout stay armed, so the screen closes after 10 s.
                    if (_device.getDevice() != null) {
                        viewModel.connect(_device.getDevice());
                    }
                }
            }
        });

        viewModel.uc.listChangeObservalbe.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                // Waits 200 ms on this thread before redrawing the whole list.
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                }
                adapter.notifyDataSetChanged();
            }
        });

        viewModel.uc.disconnectObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                finish();
            }
        });

    }

    /**
     * Shows the connected-device header and makes turning a switch off disconnect that device,
     * unless a scan refresh is in progress. After removal it checks bleDevices, the list handed to
     * BluConnAdapter, and hides the header when it is empty.
     */
    private void initHeader() {
        binding.rvConn.setVisibility(View.VISIBLE);
        binding.tvConn.setVisibility(View.VISIBLE);
        bluConnAdapter.setSwitchStateChangeListener(new BluConnAdapter.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isChecked, BleDevice _device) {
                Log.e("stateChangeListener", "查看执行的方法2");
                if (isChecked) {

                } else {
                    if (viewModel.isRefresh.get()) {
                        return;
                    }
                    viewModel.disConnect(_device);
                    try {
                        Thread.sleep(200);
                    } catch (Exception e) {
                    }
                    bluConnAdapter.remove(_device);
                    bluConnAdapter.notifyDataSetChanged();
                    if (bleDevices.isEmpty()) {

                        binding.rvConn.setVisibility(View.GONE);
                        binding.tvConn.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Created in initView, so its messages run on that thread's looper; every timed step of the
     * connect flow goes through it.
     */
    private class MyHeadler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case REFRESHITEM:
                    // If the chosen device is not in the scan list, the failure toast is shown but
                    // the activity stays open, unlike the timeout case.
                    int index = adapter.getItemPosition(device);
                    if (index != -1) {
                        adapter.getItem(index).setConn(true);
                        adapter.notifyItemChanged(index);
                    } else {
                        KLog.e("连接失败，请重启蓝牙");
                        ToastUtils.showShort(com.zalnetor.basic_core.utils.Utils.getContext().getString(R.string.blu_connection_failed));
                    }

                    dismissDialog();
                    break;

                case DIALOG_SHOW:
                    showDialog();
                    break;
                case 0:
                    dismissDialog();
                    KLog.e("连接失败，请重启蓝牙");
                    ToastUtils.showShort(com.zalnetor.basic_core.utils.Utils.getContext().getString(R.string.blu_connection_failed));
                    finish();

                    break;

                case ACTIVITY_CLOSE:
                    dismissDialog();
                    finish();
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Scanning is stopped and the refresh flag cleared so the shared BLE instance and bindings
        // are left idle; removing all handler messages keeps a pending timeout or close from
        // calling finish afterwards.
        BluUtils.getInstance().getmBle().stopScan();
        viewModel.isRefresh.set(false);
        viewModel.isRefresh.notifyChange();
        dismissDialog();
        if (headler != null) {
            headler.removeCallbacksAndMessages(null);

        }

    }
}
