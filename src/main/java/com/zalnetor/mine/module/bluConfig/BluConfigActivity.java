/*
 * Lets the user configure the Bluetooth connection screen, with the work done in BluConfigVM. The
 * layout is bound to the view model, which exposes state and commands. When the view model toggles
 * promissObs, this Activity shows a permission tips dialog. If the user allows it, the Activity
 * opens the Bluetooth screen, looked up by class name.
 */
package com.zalnetor.mine.module.bluConfig;

import android.os.Bundle;

import androidx.databinding.Observable;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.utils.PermissionsTipsUtils;
import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;
import com.zalnetor.mine.databinding.MineBluConfigBinding;

public class BluConfigActivity extends BaseActivity<MineBluConfigBinding, BluConfigVM> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_blu_config;
    }

    @Override
    public ToolBar initView() {
        // Preselects the spinner's third item (index 2) each time the view is built.
        binding.spBitrate.setSelection(2);
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fires on every toggle of promissObs, whatever its new value. The toggle only happens
        // after the Bluetooth-enabled check in onBluClickCommand.
        viewModel.uc.promissObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                PermissionsTipsUtils.INSTANCE.show(getContext(), 5, new PermissionsTipsUtils.OnAllowListener() {
                    @Override
                    public void allow() {
                        String bluActivityAddress = "com.zalnetor.main.module.bluetooth.BluActivity";//跳转地址
                        try {
                            // The target is resolved by name through reflection; if the class is
                            // missing, the error is only printed and nothing opens.
                            startActivity(Class.forName(bluActivityAddress));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }, false);

            }
        });


    }


}
