/*
 * Shows an editable list of settings and keeps their values in one map, which is broadcast through
 * the view model whenever it changes. initData rebuilds the rows and the starting values from the
 * arguments and sends the starting map. It then creates the adapter over that same map and listens
 * for edits. An edit carrying the ItemWidget navigation marker opens AllChoicesActivity for that
 * row with the current model context; any other edit is stored and the whole map is broadcast
 * again.
 */
package com.zalnetor.main.module.allchoices.optional;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainOptionalBinding;
import com.zalnetor.main.entity.ItemWigetEntity;
import com.zalnetor.main.module.allchoices.AllChoicesActivity;
import com.zalnetor.main.module.allchoices.channel.adapter.CHAdapter;
import com.zalnetor.main.wiget.ItemWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionalFragment extends BaseFragment<MainOptionalBinding, OptionalVM> {
    private CHAdapter adapter;
    //左侧内置数据
    List<SystemBean> list = new ArrayList<>();
    //设置右边内置数据
    private Map<String, String> rightValue;

    /**
     * Model context read from the arguments and passed on unchanged when a sub-selection screen is
     * opened.
     */
    private String model;
    int modelId;
    private String walkieName;
    private String programValue;
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.main_optional;
    }


    /**
     * 初始化ToolBar
     */
    @Override
    public ToolBar initView() {
        mImmersionBar.reset().barColor(com.zalnetor.basic_res.R.color.white);
        mImmersionBar.reset().navigationBarColor(com.zalnetor.basic_res.R.color.black);
        return null;
    }


    //重写父类方法
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String leftValue = bundle.getString("leftValue");
            list = GsonUtil.jsonToList(leftValue, SystemBean.class);
            //接受右侧内置数据并赋值
            String right = bundle.getString("rightValue", "");
            model = bundle.getString("model");
            modelId = bundle.getInt("modelId");
            walkieName = bundle.getString("walkieName");
            programValue = bundle.getString("programValue", "");
            // When no right values are supplied, every row name maps to an empty string, so each
            // key exists before any edit arrives.
            if (StringUtils.isEmpty(right)) {
                rightValue = new HashMap<>();
                //给右边赋值为空
                for (SystemBean bean : list) {
                    rightValue.put(bean.getName(), "");
                }
            } else {
                //给右边初次赋值内置数据
                rightValue = GsonUtil.GsonToMaps(right);
            }
            // Sent before the adapter exists, so subscribers receive the starting values even if
            // no row is ever edited.
            viewModel.sendMessages(rightValue);

        }
        // setRv must run before getDataListener, because it creates the adapter that the listener
        // is attached to.
        setRv();
        adapter.getDataListener(new CHAdapter.ItemListener() {
            @Override
            public void getData(ItemWigetEntity entity) {
                KLog.e("执行了点击事件跳转");
                if (ItemWidget.class.getCanonicalName().equals(entity.getRightvalue())) {
                    KLog.e("执行了点击事件跳转1");
                    Bundle bundle = new Bundle();
                    // The key "OptionalFragment" with value 2 travels to the next screen together
                    // with the row name and the model context.
                    bundle.putInt("OptionalFragment", 2);
                    bundle.putString("name", entity.getLeftvalue());
                    bundle.putString("model", model);
                    bundle.putInt("modelId", modelId);
                    bundle.putString("walkieName", walkieName);
                    bundle.putString("programValue", programValue);
                    startActivity(AllChoicesActivity.class, bundle);
                    bundle.clear();
                } else {
                    KLog.e("执行了点击事件跳转2");
                    setPlan(entity);
                }
            }
        });
    }

    public void setRv() {
        // The adapter shares rightValue rather than copying it, so its internal writes and setPlan
        // both edit the same map.
        adapter = new CHAdapter(list, rightValue);
        binding.rv.setAdapter(adapter);
    }

    public void setPlan(ItemWigetEntity entity) {
        // A repeated key overwrites the earlier value, and the whole map is re-sent each time, not
        // just the change.
        rightValue.put(entity.getLeftvalue(), entity.getRightvalue());
        viewModel.sendMessages(rightValue);
    }
}
