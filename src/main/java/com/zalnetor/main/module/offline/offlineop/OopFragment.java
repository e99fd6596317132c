/*
 * Shows the optional-function list for one device series and fills it with stored offline values.
 * initData reads seriesName, name and pid from the arguments. It builds the rows from the JSON
 * that OopVM.getLeftValue returns, attaches an OfflineAdapter, and posts a message so that, 50 ms
 * later, the handler asks the view model for the value map. initViewObservable pushes each new
 * uiValueobs map into the adapter and opens OotFragment, through a new OfflineActivity, for rows
 * whose operation is 5. It uses offlineAdapter, which initData creates, so initData must run
 * first.
 */
package com.zalnetor.main.module.offline.offlineop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainOfflineOpBinding;
import com.zalnetor.main.module.offline.adapter.OfflineAdapter;
import com.zalnetor.main.module.offline.bean.OfflineSystemBean;
import com.zalnetor.main.module.offline.offlineview.OfflineActivity;

import java.util.ArrayList;
import java.util.List;

public class OopFragment extends BaseFragment<MainOfflineOpBinding, OopVM> {
    /**
     * Message code that the handler treats as a request to load the value map for pid.
     */
    private final int GET_UI_VALUES = 0;
    private String seriesName = "",name="";
    private int pid = 0;
    private OfflineAdapter offlineAdapter;

    int positions = 0;
    List<OfflineSystemBean> list=new ArrayList<>();

    /**
     * Bound to the main looper, so getOPList and the uiValueobs callback it triggers run on the UI
     * thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_UI_VALUES:
                    viewModel.getOPList(pid);
                    break;
            }
        }
    };
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.main_offline_op;
    }
    @Override
    public void initData() {
        super.initData();
        // The arguments are not null-checked here. OfflineActivity always sets them, passing
        // seriesName, pid and name "_ch".
        Bundle arguments = getArguments();
        seriesName = arguments.getString("seriesName");
        name = arguments.getString("name");
        pid = arguments.getInt("pid");
        // The row layout comes from the JSON stored for this series under "_op". The name argument
        // plays no part in this lookup.
        list =GsonUtil.jsonToList(viewModel.getLeftValue(seriesName),OfflineSystemBean.class);
        offlineAdapter=new OfflineAdapter(list);
        binding.rv.setAdapter(offlineAdapter);
        // The value lookup runs on a later main-thread pass, 50 ms after initData, rather than
        // inside it.
        mHandler.sendEmptyMessageDelayed(GET_UI_VALUES, 50);

    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public OopVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(OopVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiValueobs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Each set on uiValueobs replaces the adapter's whole value map, so rows show the
                // latest map from getOPList.
                offlineAdapter.setmMap(viewModel.uiValueobs.get());
            }
        });
        offlineAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // operation 5 opens the item's sub-page (page index 2) in a new OfflineActivity
                if (offlineAdapter.getItem(position).operation == 5) {
                    Bundle bundle = new Bundle();
                    // OfflineActivity reads this key as its start page. Value 2 selects
                    // OotFragment and hides the header row and the write button.
                    bundle.putInt("OopFragment", 2);
                    bundle.putInt("pid", pid);
                    bundle.putString("seriesName", seriesName);
                    // The title is the row's name when the language is "zh" and its englishName
                    // otherwise.
                    if (Utils.getLanguage(getContext()).equals("zh")){
                        bundle.putString("title", offlineAdapter.getItem(position).name);
                    }else {
                        bundle.putString("title", offlineAdapter.getItem(position).englishName);
                    }
                    // Turns the row name into the "_op_"-prefixed page name that OotVM.getOTList
                    // switches on. Any other row name leaves "name" unset, so OotFragment receives
                    // null and OotVM's null guard applies.
                    switch (offlineAdapter.getItem(position).name){
                        case "A段频率模式":
                            bundle.putString("name","_op_A段频率模式");
                            break;
                        case "B段频率模式":
                            bundle.putString("name","_op_B段频率模式");
                            break;
                        case "FM":
                            bundle.putString("name","_op_FM");
                            break;
                        case "DTMF码":
                            bundle.putString("name","_op_DTMF码");
                        break;
                    }
                    startActivity(OfflineActivity.class, bundle);
                }
            }
        });
    }
    @Override
    public ToolBar initView() {
        return null;
    }
}
