/*
 * Shows the first reset step, where the user types an email address or a phone number. initView
 * sets the default prefix and uses the Intent flag to pick the hint, hiding the country views on
 * the email path. initViewObservable registers callbacks on EmailVM's uc toggles to drive the
 * loading button. It keeps each callback in a field so onDestroy can remove exactly the instances
 * it added.
 */
package com.zalnetor.main.module.forget.email;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.ixnoza.loadingbutton.LoadingButton;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainEmailBinding;

public class EmailActivity extends BaseActivity<MainEmailBinding, EmailVM> {

    private String currentId;
    private LoadingButton loadingBtn;
    /**
     * Kept so onDestroy can unregister the same instances. The ViewModel can outlive this
     * activity, and each anonymous callback holds a reference to it.
     */
    private Observable.OnPropertyChangedCallback startCallback, failCallback, completeCallback, countryCallback;

    /**
     * Entries are read by index: index 1 goes into currentId and index 2 into the ViewModel's
     * prefix.
     */
    private static final String DEFAULT_COUNTRY[] = {"中国", "42", "86"};

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_email;
    }

    @Override
    public ToolBar initView() {
        currentId = DEFAULT_COUNTRY[1];
        // The prefix is set before any input, so by default sendPhoneCode's check against "86"
        // passes.
        viewModel.currentPrefixObs.set(DEFAULT_COUNTRY[2]);
        loadingBtn = binding.btnNext;
        initLoadingButton();

        Bundle bundle = getIntent().getExtras();
        // Without extras, flagObs keeps 0 (the email path), while the hint and the country views
        // stay as the layout defines them.
        if (bundle != null) {
            viewModel.flagObs.set(bundle.getInt("flag"));
            // Flag 1 keeps the country views for the phone path. Any other flag switches to the
            // email hint and hides them.
            if (viewModel.flagObs.get() == 1) {
                binding.etAccount.setHint(Utils.getContext().getString(R.string.blu_enter_phone_number));
            } else {
                binding.etAccount.setHint(Utils.getContext().getString(R.string.main_enter_email));
                binding.ivCountry.setVisibility(View.GONE);
                binding.tvCountryNub.setVisibility(View.GONE);
            }

        }

        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public EmailVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(EmailVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // The assignment inside the call stores each callback for onDestroy. Only the change of
        // the toggle matters, not its new value.
        viewModel.uc.startObservable.addOnPropertyChangedCallback(startCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                loadingBtn.start();
            }
        });
        viewModel.uc.failObservable.addOnPropertyChangedCallback(failCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                loadingBtn.fail();
            }
        });
        viewModel.uc.completeObservable.addOnPropertyChangedCallback(completeCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                loadingBtn.complete();
            }
        });

        viewModel.uc.countryObs.addOnPropertyChangedCallback(countryCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
            }
        });
    }


    public void initLoadingButton() {
        // Same configuration as on the code-entry screen. Sizes follow the text size: 30 px text
        // gives a 4 px stroke (4.2 truncated) and a 60 px end icon.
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
                        // Blanks the label during loading; it is restored when loading ends.
                        loadingBtn.setText("");
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        // Removes each callback added in initViewObservable, so the surviving ViewModel no longer
        // points back at this destroyed activity.
        viewModel.uc.startObservable.removeOnPropertyChangedCallback(startCallback);
        viewModel.uc.failObservable.removeOnPropertyChangedCallback(failCallback);
        viewModel.uc.completeObservable.removeOnPropertyChangedCallback(completeCallback);
        viewModel.uc.countryObs.removeOnPropertyChangedCallback(countryCallback);
        super.onDestroy();

    }

}
