/*
 * Shows the guide's sex-choice step. It lays the content out behind a transparent status bar,
 * binds SexVM to the layout and sends the toolbar's left button to the view model. It also
 * restyles the next button once the chosen sex changes.
 */
package com.zalnetor.main.module.guide.sex;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainSexBinding;

public class SexFragment extends BaseFragment<MainSexBinding, SexVM> {


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These flags are set on the host activity's window, not the fragment's view, so the
        // edge-to-edge layout and the transparent status bar stay after this fragment is gone.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        return R.layout.main_sex;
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
    public SexVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory
                .getInstance(getActivity().getApplication())).get(SexVM.class);
    }


    @Override
    public void leftListener(View v) {
        viewModel.sentEvent();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.sex.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // ObservableInt notifies only when its value changes. Tapping the preselected
                // custom option (0) therefore does not fire this, and once the white background is
                // applied, nothing here reverts it.
                binding.btnNext.setBackground(getResources().getDrawable(R.drawable.round_white_20dp));
            }
        });
    }

}
