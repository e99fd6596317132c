/*
 * Shows a per-channel settings editor. initData reads the arguments bundle, taking the field
 * definitions (list) from the "leftValue" JSON and the per-channel value rows (planList) from the
 * "rightValue" JSON, or building blank rows when that is empty. setRv builds a fresh CHAdapter for
 * one channel row, marks model-specific fields as not editable for that channel index, and routes
 * each edit to setPlan, which writes the row back and pushes the whole planList through
 * CHVM.sendMessages. Flipping the view model's dialog flag opens a channel picker; its choice
 * updates the header, records the index in numbers and re-renders through setRv.
 */
package com.zalnetor.main.module.allchoices.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainChBinding;
import com.zalnetor.main.entity.ItemWigetEntity;
import com.zalnetor.main.module.allchoices.channel.adapter.CHAdapter;
import com.zalnetor.main.wiget.ItemWidget;
import com.zalnetor.main.wiget.channel.ChannelNewDialog;
import com.zalnetor.soldera.global.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CHFragment extends BaseFragment<MainChBinding, CHVM> {
    /**
     * Per-channel rows parsed from the "rightValue" argument; when non-empty they seed planList.
     */
    private List<Map<String, String>> mapList = new ArrayList<>();
    private CHAdapter adapter;
    /**
     * Blank rows built when no "rightValue" is given, one per entry of the first definition's
     * frequency data list, each keyed by every definition name with an empty value.
     */
    private List<Map<String, String>> maps;
    /**
     * Working per-channel value maps indexed by channel position; setPlan replaces entries and
     * each change is sent to CHVM.
     */
    List<Map<String, String>> planList;
    /**
     * Field definitions parsed from "leftValue"; element 0's frequency data list supplies the
     * channel labels and the picker values.
     */
    List<SystemBean> list = new ArrayList<>();
    /**
     * Index last chosen in the channel picker, reused as the dialog's scroll target.
     */
    int positions = 0;
    private String modelName = "";
    /**
     * Picker indices the user has chosen, each added at most once, handed to the dialog on every
     * open.
     */
    List<Integer> numbers =new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.main_ch;
    }

    @Override
    public ToolBar initView() {
        mImmersionBar.reset().barColor(com.zalnetor.basic_res.R.color.white);//改一下状态栏颜色
        mImmersionBar.reset().navigationBarColor(com.zalnetor.basic_res.R.color.black);//改一下底部虚拟键颜色
        // planList is created here, so initView has to run before initData or setRv use it.
        planList = new ArrayList<>();

        ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) binding.rv.getItemAnimator()).setChangeDuration(0);
        return null;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CHVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(CHVM.class);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Runs on every flip of the flag, and CHVM toggles it on each click, so every click opens
        // the dialog.
        viewModel.uc.showCHDialogObservable.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Half a second later a SUCCESS message is sent under this fragment's class name
                // for Messenger subscribers.
                binding.rv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Messenger.getDefault().sendNoMsg(CHFragment.class.getCanonicalName() + "SUCCESS");
                    }
                }, 500);
                Tools.closeKeybord(binding.layout_2);
            List<ChannelNewBean> list = new ArrayList<>();

                // Builds one picker entry per planList row that has a matching frequency data
                // value; the flag is false when the row holds a non-empty value under the key read
                // into indexNum and true otherwise. Integer.parseInt throws if a data value is not
                // an integer.
                for (int i1 = 0; i1 < planList.size(); i1++) {
                    Map<String,String>map = planList.get(i1);
                    String indexNum = map.get("\u63a5\u6536\u9891\u7387");
                    if (CHFragment.this.list!=null&&CHFragment.this.list.size()>0&&CHFragment.this.list.get(0).getFrequencyDataVOS().size()>i1){
                        String indexsss = CHFragment.this.list.get(0).getFrequencyDataVOS().get(i1).getDataValue();
                        ChannelNewBean channelNewBean;
                        if (indexNum!=null&&!TextUtils.isEmpty(indexNum)){
                            channelNewBean = new ChannelNewBean(Integer.parseInt(indexsss),false);
                        }else {
                            channelNewBean = new ChannelNewBean(Integer.parseInt(indexsss),true);
                        }
                        list.add(channelNewBean);
                    }
                }
                ChannelNewDialog.with(getContext())
                        .setTargetView(binding.layout_2)
                        .scrollTo(positions)
                        .setNumbers(numbers)
                        .setDatas(list)
                        .setOnClickListener(new ChannelNewDialog.OnClickListener() {
                            @Override
                            public void onItemClick(Layer layer, int pos) {
                                // Positions past the end of the frequency data list are ignored,
                                // but the dialog is dismissed either way.
                                if (CHFragment.this.list.size()>0&&CHFragment.this.list.get(0).getFrequencyDataVOS().size()>pos){
                                    binding.tvCh.setText("CH "+CHFragment.this.list.get(0).getFrequencyDataVOS().get(pos).getDataValue());
                                    positions = pos;
                                    if (!numbers.contains(pos)){
                                        numbers.add(pos);
                                    }
                                    setRv(pos);
                                }
                                layer.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();



        // Without arguments, list stays empty and mapList and maps keep their initial values, so
        // the list.get(0) calls below need the bundle to supply definitions.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String typeData = bundle.getString("rightValue");
            modelName = bundle.getString("model");
            String gs = bundle.getString("leftValue");
            list = GsonUtil.jsonToList(gs, SystemBean.class);
            if (!StringUtils.isEmpty(typeData)){
                mapList= GsonUtil.GsonToListMaps(typeData);
            }else {
                maps = new ArrayList<>();
                Map map = new HashMap<>();
                for (int i = 0; i < list.get(0).getFrequencyDataVOS().size(); i++) {
                    for (SystemBean systemBean : list) {
                        map.put(systemBean.getName(),"");
                    }
                    maps.add(map);
                }
            }
        }

        // Rows from the arguments take precedence; otherwise the blank rows are used and pushed to
        // CHVM straight away.
        if (mapList != null&&mapList.size()!=0) {
            planList.addAll(mapList);
        } else {
            planList.addAll(maps);
            viewModel.sendMessages(planList);
        }
        // Channel 0 is shown first, with its label in the header.
        setRv(0);
        binding.tvCh.setText("CH "+list.get(0).getFrequencyDataVOS().get(0).getDataValue());
        //发送数据
        viewModel.sendMessages(planList);
        // The item widget gets the first definition with an empty value map; each selection it
        // reports re-renders the list for that entity's position.
        binding.iw.setList(list.get(0),new HashMap<>());
        binding.iw.getDataListener(new ItemWidget.ItemListener() {
            @Override
            public void getData(ItemWigetEntity entity) {
                setRv(entity.getPosition());
            }
        });
    }


    /**
     * Rebuilds the adapter for one channel position. A position beyond planList falls back to the
     * last row, e.g. with 3 rows position 5 shows row 2; planList must be non-empty or the
     * fallback index is -1.
     */
    public void setRv(int position) {
        if (planList.size() > position) {
            adapter = new CHAdapter(list, planList.get(position));
        } else {
            adapter = new CHAdapter(list, planList.get(planList.size() - 1));
        }
        // Per model, mark the fields that are locked for the given channel
        if ("TD-H5".equals(modelName)) {
            Map<String, Boolean> map = new HashMap<>();
            // For this model: positions 0–29 lock two keys, 7–13 lock two more, and 54 upward lock
            // one; e.g. position 10 locks four keys, position 40 locks none.
            if (position < 30) {
                map.put("\u63a5\u6536\u9891\u7387", false);
                map.put("\u53d1\u5c04\u9891\u7387", false);
            }
            if (7 <= position && position <= 13) {
                map.put("\u53d1\u5c04\u529f\u7387", false);
                map.put("\u4fe1\u9053\u5e26\u5bbd", false);
            }
            if (position >= 54) {
                map.put("\u53d1\u5c04\u9891\u7387", false);
            }
            adapter.setEdit(map);
        }
        // Same rules for these five model names, except the single-key lock covers only 54–187 and
        // positions 188–198 lock nine keys.
        if ("TD-H8 GMRS".equals(modelName)||"TD-H3 GMRS".equals(modelName)||"TD-H3 Plus GMRS".equals(modelName)||"TD-H8 3rd Gen GMRS".equals(modelName)
            ||"TD-H9 GMRS".equals(modelName)
        ) {
            Map<String, Boolean> map = new HashMap<>();
            if (position < 30) {
                map.put("\u63a5\u6536\u9891\u7387", false);
                map.put("\u53d1\u5c04\u9891\u7387", false);
            }
            if (7 <= position && position <= 13) {
                map.put("\u53d1\u5c04\u529f\u7387", false);
                map.put("\u4fe1\u9053\u5e26\u5bbd", false);
            }
            if (54 <= position && position <= 187) {
                map.put("\u53d1\u5c04\u9891\u7387", false);
            }

            if (188 <= position && position <= 198) {
                map.put("\u63a5\u6536\u9891\u7387", false);
                map.put("\u53d1\u5c04\u9891\u7387", false);

                map.put("\u8df3\u9891", false);
                map.put("\u89e3\u7801", false);
                map.put("\u7f16\u7801", false);
                map.put("\u53d1\u5c04\u529f\u7387", false);
                map.put("\u7e41\u5fd9\u9501\u5b9a", false);
                map.put("PTT-ID", false);
                map.put("\u4fe1\u9053\u540d\u79f0", false);
            }
            adapter.setEdit(map);
        }

        // Ranges here are shifted: 0–30 and 8–14 as above, 31–116 lock one key, 117–127 lock nine
        // keys.
        if ("UV5X".equals(modelName)) {
            Map<String, Boolean> map = new HashMap<>();
            if (position <= 30) {
                map.put("\u63a5\u6536\u9891\u7387", false);
                map.put("\u53d1\u5c04\u9891\u7387", false);
            }
            if (8 <= position && position <= 14) {
                map.put("\u53d1\u5c04\u529f\u7387", false);
                map.put("\u4fe1\u9053\u5e26\u5bbd", false);
            }
            if (31 <= position && position <= 116) {
                map.put("\u53d1\u5c04\u9891\u7387", false);
            }
            if (117 <= position && position <= 127) {
                map.put("\u63a5\u6536\u9891\u7387", false);
                map.put("\u53d1\u5c04\u9891\u7387", false);
                map.put("\u89e3\u7801", false);
                map.put("\u7f16\u7801", false);
                map.put("\u53d1\u5c04\u529f\u7387", false);
                map.put("\u7e41\u5fd9\u9501\u5b9a", false);
                map.put("PTT-ID", false);
                map.put("\u4fe1\u9053\u540d\u79f0", false);
                map.put("\u4fe1\u4ee4\u7801", false);
            }
            adapter.setEdit(map);
        }
        binding.rv.setAdapter(adapter);
        // Snapshot of the shown row's values for every definition name, taken once per setRv after
        // any edit locks are applied; every later edit of this adapter is merged into this same
        // map.
        Map mapCH = new HashMap<String, String>();
        for (SystemBean systemBean : list) {
            mapCH.put(systemBean.getName(), adapter.getmMap().get(systemBean.getName()));
        }
        adapter.getDataListener(new CHAdapter.ItemListener() {
            @Override
            public void getData(ItemWigetEntity entity) {
                // position is the value passed to setRv, captured by the listener, so edits are
                // stored at that index even when the fallback row was displayed.
                setPlan(entity, position, mapCH);
            }
        });

        // Adapter outcomes are forwarded on Messenger under this class name with a SUCCESS, ERROR
        // or OUT suffix; OUT is sent only with a non-empty message.
        adapter.setCallBack(new ItemWidget.FxCallBack() {
            @Override
            public void onSuccess() {
                Messenger.getDefault().sendNoMsg(CHFragment.class.getCanonicalName() + "SUCCESS");
            }

            @Override
            public void onError() {
                Messenger.getDefault().sendNoMsg(CHFragment.class.getCanonicalName() + "ERROR");
            }

            @Override
            public void onOut(String msg) {
                if (!StringUtils.isEmpty(msg)) {
                    Messenger.getDefault().send(msg, CHFragment.class.getCanonicalName() + "OUT");
                }
            }
        });

    }

    /**
     * Puts the edited value under its left-hand key, replaces the row at position with the merged
     * map, then sends the entire planList, not just the changed row.
     */
    public void setPlan(ItemWigetEntity entity, int position, Map<String, String> mamps) {
        mamps.put(entity.getLeftvalue(), entity.getRightvalue());
        planList.set(position, mamps);
        viewModel.sendMessages(planList);
    }

    /**
     * Replaces planList wholesale with the parsed JSON and shows channel 0; the header text,
     * positions and numbers are left as they were.
     */
    public void setDefaultValue(String data) {
        planList = GsonUtil.GsonToListMaps(data);
        setRv(0);
    }

}
