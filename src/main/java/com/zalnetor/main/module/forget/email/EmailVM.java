/*
 * Validates the email address or phone number typed on the first reset screen and moves on to
 * CheckActivity. onNextClick puts the loading button into its start state, then flagObs picks the
 * path. The email path requests a code from the repository and advances only on success. The phone
 * path checks the input locally and advances at once, without a request. Every outcome flips one
 * of the uc toggles that EmailActivity watches.
 */
package com.zalnetor.main.module.forget.email;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.RegexUtils;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.R;
import com.zalnetor.main.module.forget.check.CheckActivity;

public class EmailVM extends BaseViewModel<HomeRepository> {
	public static final String EMAILVM="EmailVM";
	/**
	 * Bound to the single input field, so on the phone path it carries a phone number despite its
	 * name.
	 */
	public ObservableField<String> emailObs = new ObservableField<>();

	public ObservableInt flagObs = new ObservableInt();

	/**
	 * Starts with the default that EmailActivity sets, and the phone path accepts only "86".
	 */
	public ObservableField<String> currentPrefixObs = new ObservableField<>();

	public EmailVM(Application application, HomeRepository repository) {
		super(application, repository);
	}

	//下一步
	public BindingCommand onNextClick = new BindingCommand(new BindingAction() {
		@Override
		public void call() {

			// Start is signalled before either path runs, so a later fail or complete always
			// follows it.
			uc.startObservable.set(!uc.startObservable.get());

			if (flagObs.get() == 1) {
				sendPhoneCode();
			}else{
				sendEmailCode();
			}
		}
	});


	//点击选择国家
	public BindingCommand onCountryClick = new BindingCommand(new BindingAction() {
		@Override
		public void call() {
			// Flipped so that the activity's observer fires on every click.
			uc.countryObs.set(!uc.countryObs.get());
		}
	});


	public void sendEmailCode() {
		// Empty or malformed input fails before any request is made.
		if (StringUtils.isEmpty(emailObs.get())||!RegexUtils.isEmail(emailObs.get())){
			ToastUtils.showShort(Utils.getContext().getString(R.string.blu_enter_correct_email));
			uc.failObservable.set(!uc.failObservable.get());
			return;
		}


		// On success only the email goes into the Bundle, so CheckActivity reads flag 0 and a null
		// zone and treats the screen as the email path.
		HttpRequest.init(model.sendCode(emailObs.get()))
				.request(new HttpRequest.ResultCallback() {
					@Override
					public void onSuccess(String msg, Object data) {
						ToastUtils.showShort(Utils.getContext().getString(R.string.blu_sent_successfully));
						uc.completeObservable.set(!uc.completeObservable.get());

						Bundle bundle = new Bundle();
						bundle.putString("email", emailObs.get());
						startActivity(CheckActivity.class, bundle);
					}

					@Override
					public void onFailed(int errorCode, String msg) {
						ToastUtils.showShort(msg);
						uc.failObservable.set(!uc.failObservable.get());
					}
				});

	}


	public void sendPhoneCode() {

		// Fails on empty input, on a number that does not match, or on any prefix other than "86".
		// currentPrefixObs is dereferenced here, and EmailActivity fills it in initView.
		if (StringUtils.isEmpty(emailObs.get()) || !RegexUtils.isMobileExact1(emailObs.get())||!currentPrefixObs.get().equals("86")) {
			ToastUtils.showShort(Utils.getContext().getString(R.string.blu_enter_correct_email));

			uc.failObservable.set(!uc.failObservable.get());
			return;
		}

		// No code is requested on this path. The success toast and the navigation come straight
		// after validation.
		ToastUtils.showShort(Utils.getContext().getString(R.string.blu_sent_successfully));
		uc.completeObservable.set(!uc.completeObservable.get());

		Bundle bundle = new Bundle();
		// Flag and zone go along with the number so CheckActivity stays on the phone path, where
		// its resend command does nothing.
		bundle.putInt("flag", flagObs.get());
		bundle.putString("email", emailObs.get());
		bundle.putString("zone", currentPrefixObs.get());
		startActivity(CheckActivity.class, bundle);
	}

	/**
	 * Four toggles where the change, not the value, is the event. countryObs has its observer
	 * registered in EmailActivity.
	 */
	public class UIChangeObserable {

		public ObservableBoolean startObservable = new ObservableBoolean(false);
		public ObservableBoolean failObservable = new ObservableBoolean(false);
		public ObservableBoolean completeObservable = new ObservableBoolean(false);
		public ObservableBoolean countryObs = new ObservableBoolean(false);
	}

	//UI界面改变的观察者
	public UIChangeObserable uc = new UIChangeObserable();
}
