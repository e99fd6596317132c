/*
 * Holds the three password fields bound to the change-password form and checks them when the
 * button command fires. It then sends the MD5 hashes of the old and new passwords through
 * MineRepository. Request start and finish reach ChangeActivity as flips of the flags in uc. On
 * success the stored account is saved with an empty second value, and the user is logged out of
 * the PTT client, the SDK app and UserUtils, in that order.
 */
package com.zalnetor.mine.module.change;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.R;
import com.zalnetor.basic_res.retrofit.MineRepository;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.utils.SharedPreferences.SPAccount;
import com.zenbeza.string.StringUtil;

public class ChangeVM extends BaseViewModel<MineRepository> {
    //旧密码
    public ObservableField<String> oldPsw = new ObservableField<>("");
    //新密码
    public ObservableField<String> newPsw = new ObservableField<>("");
    //确认密码
    public ObservableField<String> pswAgain = new ObservableField<>("");

    /**
     * Event flags observed by ChangeActivity. Only a change of value matters, not whether it is
     * true or false.
     */
    public class UIChangeObservable {
        public ObservableBoolean onChangeStartObs = new ObservableBoolean(false);
        public ObservableBoolean onChangeFinishObs = new ObservableBoolean(false);
        public ObservableBoolean onChangeSuccessObs = new ObservableBoolean(false);
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public ChangeVM(Application application, MineRepository repository) {
        super(application, repository);
    }

    /**
     * The checks run in this order and stop at the first failure with a toast. All three fields
     * must be non-empty, the new password must be 6 to 16 characters, both new entries must match,
     * and the new password may not contain a space. For example, "abc12" with a matching
     * confirmation fails the length check before the match is ever compared.
     */
    public BindingCommand btnCilck = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (oldPsw.get().isEmpty()) {
                ToastUtils.showShort(R.string.mine_oid_password);
                return;
            }
            if (newPsw.get().isEmpty()) {
                ToastUtils.showShort(R.string.mine_new_password);
                return;
            }
            if (pswAgain.get().isEmpty()) {
                ToastUtils.showShort(R.string.mine_new_password_again);
                return;
            }
            // Both bounds are inclusive: lengths 6 and 16 pass, while 5 and 17 show the prompt.
            if (6 > newPsw.get().length() || newPsw.get().length() > 16) {
                ToastUtils.showShort(R.string.main_str_please_enter_password);
                return;
            }
            if (!newPsw.get().equals(pswAgain.get())) {
                ToastUtils.showShort(Utils.getContext().getString(com.zalnetor.mine.R.string.blu_passwords_inconsistent));
                return;
            }
            // This check runs after the match check, so "ab cdef" typed twice passes the length
            // and match checks and is rejected only here.
            if (newPsw.get().contains(" ")) {
                ToastUtils.showShort("Cannot contain spaces");
                return;
            }
            changePassword();
        }
    });


    /**
     * The request carries StringUtil.getMD5Str of each password instead of the typed text. The
     * server's message is shown unchanged on both success and failure.
     */
    public void changePassword() {
        HttpRequest.init(model.changePassword(StringUtil.getMD5Str(oldPsw.get()),
                StringUtil.getMD5Str(newPsw.get())))
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {
                        // Toggling guarantees a notification on every request, since setting the
                        // same value again would not fire the callback.
                        uc.onChangeStartObs.set(!uc.onChangeStartObs.get());
                    }

                    @Override
                    public void onFinish() {
                        uc.onChangeFinishObs.set(!uc.onChangeFinishObs.get());
                    }
                })
                .request(new HttpRequest.ResultCallback() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        ToastUtils.showShort(msg);
                        // The account key is the user's account number, or the email when the
                        // account number is empty. An empty string is stored as the second value,
                        // and the three logouts follow.
                        SPAccount.saveAccount(StringUtils.isEmpty(UserUtils.getInstance().getUser().getAccountNumber()) ? UserUtils.getInstance().getUser().getEmail() : UserUtils.getInstance().getUser().getAccountNumber(), "");
                        PTTClient.getInstance().accountManager().logout();
                        SdkApp.getInstance().logOut();
                        UserUtils.getInstance().logout();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }
}
