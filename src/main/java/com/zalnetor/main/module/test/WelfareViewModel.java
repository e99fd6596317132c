/*
 * Loads welfare entries from the repository and exposes them as item view models for a data-bound
 * list. getWalfare ties the request to the lifecycle, shows a dialog on start, hides it on finish
 * or failure, and on success wraps each AndroidBean in a WalfareItemViewModel appended to
 * observableList.
 */
package com.zalnetor.main.module.test;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_res.dao.AndroidBean;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class WelfareViewModel extends BaseViewModel<HomeRepository> {

    /**
     * The observable list lets the bound list view redraw as items are added.
     */
    public ObservableList<WalfareItemViewModel> observableList = new ObservableArrayList<WalfareItemViewModel>();
    /**
     * Each item is inflated from mian_walfare_item with its view model bound to the itemviewmodel
     * variable.
     */
    public ItemBinding<WalfareItemViewModel> itemBinding = ItemBinding.of(BR.itemviewmodel, R.layout.mian_walfare_item);

    public WelfareViewModel(Application application, HomeRepository repository) {
        super(application, repository);

    }

    public void getWalfare(String types) {
        HttpRequest.init(model.getWelfare(types))
                //绑定生命周期
                .bindLifecycle(getLifecycleProvider())
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {
                        showDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }
                })
                .request(new HttpRequest.ResultCallback<List<AndroidBean>>() {
                    @Override
                    public void onSuccess(String message, List<AndroidBean> result) {
                        // Results are appended without clearing, so a second call with three
                        // results on top of five existing items leaves eight.
                        for (AndroidBean bean : result) {
                            WalfareItemViewModel itemViewModel = new WalfareItemViewModel(WelfareViewModel.this, bean);
                            observableList.add(itemViewModel);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The loading dialog is also hidden on failure.
                        dismissDialog();
                    }
                });
    }
}
