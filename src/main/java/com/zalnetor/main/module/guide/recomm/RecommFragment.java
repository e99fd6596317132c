/*
 * Shows one recommended group and one recommended friend, each taken from page 1 of a server list
 * that RecommVM loads in initData. The fragment listens to two ObservableFields in RecommVM. A
 * group change reloads the group avatar. A friend change reloads the friend avatar and picks a sex
 * icon. The button opens an edit dialog, and confirming it sends a friend request for whichever
 * friend the view model holds at that moment. The reason is the typed text, or a default greeting
 * built from the login user name.
 */
package com.zalnetor.main.module.guide.recomm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.dialog.EditDialog;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.RecommFragmentBinding;
import com.zalnetor.main.module.guide.adapter.RecommGroupAdapter;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.global.Tools;

/**
 * 推荐频道
 */
public class RecommFragment extends BaseFragment<RecommFragmentBinding, RecommVM> {

    private RecommGroupAdapter groupAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.recomm_fragment;
    }

    @Override
    public ToolBar initView() {
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        groupAdapter = new RecommGroupAdapter();
        binding.rv.setAdapter(groupAdapter);
        binding.toolbar.setTiltle(getString(R.string.main_str_recommend_channels));
        return binding.toolbar;
    }

    @Override
    public void initData() {
        super.initData();
        // Both requests ask for page 1, and each success sets only its own field in the view
        // model. The callbacks registered in initViewObservable then render whatever is set.
        viewModel.getCommGroup(1);
        viewModel.getCommFei(1);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public RecommVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getLifecycleActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(RecommVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.itemsGroupObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The value is read from the field instead of from sender, so the image shows
                // whichever group the field holds when the callback runs.
                Tools.glideGroupBackground(getContext(),binding.rivAvaterGroup,viewModel.itemsGroupObs.get().groupIcon);
            }
        });
        viewModel.itemsFriObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Tools.glideMemberBackground(getContext(),binding.rivAvater, viewModel.itemsFriObs.get().icon);
                // Only a sex value of exactly 1 selects ic_made. Every other value, such as 0 or
                // 2, falls through to ic_femade.
                if (viewModel.itemsFriObs.get().sex==1){
                    binding.ivSex.setImageResource(R.mipmap.ic_made);
                }else {
                    binding.ivSex.setImageResource(R.mipmap.ic_femade);
                }
            }
        });
        binding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip shows the default greeting: the str_i_am string followed by the current
                // login user name.
                EditDialog.with(getContext()).setTip(getString(com.zalnetor.social.R.string.str_i_am) + SipLoginAccountInfo.getUserName())
                        .setOnUpdateListener(new EditDialog.OnClickListener() {
                            @Override
                            public void click(Layer layer, String inputTxt) {
                                // Input that is blank after trimming, such as "   ", is replaced
                                // by the same greeting the tip shows. Any other input is sent
                                // trimmed, so " hi " becomes "hi".
                                String reason = inputTxt.trim().equals("") ? getString(com.zalnetor.social.R.string.str_i_am) + SipLoginAccountInfo.getUserName() : inputTxt.trim();
                                // Uses whatever friend is held in itemsFriObs at click time;
                                // before the friend request returns, get() yields null and no
                                // request is sent.
                                if (viewModel.itemsFriObs.get() != null) {
                                    viewModel.addFriend(viewModel.itemsFriObs.get().uid, reason);
                                }
                                // Closes the dialog whether or not a request was sent.
                                layer.dismiss();
                            }
                        }).show();
            }
        });

    }
}
