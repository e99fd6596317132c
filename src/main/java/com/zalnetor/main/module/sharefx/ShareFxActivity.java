/*
 * Builds the friend picker for sharing a plan. The extras go into the view model, the friend list
 * is loaded and shown, and taps toggle each friend's selection. The screen closes when the view
 * model reports a send. Choosing and sending both run through the item objects, whose isSelect
 * flags send() reads.
 */
package com.zalnetor.main.module.sharefx;

import android.os.Bundle;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainShareFxBinding;
import com.zalnetor.main.module.sharefx.adapter.ShareFxAdapter;

/**
 * Shares a plan from the plan list with friends: tap friends to choose them, then send. The
 * extras are the plan's "fxid", "mid", "fxName", "modle", "brand" and "walkieName".
 */
public class ShareFxActivity extends BaseActivity<MainShareFxBinding, ShareFxVM> {
    private ShareFxAdapter adapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_share_fx;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ShareFxVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(ShareFxVM.class);
    }

    @Override
    public ToolBar initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras setPlan never runs, so the view model has no plan and send() only
            // shows the choose-friend hint.
            viewModel.setPlan(extras.getInt("fxid"), extras.getInt("mid"), extras.getString("fxName"),
                    extras.getString("modle"), extras.getString("brand"), extras.getString("walkieName"));
            binding.toolbar.setTiltle(extras.getString("fxName"));
        }
        // This must come before the adapter is built: the adapter receives whatever list
        // friendsObs holds at that moment, and that is the empty initial list until loadFriends
        // sets the real one.
        viewModel.loadFriends();
        adapter = new ShareFxAdapter(this, viewModel.friendsObs.get());
        adapter.setOnItemClickListener((a, view, position) -> {
            // The flag is flipped on the item itself, and only that row is redrawn; no separate
            // selection list exists.
            adapter.getItem(position).setSelect(!adapter.getItem(position).isSelect());
            adapter.notifyItemChanged(position);
        });
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(adapter);
        return binding.toolbar;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.sentObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // send() toggles sentObs instead of setting it to true, so every successful send
                // changes the value and reaches this callback.
                finish();
            }
        });
    }
}
