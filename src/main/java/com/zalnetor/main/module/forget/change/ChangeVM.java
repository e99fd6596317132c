/*
 * Submits a new password after recovery. The two entries must match; the password is then
 * MD5-hashed through StringUtil and sent with the recovery code via HomeRepository. When flag is 1
 * the zone prefix is added to the request. The resulting RxJava Observable goes through
 * HttpRequest, which shows a toast and opens FinishActivity on success or shows the server message
 * on failure.
 */
package com.zalnetor.main.module.forget.change;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.R;
import com.zalnetor.main.module.forget.finish.FinishActivity;
import com.zenbeza.string.StringUtil;

import io.reactivex.Observable;

public class ChangeVM extends BaseViewModel<HomeRepository> {
        public ChangeVM(@NonNull Application application, HomeRepository model) {
                super(application, model);
        }


        /**
         * ChangeActivity fills these four fields from intent extras; emailObs is sent as the first
         * argument in both forms of the request.
         */
        public ObservableField<String> emailObs = new ObservableField<>();
        public ObservableField<String> codeObs = new ObservableField<>();
        public ObservableField<String> currentPrefixObs = new ObservableField<>();
        public ObservableInt flagObs = new ObservableInt();
        /**
         * These are bound to the two password fields, and both start null until the user types.
         */
        public ObservableField<String> pswObs = new ObservableField<>();
        public ObservableField<String> pswAgainObs = new ObservableField<>();


        public BindingCommand onNextClick = new BindingCommand(new BindingAction() {
                @Override
                public void call() {
                        // A null first entry fails this check, so an untouched form shows the
                        // mismatch toast instead of sending; two empty strings do match and go
                        // through.
                        if (pswObs.get() != null && pswObs.get().equals(pswAgainObs.get())) {
                                // Only flag 1 sends the zone prefix; any other value, including 0,
                                // uses the three-argument call.
                                if (flagObs.get() == 1) {
                                        // pswAgainObs equals pswObs at this point, so hashing
                                        // either one gives the same value.
                                        retrievePassword(model.retrievePassword(emailObs.get(), StringUtil.getMD5Str(pswAgainObs.get()),
                                                codeObs.get(), currentPrefixObs.get()));
                                } else {
                                        retrievePassword(model.retrievePassword(emailObs.get(), StringUtil.getMD5Str(pswAgainObs.get()),
                                                codeObs.get()));
                                }

                        } else {
                                // A mismatch stops here and no request is made.
                                ToastUtils.showShort(Utils.getContext().getString(R.string.blu_passwords_inconsistent));
                        }


                }
        });


        /**
         * Accepts any Observable from the repository and returns nothing; results arrive only
         * through the callbacks below.
         */
        public void retrievePassword(Observable observable) {
                HttpRequest.init(observable).request(new HttpRequest.ResultCallback() {
                        @Override
                        public void onSuccess(String msgCode, Object tag) {
                                ToastUtils.showShort(Utils.getContext().getString(R.string.social_uccessfully_modified));
                                // Success moves on to FinishActivity, but this screen is not
                                // closed here.
                                startActivity(FinishActivity.class);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                                // The failure message is shown as given, and the code is not used.
                                ToastUtils.showShort(msg);
                        }
                });
        }


}
