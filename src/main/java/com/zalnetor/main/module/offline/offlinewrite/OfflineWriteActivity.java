/*
 * BaseActivity's overrides supply the layout, the binding variable and the view model. initView
 * then works in order: it reads the extras, sets the title and the radio name, loads the plans on
 * the calling thread, and builds the list adapter from whatever plansObs holds at that moment.
 * Each row pairs a plan's name with the same radio name.
 */
package com.zalnetor.main.module.offline.offlinewrite;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.greendao.OfflineBean;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainOfflineWriteBinding;
import com.zalnetor.main.module.offline.offlineview.OfflineActivity;

import java.util.ArrayList;

/**
 * Offline writing: lists the plans downloaded for the connected radio's series (extras
 * "seriesName" and "walkieName"); choosing one opens it in OfflineActivity, which writes it.
 */
public class OfflineWriteActivity extends BaseActivity<MainOfflineWriteBinding, OfflineWriteVM> {
    /**
     * Both stay null when the intent has no extras; they are passed on unchanged to the view model
     * and to the next screen.
     */
    private String seriesName;
    private String walkieName;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_offline_write;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public OfflineWriteVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // The factory supplies the HomeRepository that OfflineWriteVM's constructor needs.
        return ViewModelProviders.of(this, factory).get(OfflineWriteVM.class);
    }

    @Override
    public ToolBar initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            seriesName = extras.getString("seriesName");
            walkieName = extras.getString("walkieName");
        }
        binding.toolbar.setTiltle(getString(R.string.main_offline_write_title));
        binding.tvWalkie.setText(walkieName);
        // Must run before the adapter is built, because the adapter takes plansObs's list once;
        // later changes to plansObs do not reach it.
        viewModel.loadPlans(seriesName);
        BaseQuickAdapter<OfflineBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<OfflineBean, BaseViewHolder>(R.layout.main_offline_comm_item,
                        viewModel.plansObs.get() == null ? new ArrayList<>() : viewModel.plansObs.get()) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, OfflineBean item) {
                        holder.setText(R.id.tv_name, item.getFxName());
                        // Every row shows the same radio name next to its plan's name.
                        holder.setText(R.id.tv_value, walkieName);
                    }
                };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The bundle repeats the keys this screen reads, and adds pid and pName for the tapped
            // plan.
            OfflineBean plan = adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("seriesName", seriesName);
            bundle.putString("walkieName", walkieName);
            bundle.putInt("pid", plan.getPid());
            bundle.putString("pName", plan.getFxName());
            startActivity(OfflineActivity.class, bundle);
        });
        // The list is laid out vertically, one plan per row.
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(adapter);
        return binding.toolbar;
    }
}
