/*
 * Shows the option rows for one operation and broadcasts the chosen values as JSON whenever they
 * change. initView reads three arguments: "leftValue" (a JSON list of SystemBean rows),
 * "rightValue" (a JSON map of earlier choices) and "opName". It fills the shared rightValue map,
 * builds CHAdapter from the list and that map, and wires the adapter's item listener to setPlan.
 * Each pick updates the map and resends the whole map through OtherVM.sendDTMFMessages, keyed by
 * the operation name.
 */
package com.zalnetor.main.module.allchoices.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainOtherBinding;
import com.zalnetor.main.entity.ItemWigetEntity;
import com.zalnetor.main.module.allchoices.channel.adapter.CHAdapter;
import com.zalnetor.main.wiget.ItemWidget;
import com.zalnetor.social.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherFragment extends BaseFragment<MainOtherBinding, OtherVM> {

    private String modelValue;
    /**
     * Maps each row name (the SystemBean name, later the entity's left value) to its selected
     * value; setPlan changes it in place, and setRv hands it to the adapter.
     */
    private Map<String, String> rightValue;//右边选取的值
    List<SystemBean> list = new ArrayList<>();
    private CHAdapter adapter;
    private String opName;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.main_other;
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ToolBar initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {

            String json = bundle.getString("leftValue");//下拉集合
            KLog.e("执行了OtherFragment+json==" + json);

            opName = bundle.getString("opName");//操作栏
            KLog.e("执行了opName==" + opName);

            // If the list JSON is empty, list stays the initial empty ArrayList and rightValue is
            // never assigned, so it is still null.
            if (!StringUtils.isEmpty(json)) {
                //将json转为list
                list = GsonUtil.jsonToList(json, SystemBean.class);
                modelValue = bundle.getString("rightValue", "");
                KLog.e("执行了OtherFragment+modelValue==" + modelValue);
                // With no saved choice, every row is seeded with "" so each row name has a key,
                // and that blank map is published at once under the unmapped opName.
                if (StringUtils.isEmpty(modelValue)) {
                    //说明没有选值
                    rightValue = new HashMap<>();
                    for (SystemBean bean : list) {
                        rightValue.put(bean.getName(), "");
                    }
                    viewModel.sendDTMFMessages(opName, rightValue);
                } else {
                    // Saved choices are restored from the JSON map, and nothing is sent until the
                    // user picks a value.
                    rightValue = GsonUtil.GsonToMaps(modelValue);

                }
            }
            setRv();
            //获取选中的项
            adapter.getDataListener(new CHAdapter.ItemListener() {
                @Override
                public void getData(ItemWigetEntity entity) {
                    setPlan(entity);
                }
            });
        }
        // The adapter reports its validation results here: valid hides the tip, an error shows the
        // frequency error, and out-of-range shows the allowed range.
        adapter.setCallBack(new ItemWidget.FxCallBack() {


            @Override
            public void onSuccess() {
                //隐藏提示
                binding.tvTip.setVisibility(View.GONE);

            }

            @Override
            public void onError() {
                binding.tvTip.setVisibility(View.VISIBLE);
                binding.tvTip.setText(R.string.main_frequency_error);

            }

            @Override
            public void onOut(String pinlv) {
                if (!StringUtils.isEmpty(pinlv)) {
                    try {
                        binding.tvTip.setVisibility(View.VISIBLE);
                        // The range arrives joined by underscores, so a value like "400_470" is
                        // shown after the out-of-range text as "400-470".
                        binding.tvTip.setText(getString(R.string.main_out_of_range) + " " + pinlv.replace("_", "-"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return null;
    }


    @Override
    public OtherVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(OtherVM.class);
    }

    /**
     * 控制显示
     */
    public void setRv() {
        L.INSTANCE.e("list===" + list);
        L.INSTANCE.e("rightValue===" + rightValue);
        L.INSTANCE.e("opName===" + opName);
        // This must run before the listeners below are attached, since those calls use this
        // adapter instance.
        adapter = new CHAdapter(list, rightValue);
        adapter.setOpName(opName);
        binding.rv.setAdapter(adapter);
    }

    public void setPlan(ItemWigetEntity entity) {
        KLog.d("ItemWigetEntity", "ItemWigetEntity==" + entity.getRightvalue());
        // Adds or overwrites the row's entry, so each send carries the full map and not just the
        // row that changed.
        rightValue.put(entity.getLeftvalue(), entity.getRightvalue());
        // The two band frequency modes are renamed to their Chinese operation names, and "DTMF"
        // gets "码" appended; any other name passes through unchanged. Because the name is part of
        // the message token, this decides which listeners receive the values.
        String newOpName = opName;
        if ("A Band Frequency Mode".equals(opName)) {
            newOpName = "A段频率模式";
        } else if ("B Band Frequency Mode".equals(opName)) {
            newOpName = "B段频率模式";
        } else if ("DTMF".equals(opName)) {
            newOpName = opName + "码";
        }
        viewModel.sendDTMFMessages(newOpName, rightValue);
    }
}
