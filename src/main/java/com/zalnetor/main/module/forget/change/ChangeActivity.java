/*
 * Handles the last input step of password recovery, where the user enters a new password twice. It
 * masks both fields and builds ChangeVM through AppViewModelFactory so the repository is supplied.
 * It then copies the email, code, zone and flag from the launching intent into the view model
 * before the user can submit.
 */
package com.zalnetor.main.module.forget.change;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;

import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainChangeBinding;

public class ChangeActivity extends BaseActivity<MainChangeBinding, ChangeVM> {
        @Override
        public int initContentView(Bundle savedInstanceState) {
                return R.layout.main_change;
        }


        @Override
        public ToolBar initView() {
                // Setting the transformation in code hides the typed characters in both the
                // password and the confirmation field.
                binding.etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.etPswa.setTransformationMethod(PasswordTransformationMethod.getInstance());
                return binding.toolbar;
        }

        @Override
        public int initVariableId() {
                return BR.viewModel;
        }

        @Override
        public ChangeVM initViewModel() {

                // ChangeVM's only constructor also needs a HomeRepository, so it is obtained
                // through the app's factory.
                return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ChangeVM.class);
        }

        @Override
        public void initData() {
                super.initData();
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                        // getString returns null for a missing key, which leaves that field null
                        // for the request.
                        viewModel.emailObs.set(bundle.getString("email"));
                        viewModel.codeObs.set(bundle.getString("code"));
                        viewModel.currentPrefixObs.set(bundle.getString("zone"));
                        // A missing flag reads as 0, and ChangeVM treats that like any value other
                        // than 1, using the call without a zone.
                        viewModel.flagObs.set(bundle.getInt("flag"));
                }
        }
}
