/*
 * Shows one repeater record that arrives as JSON text in the "value" intent extra. initData parses
 * that text into the view model, and the layout binds to it through BR.viewModel. initView pairs
 * each value TextView with its title row in two parallel lists. A main-thread handler fires 200 ms
 * after initData and hides the title of every value whose text is empty, so both lists must be
 * filled in initView before that message runs.
 */
package com.zalnetor.social.module.repeater;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialRepeaterBinding;
import com.zalnetor.social.entity.ReapeaterEntity;

import java.util.ArrayList;
import java.util.List;

public class RepeaterActivity extends BaseActivity<SocialRepeaterBinding, RepeaterVM> {

    /**
     * Index i in tvs and index i in titles must describe the same field; if titles is shorter than
     * tvs, the handler's titles.get(i) throws IndexOutOfBoundsException.
     */
    List<TextView> tvs = new ArrayList<>();
    List<LinearLayout> titles = new ArrayList<>();
    // Hides the title row of every field that ended up empty once the data is bound
    private Handler myHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            for (int i = 0; i < tvs.size(); i++) {
                if (StringUtils.isEmpty(tvs.get(i).getText().toString())) {
                    titles.get(i).setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_repeater;
    }

    @Override
    public ToolBar initView() {
        // The add order sets the pairing: thirteen value/title pairs, from bandM with tvBandM to
        // update with tvUpdate.
        tvs.add(binding.bandM);
        titles.add(binding.tvBandM);
        tvs.add(binding.feature);
        titles.add(binding.tvFeature);
        tvs.add(binding.city);
        titles.add(binding.tvCity);
        tvs.add(binding.downlink);
        titles.add(binding.tvDownlink);
        tvs.add(binding.uplink);
        titles.add(binding.tvUplink);
        tvs.add(binding.offset);
        titles.add(binding.tvOffset);
        tvs.add(binding.toneup);
        titles.add(binding.tvToneup);
        tvs.add(binding.down);
        titles.add(binding.tvDown);
        tvs.add(binding.call);
        titles.add(binding.tvCall);
        tvs.add(binding.use);
        titles.add(binding.tvUse);
        tvs.add(binding.opstatus);
        titles.add(binding.tvOpstatus);
        tvs.add(binding.coverage);
        titles.add(binding.tvCoverage);
        tvs.add(binding.update);
        titles.add(binding.tvUpdate);
        return binding.toolbar;
    }

    @Override
    public void initData() {
        super.initData();
        // If "value" is absent or empty, the view model keeps its default entity.
        String entity = getIntent().getExtras().getString("value", "");
        if (!StringUtils.isEmpty(entity))
            viewModel.setEntity(GsonUtil.GsonToBean(entity, ReapeaterEntity.class));

        // The check runs 200 ms after this method returns, so it reads the texts as bound at that
        // moment rather than now; handleMessage ignores the what code 0.
        myHandler.sendEmptyMessageDelayed(0, 200);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public RepeaterVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(RepeaterVM.class);
    }
}
