/*
 * Holds the state of the code-entry screen and decides what its two buttons do. CheckActivity
 * fills emailObs, flagObs and currentPrefixObs from the Intent, and codeObs takes the typed code.
 * The uc booleans are flipped rather than set to a fixed value, so every event changes them and
 * fires CheckActivity's callbacks. Success in onNextClick or checkCode opens ChangeActivity with
 * the email and the code.
 */
package com.zalnetor.main.module.forget.check;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.module.forget.change.ChangeActivity;

import io.reactivex.Observable;

public class CheckVM extends BaseViewModel<HomeRepository> {
    
    /**
     * Holds the email address, or the phone number when flagObs is 1, because the previous screen
     * stores both under the "email" key.
     */
    public ObservableField<String> emailObs = new ObservableField<>();

    /**
     * A value of 1 selects the phone path. Any other value, including the default 0, is treated as
     * the email path.
     */
    public ObservableInt flagObs = new ObservableInt();

    //验证码
    public ObservableField<String> codeObs = new ObservableField<>();

    public ObservableField<String> currentPrefixObs = new ObservableField<>();

    public CheckVM(Application application, HomeRepository repository) {
        super(application, repository);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    //重新发送验证码
    public BindingCommand sendCoceClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // Resend runs only on the email path; with flag 1 the click does nothing. Failures
            // show nothing, and the countdown in CheckActivity is not restarted here.
            if (flagObs.get() != 1) {
                HttpRequest.init(model.sendCode(emailObs.get())).request(new HttpRequest.ResultCallback() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        ToastUtils.showShort("发送成功");
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                    }
                });
            }

        }
    });

    /**
     * Runs a request supplied by the caller. On success it completes the button and opens
     * ChangeActivity with only the email and the code. On failure it shows the server message and
     * marks the button failed.
     */
    public void checkCode(Observable observable)
    {
        HttpRequest.init(observable).request(new HttpRequest.ResultCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                Bundle bundle = new Bundle();
                bundle.putString("email", emailObs.get());
                bundle.putString("code", codeObs.get());
                // Flipping rather than setting true guarantees a change, since ObservableBoolean
                // notifies observers only when its value differs.
                uc.completeObservable.set(!uc.completeObservable.get());
                startActivity(ChangeActivity.class, bundle);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                ToastUtils.showShort(msg);
                uc.failObservable.set(!uc.failObservable.get());
            }
        });

    }


    //下一步
    public BindingCommand onNextClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // The button enters loading before validation so that an early fail always follows a
            // start.
            uc.startObservable.set(!uc.startObservable.get());


            // An empty code is rejected locally. Any non-empty code goes forward without a request
            // here.
            if (StringUtils.isEmpty(codeObs.get())) {
                ToastUtils.showShort("请输入验证码");
                uc.failObservable.set(!uc.failObservable.get());
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("email", emailObs.get());
            bundle.putString("code", codeObs.get());
            // Unlike checkCode, this path also passes the flag and the zone on.
            bundle.putInt("flag", flagObs.get());
            bundle.putString("zone", currentPrefixObs.get());
            uc.completeObservable.set(!uc.completeObservable.get());
            startActivity(ChangeActivity.class, bundle);
        }
    });

    public UIChangeObserable uc = new UIChangeObserable();

    /**
     * Three event toggles watched by CheckActivity. Their true or false value carries no meaning;
     * only the change does.
     */
    public class UIChangeObserable {
        public ObservableBoolean startObservable = new ObservableBoolean(false);

        public ObservableBoolean failObservable = new ObservableBoolean(false);

        public ObservableBoolean completeObservable = new ObservableBoolean(false);
    }

}
