/*
 * Handles the first step of password recovery, a choice between phone and email drawn as two
 * radio-style icons. The activity listens to ForgetVM's two flags. Whichever flag flips marks its
 * own icon selected and the other unselected, so the last click decides what is shown.
 */
package com.zalnetor.main.module.forget;

import android.os.Bundle;

import androidx.databinding.Observable;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainForgetBinding;

public class ForgetActivity extends BaseActivity<MainForgetBinding, ForgetVM> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_forget;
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
        // The callback reacts to any change, not to the value, because ForgetVM flips this flag on
        // every click.
        viewModel.uc.emailObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Icons change only on clicks, so until the first click the layout's initial
                // images stay, while the view model meanwhile defaults to phone.
                binding.ivEmail.setImageResource(R.mipmap.ic_select_on);
                binding.ivPhone.setImageResource(R.mipmap.ic_select_un);
            }
        });
        viewModel.uc.phoneObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.ivEmail.setImageResource(R.mipmap.ic_select_un);
                binding.ivPhone.setImageResource(R.mipmap.ic_select_on);
            }
        });

    }

}
