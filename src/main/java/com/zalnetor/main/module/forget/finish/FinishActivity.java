/*
 * Hosts the main_finish layout with FinishVM bound as its viewModel variable; initView returns
 * null, so this screen hands the base activity no toolbar.
 */
package com.zalnetor.main.module.forget.finish;

import android.os.Bundle;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainFinishBinding;

public class FinishActivity extends BaseActivity<MainFinishBinding, FinishVM> {
    @Override
    public ToolBar initView() {
        return null;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_finish;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
