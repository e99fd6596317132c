/*
 * Hosts the guide's final step: it inflates main_go, gives the layout's toolbar to the base
 * fragment, binds GoVM to the layout's viewModel variable, and passes the toolbar's left button to
 * the view model.
 */
package com.zalnetor.main.module.guide.go;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainGoBinding;

public class GoFragment extends BaseFragment<MainGoBinding, GoVM> {


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.main_go;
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
    public GoVM initViewModel() {
        // The view model is scoped to this fragment and built by the shared factory from the
        // application, so each GoFragment instance gets its own GoVM.
        return ViewModelProviders.of(this, AppViewModelFactory
                .getInstance(getActivity().getApplication())).get(GoVM.class);
    }

    @Override
    public void leftListener(View v) {
        // The left button does not navigate here; it only posts a messenger event through the view
        // model.
        viewModel.sentEvent();
    }

}
