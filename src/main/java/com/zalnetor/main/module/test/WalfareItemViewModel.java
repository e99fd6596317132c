/*
 * Wraps one AndroidBean as a list-item view model whose click opens HomeActivity through the
 * parent WelfareViewModel.
 */
package com.zalnetor.main.module.test;

import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.ItemViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_res.dao.AndroidBean;
import com.zalnetor.main.module.home.HomeActivity;

public class WalfareItemViewModel extends ItemViewModel<WelfareViewModel> {

    public ObservableField<AndroidBean> entity = new ObservableField<>();
    /**
     * Uses the parent view model given to the base constructor, which must be set before a click
     * arrives.
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.startActivity(HomeActivity.class);
        }
    });



    public WalfareItemViewModel(WelfareViewModel viewModel, AndroidBean androidBean) {
        super(viewModel);
        // The bean is held in an observable so item layouts bound to entity update when it is set.
        this.entity.set(androidBean);
    }
}
