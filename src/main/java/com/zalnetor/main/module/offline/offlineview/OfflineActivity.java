/*
 * Hosts three pages in a pager that cannot be swiped: channels (OchFragment), optional functions
 * (OopFragment) and one optional function's detail (OotFragment). It also writes data to a
 * connected BLE device. initView reads the intent extras, configures the fragments and opens the
 * page given by the "OopFragment" extra. OfflineVM's uc.ch switches between the first two pages.
 * uc.write triggers a CommonWriteUtil write of the pid's protocol data to the most recently
 * connected device.
 */
package com.zalnetor.main.module.offline.offlineview;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.dialog.TipSingleDialog;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_core.widget.NoScrollViewPager;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainOfflineBinding;
import com.zalnetor.main.module.guide.adapter.SectionsPagerAdapter;
import com.zalnetor.main.module.offline.offlinech.OchFragment;
import com.zalnetor.main.module.offline.offlineop.OopFragment;
import com.zalnetor.main.module.offline.offlineor.OotFragment;
import com.zalnetor.main.utils.walkie.common.CommonWriteUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineActivity extends BaseActivity<MainOfflineBinding, OfflineVM> {
    private String seriesName = "", walkieName = "";
    private int pid = 0, jump = 0;
    public BleDevice mBleDevice;
    private OchFragment och;
    private OopFragment oop;
    private OotFragment oot;
    private NoScrollViewPager pager;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private Bundle bundle;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_offline;
    }

    @Override
    public ToolBar initView() {
        Bundle extras = getIntent().getExtras();
        seriesName = extras.getString("seriesName");
        walkieName = extras.getString("walkieName");
        pid = extras.getInt("pid");
        // When the extra is absent, getInt returns 0, so a normal launch opens the channel page.
        jump = extras.getInt("OopFragment");
        och = new OchFragment();
        oop = new OopFragment();
        oot = new OotFragment();
        bundle = new Bundle();
        bundle.putString("seriesName", seriesName);
        // och and oop share this one bundle, so both receive name "_ch" along with seriesName and
        // pid.
        bundle.putString("name", "_ch");
        bundle.putInt("pid", pid);
        och.setArguments(bundle);
        oop.setArguments(bundle);
        // oot gets the launch extras themselves. When OopFragment starts this activity, they carry
        // its "_op_…" name and title.
        oot.setArguments(extras);
        fragments.add(och);
        fragments.add(oop);
        fragments.add(oot);
        fragmentManager = getSupportFragmentManager();
        pager = binding.viewpager;
        // Swiping is disabled, so pages change only through setCurrentItem calls.
        pager.setNoScroll(true);
        pager.setAdapter(new SectionsPagerAdapter(fragmentManager, fragments));
        pager.setCurrentItem(jump);
        binding.tvPlan.setText(extras.getString("pName"));
        // jump 2 is a detail launch from OopFragment. The toolbar shows the passed title, and the
        // header row and write button are hidden.
        if (jump == 2) {
            binding.rlTitle.setVisibility(View.GONE);
            binding.toolbar.setTiltle(extras.getString("title"));
            binding.btnWrite.setVisibility(View.GONE);

        } else {
            // extras is the same Bundle already given to oot, so this default still reaches
            // OotFragment's arguments even though it is added after setArguments.
            extras.putString("name","_op_A段频率模式");
        }
        return binding.toolbar;
    }

    @Override
    public void initData() {
        super.initData();
        // When several devices are connected, the last one in the list is used.
        if (BluUtils.getInstance().getmBle() != null && BluUtils.getInstance().getmBle().getConnectedDevices().size() > 0) {
            List<BleDevice> connectedDevices = BluUtils.getInstance().getmBle().getConnectedDevices();
            mBleDevice = connectedDevices.get(connectedDevices.size() - 1);
        }

    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public OfflineVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(OfflineVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uc.ch.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // 0 highlights the channel tab and shows page 0, 1 highlights the optional tab and
                // shows page 1, and any other value changes nothing.
                if (viewModel.uc.ch.get() == 0) {
                    binding.tvChannel.setBackground(getResources().getDrawable(R.drawable.round_blue_channel_5dp));
                    binding.tvChannel.setTextColor(getResources().getColor(R.color.white));
                    binding.tvOptional.setBackgroundResource(0);
                    binding.tvOptional.setTextColor(getResources().getColor(R.color.colorBaseBlue));
                    pager.setCurrentItem(0);

                } else if (viewModel.uc.ch.get() == 1) {
                    binding.tvChannel.setBackgroundResource(0);
                    binding.tvChannel.setTextColor(getResources().getColor(R.color.colorBaseBlue));
                    binding.tvOptional.setBackground(getResources().getDrawable(R.drawable.round_right_blue_channel_5dp));
                    binding.tvOptional.setTextColor(getResources().getColor(R.color.white));
                    pager.setCurrentItem(1);
                }

            }
        });
        viewModel.uc.write.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The connection is checked again at write time, and the device is re-read, so a
                // device connected after initData is still used.
                if (BluUtils.getInstance().getmBle() != null && BluUtils.getInstance().getmBle().getConnectedDevices().size() > 0) {
                    if (BluUtils.getInstance().getmBle() != null && BluUtils.getInstance().getmBle().getConnectedDevices().size() > 0) {
                        List<BleDevice> connectedDevices = BluUtils.getInstance().getmBle().getConnectedDevices();
                        mBleDevice = connectedDevices.get(connectedDevices.size() - 1);
                        String mName = seriesName;
                        // For series names containing "A36plus", walkieName is sent instead of the
                        // series name.
                        if (mName.contains("A36plus")) {
                            mName = walkieName;
                        }
                        // Sends the pid's protocol data to the device. Success shows a tip dialog,
                        // and errors are ignored.
                        CommonWriteUtil.init(getContext()).bleDevice(mBleDevice)
                                .setCHData(viewModel.getProtocolVO(pid))
                                .setmName(mName)
                                .setCallBack(new CommonWriteUtil.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        TipSingleDialog.with(getContext()).setTip(getString(com.zalnetor.basic_res.R.string.main_Write_frequency_success)).show();
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                })
                                .write();
                    } else {
                        ToastUtils.showShort(R.string.main_please_connect_to_device_first);
                    }

                } else {
                    ToastUtils.showShort(R.string.main_please_connect_to_device_first);
                }
            }
        });
    }
}
