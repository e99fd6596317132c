/*
 * Shows the password-change screen from the mine_change layout, with a ChangeVM built through
 * AppViewModelFactory, and animates the change button while the request runs. The view model flips
 * onChangeStartObs when the request starts and onChangeFinishObs when it ends. The callbacks here
 * answer those flips by calling btnChange.start() and complete().
 */
package com.zalnetor.mine.module.change;

import android.os.Bundle;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.AppViewModelFactory;
import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;
import com.zalnetor.mine.databinding.MineChangeBinding;

public class ChangeActivity
        extends BaseActivity<MineChangeBinding, ChangeVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_change;
    }

    @Override
    public ToolBar initView() {
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ChangeVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(ChangeVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // The flag is toggled, not set to true, because ObservableBoolean only notifies when its
        // value changes. Every start therefore reaches this callback, whatever the current value
        // is.
        viewModel.uc.onChangeStartObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.btnChange.start();
            }
        });
        viewModel.uc.onChangeFinishObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.btnChange.complete();
            }
        });

    }

}
