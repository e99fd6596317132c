/*
 * Runs the DTMF screen. It inflates the main_dtmf layout, binds DTMFVM to the layout variable
 * viewModel and hands the toolbar to the base activity. It shows the change button the first time
 * any row reports focus through the shared flag in DTMFVM.
 */
package com.zalnetor.main.module.dtmf;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainDtmfBinding;

public class DTMFActivity extends BaseActivity<MainDtmfBinding, DTMFVM> {
        @Override
        public int initContentView(Bundle savedInstanceState) {
                return R.layout.main_dtmf;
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
        public void initViewObservable() {
                super.initViewObservable();
                // Rows flip this flag rather than set it, so every focus event triggers this
                // callback whatever the current value is.
                viewModel.uc.vlaueChangeobservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                        @Override
                        public void onPropertyChanged(Observable sender, int propertyId) {
                                // Once the button is shown it stays visible, because nothing here
                                // hides it again.
                                if(binding.btnChange.getVisibility()!=View.VISIBLE){
                                        binding.btnChange.setVisibility(View.VISIBLE);
                                }
                        }
                });
        }
}
