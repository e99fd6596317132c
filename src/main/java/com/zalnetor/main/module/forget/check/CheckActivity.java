/*
 * Shows the code-entry step of the reset flow. It copies the email or phone value, the flag and
 * the zone from the launching Intent into CheckVM, locks the resend button for 60 seconds, and
 * drives the loading button from three CheckVM toggles. The callbacks and the countdown use
 * loadingBtn and binding, so initView has to assign loadingBtn before any toggle fires.
 */
package com.zalnetor.main.module.forget.check;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.ixnoza.loadingbutton.LoadingButton;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainEndBinding;

public class CheckActivity extends BaseActivity<MainEndBinding, CheckVM> {

    /**
     * Same view as binding.btnNext. It is cached in initView so the toggle callbacks and the
     * loading listener can reach it.
     */
    private LoadingButton loadingBtn;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_end;
    }

    @Override
    public ToolBar initView() {
        loadingBtn = binding.btnNext;
        initLoadingButton();
        return binding.toolbar;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each callback ignores the new boolean value. CheckVM flips its flag on every event, so
        // any change means start, fail or complete.
        viewModel.uc.startObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                loadingBtn.start();
            }
        });
        viewModel.uc.failObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                loadingBtn.fail();
            }
        });
        viewModel.uc.completeObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                loadingBtn.complete();
            }
        });
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CheckVM initViewModel() {
        // The app factory supplies the Application and HomeRepository that the CheckVM constructor
        // needs. ViewModelProviders returns the same instance for this activity across
        // configuration changes.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(CheckVM.class);
    }

    @Override
    public void initData() {
        super.initData();
        // The keys match what EmailVM puts in the Bundle. The email path sends only "email", so
        // getInt then gives 0 and "zone" gives null.
        Bundle bundle = getIntent().getExtras();
        viewModel.emailObs.set(bundle.getString("email"));
        viewModel.flagObs.set(bundle.getInt("flag"));
        viewModel.currentPrefixObs.set(bundle.getString("zone"));
        // Resend is locked at once because the previous step has just produced a code.
        countdown();
    }

    public void countdown() {
        binding.btnSendCode.setEnabled(false);

        // Runs 60000 ms with a tick every 1000 ms. Integer division shows whole seconds: 45500 ms
        // left gives 45 followed by the blu_s suffix.
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.btnSendCode.setText((millisUntilFinished / 1000) + Utils.getContext().getString(R.string.blu_s));
            }

            @Override
            public void onFinish() {
                // Only after the full minute is the button enabled again and relabelled for a new
                // request.
                binding.btnSendCode.setEnabled(true);
                binding.btnSendCode.setText(Utils.getContext().getString(R.string.blu_reacquire));
            }
        };
        timer.start();
    }


    public void initLoadingButton() {
        // Keeps a fixed width, blocks clicks while loading and restores the text at the end.
        // Stroke and end-icon size scale with text size: 40 px text gives a 5 px stroke (5.6
        // truncated) and an 80 px icon.
        loadingBtn
                .setEnableShrink(false)
                .setDisableClickOnLoading(true)
                .setShrinkDuration(450)
                .setRestoreTextWhenEnd(true)
                .setLoadingStrokeWidth((int) (loadingBtn.getTextSize() * 0.14f))
                .setLoadingPosition(0)
                .setEndDrawableKeepDuration(400)
                .setLoadingEndDrawableSize((int) (loadingBtn.getTextSize() * 2));
        loadingBtn.setOnLoadingListener(
                new LoadingButton.OnLoadingListenerAdapter() {
                    @Override
                    public void onLoadingStart() {
                        super.onLoadingStart();
                        // Clears the label while the spinner runs. setRestoreTextWhenEnd brings it
                        // back after complete or fail.
                        loadingBtn.setText("");
                    }
                }
        );
    }
}
