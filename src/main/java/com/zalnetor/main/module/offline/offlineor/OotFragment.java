/*
 * Shows the detail list for one optional function, chosen by the "_op_…" page name in its
 * arguments. initData uses that name both for the layout lookup and, through the delayed handler
 * message, for OotVM.getOTList. The uiValueobs callback then copies each published map into the
 * adapter, as in OopFragment.
 */
package com.zalnetor.main.module.offline.offlineor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainOfflineOtBinding;
import com.zalnetor.main.module.offline.adapter.OfflineAdapter;
import com.zalnetor.main.module.offline.bean.OfflineSystemBean;

import java.util.ArrayList;
import java.util.List;

public class OotFragment extends BaseFragment<MainOfflineOtBinding, OotVM> {
    private final int GET_UI_VALUES = 0;
    private String seriesName = "",name="";
    private int pid = 0;
    private OfflineAdapter offlineAdapter;
    List<OfflineSystemBean> list = new ArrayList<>();
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_UI_VALUES:
                    // name is passed on so that OotVM can pick the matching nested entry out of
                    // the optional-function map.
                    viewModel.getOTList(pid,name);
                    break;
            }
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.main_offline_ot;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // Without arguments, nothing is loaded and no adapter or handler message is created.
        if (arguments != null) {
            seriesName = arguments.getString("seriesName");
            name = arguments.getString("name");
            pid = arguments.getInt("pid");
            // Unlike OopFragment, the layout key is the page name itself, for example "_op_FM".
            list = GsonUtil.jsonToList(viewModel.getLeftValue(seriesName,name), OfflineSystemBean.class);
            offlineAdapter = new OfflineAdapter(list);
            binding.rv.setAdapter(offlineAdapter);
            mHandler.sendEmptyMessageDelayed(GET_UI_VALUES, 50);
        }

    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public OotVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(OotVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiValueobs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The whole adapter map is replaced with the map that getOTList just published.
                offlineAdapter.setmMap(viewModel.uiValueobs.get());
            }
        });
    }
    @Override
    public ToolBar initView() {
        return null;
    }
    
}
