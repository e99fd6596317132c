/*
 * Shows one offline device's channel settings. initData reads seriesName, name and pid from the
 * arguments, parses the row list from getLeftValue into list, and attaches it to an
 * OfflineAdapter. It then loads the per-channel value maps and, 50 ms later through mHandler,
 * shows channel 0's values. Picking a channel in ChannelDialog updates the CH label, stores the
 * index in positions and asks the view model for that channel's map. That map reaches the adapter
 * through the uiValueobs callback.
 */
package com.zalnetor.main.module.offline.offlinech;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainOfflineChBinding;
import com.zalnetor.main.module.offline.adapter.OfflineAdapter;
import com.zalnetor.main.module.offline.bean.OfflineSystemBean;
import com.zalnetor.main.wiget.channel.ChannelDialog;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 信道
 */
public class OchFragment extends BaseFragment<MainOfflineChBinding, OchVM> {

    /**
     * Message code that makes mHandler publish the first channel's values.
     */
    private final int GET_UI_VALUES = 0;

    private String seriesName = "";
    private String name = "";
    private int pid = 0;
    private OfflineAdapter offlineAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.main_offline_ch;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {

        // The fragment must be created with arguments holding these three keys.
        Bundle arguments = getArguments();
        seriesName = arguments.getString("seriesName");
        name = arguments.getString("name");
        pid = arguments.getInt("pid");

        /**
         * 获取左订阅
         */

        String leftValue = viewModel.getLeftValue(seriesName);

        // Replaces the initial empty list; the dialog later reads list.get(0), so the parsed JSON
        // must yield at least one row.
        list = GsonUtil.jsonToList(leftValue, OfflineSystemBean.class);

        offlineAdapter = new OfflineAdapter(list);
        binding.rv.setAdapter(offlineAdapter);

        /**
         * 获取信道列表
         */
        viewModel.getCHList(pid);
        // Posting defers the first uiValueobs update until after the current initialization pass
        // on the main thread.
        mHandler.sendEmptyMessageDelayed(GET_UI_VALUES, 50);

        super.initData();
    }

    @Override
    public ToolBar initView() {
        return null;
    }

    @Override
    public OchVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(OchVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Every new value map replaces the adapter's map and re-binds all rows.
        viewModel.uiValueobs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                /**
                 * 更新UI
                 */
                offlineAdapter.setmMap(viewModel.uiValueobs.get());

            }
        });

        // Fires on each toggle from onCHClickCommand: hides the keyboard, then opens the channel
        // picker over the first row's frequency list, scrolled to the last chosen index.
        viewModel.uc.showCHDialogObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Tools.closeKeybord(binding.layout_2);

                ChannelDialog.with(getContext())
                        .scrollTo(positions)
                        .setDatas(list.get(0).frequencyDataVOS)
                        .setOnClickListener(new ChannelDialog.OnClickListener() {
                            @Override
                            public void onItemClick(Layer layer, int positions) {
                                L.INSTANCE.e("信道弹窗1");
                                // The label is "CH " plus the chosen entry's data value; the same
                                // index also selects the value map, so the frequency list and
                                // opListobs must share one order.
                                binding.tvCh.setText("CH " + list.get(0).frequencyDataVOS.get(positions).getDataValue());
                                // Qualified to reach the fragment field, since the listener
                                // parameter of the same name shadows it; the next dialog opens at
                                // this index.
                                OchFragment.this.positions = positions;
                                viewModel.getUIVlaue(positions);
                                layer.dismiss();
                            }
                        }).show();
            }
        });
    }

    /**
     * Last chosen channel index, starting at 0 to match the default channel loaded in initData.
     */
    int positions = 0;

    List<OfflineSystemBean> list = new ArrayList<>();


    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_UI_VALUES) {
                viewModel.getUIVlaue(0);
            }
        }
    };

}
