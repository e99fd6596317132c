/*
 * Lists recommended friends from page 1 of the server list and lets the user send a friend request
 * from a row. ReconnFriVM stores the whole response in recommendedFriObs. The fragment's property
 * callback then hands that response's items list to RecommendedFriAdater and refreshes it. A
 * child-view click on a row opens an edit dialog. Confirming it sends a request for that row's
 * uid, with the typed reason or a default greeting built from the login user name.
 */
package com.zalnetor.main.module.guide.recommfri;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.dialog.EditDialog;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.RecommendedFriBean;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.RecommFriFragmentBinding;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.social.module.search.adapter.RecommendedFriAdater;

/**
 * 推荐好友
 */
public class RecommFriFragment extends BaseFragment<RecommFriFragmentBinding, ReconnFriVM> {

    private RecommendedFriAdater friAdater;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.recomm_fri_fragment;
    }

    @Override
    public ToolBar initView() {
        friAdater = new RecommendedFriAdater();
        binding.rv.setAdapter(friAdater);
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.toolbar.setTiltle(getString(R.string.main_str_recommend_friends));
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.getCommFei(1);
    }

    @Override
    public ReconnFriVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getLifecycleActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(ReconnFriVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.recommendedFriObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Replaces the adapter's whole list with the new response's items instead of
                // appending them, so each load shows only the latest page.
                friAdater.setNewData(viewModel.recommendedFriObs.get().items);
                friAdater.notifyDataSetChanged();
            }
        });
        friAdater.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // position is final so the dialog callback, which runs only when the user
                // confirms, can read it. The row item is looked up at that later moment.
                EditDialog.with(getContext()).setTip(getString(com.zalnetor.social.R.string.str_i_am) + SipLoginAccountInfo.getUserName())
                        .setOnUpdateListener(new EditDialog.OnClickListener() {
                            @Override
                            public void click(Layer layer, String inputTxt) {
                                // Input that is blank after trimming falls back to the same
                                // greeting shown as the tip. Any other input is sent trimmed.
                                String reason = inputTxt.trim().equals("") ? getString(com.zalnetor.social.R.string.str_i_am) + SipLoginAccountInfo.getUserName() : inputTxt.trim();
                                // The row item is cast to RecommendedFriBean.ItemsBean, and its
                                // uid becomes the request target.
                                viewModel.addFriend(((RecommendedFriBean.ItemsBean) friAdater.getItem(position)).uid,reason);
                                // Closes the dialog once the request has been handed to the view
                                // model.
                                layer.dismiss();
                            }
                        }).show();

            }
        });
    }
}
