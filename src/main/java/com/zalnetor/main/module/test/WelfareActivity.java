/*
 * Screen that shows the welfare list: it inflates main_welfare, binds WelfareViewModel to the
 * layout's viewmodel variable and starts loading when data is initialised.
 */
package com.zalnetor.main.module.test;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainWelfareBinding;

public class WelfareActivity extends BaseActivity<MainWelfareBinding, WelfareViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_welfare;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public WelfareViewModel initViewModel() {
        // Builds the view model through the app factory, which supplies the repository constructor
        // argument.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(WelfareViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after the base setup and requests the "Android" category.
        viewModel.getWalfare("Android");
    }

    @Override
    public ToolBar initView() {
        // No ToolBar is supplied for this screen.
        return null;
    }
}
