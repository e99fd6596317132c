/*
 * Lists the user's blacklist and removes an entry when its row switch is turned off and the
 * removal is confirmed. The activity creates the adapter, asks the view model for the list, and
 * resets the adapter data whenever the list field changes. A successful delete flips the view
 * model's success flag, and that triggers a fresh load, so the shown list always comes from the
 * server. Cancelling the dialog turns the switch back on.
 */
package com.zalnetor.mine.module.black;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.AppViewModelFactory;
import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;
import com.zalnetor.mine.databinding.ActivityBlackBinding;

public class BlackActivity extends BaseActivity<ActivityBlackBinding, BlackVM> {
    private BlackAdapter blackAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_black;
    }

    @Override
    public ToolBar initView() {
        blackAdapter = new BlackAdapter();
        binding.rv.setAdapter(blackAdapter);
        // Only turning a switch off asks for confirmation; turning one on does nothing here.
        blackAdapter.setLikeListener((switchView, id, on) -> {
            if(!on){
                TipDialog.with(getContext()).setTip(getString(R.string.social_str_remove_blacklist)).setOnClickListener(new TipDialog.OnClickListener() {
                    @Override
                    public void yesClick(Layer layer, View view) {
                        // Sends the removal by id; the list is reloaded only after the server
                        // reports success through isSuccessObs.
                        viewModel.deleteBlack(id);
                    }

                    @Override
                    public void noClick(Layer layer, View view) {
                        layer.dismiss();
                        // Puts the switch back on because the entry stays on the blacklist.
                        switchView.setOn(true);
                    }
                }).show();
            }
        });
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // First load of the list; later loads come from the isSuccessObs callback.
        viewModel.getNewBlackList();
    }

    @Override
    public BlackVM initViewModel() {
        // Goes through the app factory so that BlackVM receives its MineRepository constructor
        // argument.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(BlackVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.isSuccessObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // Ignores the flag's value: any change, whether to true or to false, means a
                // delete succeeded.
                viewModel.getNewBlackList();
            }
        });
        viewModel.beanObservableList.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // Replaces all adapter data with the newly loaded list.
                blackAdapter.setNewData(viewModel.beanObservableList.get());
            }
        });
    }
}
