/*
 * Backs the settings screen: its data-bound click commands either open another activity or signal
 * the view through a flag in uc. Its public methods send account requests through the repository
 * model via HttpRequest and report the outcome with toasts, cached-user updates and more uc flags.
 * Each event is signalled by inverting a flag, so the flag's new value differs on every event. The
 * entity field holds the user read from UserUtils when the view model is created.
 */
package com.zalnetor.mine.module.setting;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.retrofit.MineRepository;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.backstage.BackstageSwitchActivity;
import com.zalnetor.mine.module.black.BlackActivity;
import com.zalnetor.mine.module.bluConfig.BluConfigActivity;
import com.zalnetor.mine.module.change.ChangeActivity;
import com.zalnetor.mine.module.feedback.FeedBackActivity;
import com.zalnetor.mine.module.open.FunctionSwitchActivity;
import com.zalnetor.mine.module.ota.OtaActivity;
import com.zalnetor.mine.module.permissions.PermissionsActivity;
import com.zalnetor.mine.module.teenager.TeenagerActivity;
import com.zalnetor.mine.module.teenager.TeenagerPasswordActivity;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.utils.ToastUtil;
import com.zalnetor.social.utils.SharedUtils;
import com.zenbeza.string.StringUtil;

public class SettingVM extends BaseViewModel<MineRepository> {

    //Observable fields will update the UI automatically
    public ObservableField<UserBean> entity = new ObservableField<>(UserUtils.getInstance().getUser());
    /**
     * The repository becomes the inherited model field that every request below calls.
     */
    public SettingVM(Application application, MineRepository mineRepository) {
        super(application, mineRepository);
    }

    /**
     * Flips startObservable before the logout request is sent. On failure, only failObservable
     * flips and the local session is left as it was.
     */
    public BindingCommand onLogoutClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.startObservable.set(!uc.startObservable.get());
            HttpRequest.init(model.loginOut()).request(new HttpRequest.ResultCallback<Object>() {
                @Override
                public void onSuccess(String message, Object data) {
                    // The PTT account is logged out before the stored user is cleared, and
                    // completeObservable flips last, after both are done.
                    PTTClient.getInstance().accountManager().logout();
                    UserUtils.getInstance().logout();
                    uc.completeObservable.set(!uc.completeObservable.get());
                }

                @Override
                public void onFailed(int code, String errorMessage) {
                    uc.failObservable.set(!uc.failObservable.get());

                }
            });
        }
    });

    /**
     * Only signals onCloseClicksObs; nothing is closed here.
     */
    public BindingCommand onCloseClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.onCloseClicksObs.set(!uc.onCloseClicksObs.get());
        }
    });

    public BindingCommand onFeedbackClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(FeedBackActivity.class);
        }
    });

    public BindingCommand onBlackClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(BlackActivity.class);
        }
    });

    public BindingCommand onChangeClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(ChangeActivity.class);
        }
    });

    public BindingCommand onPermissionsClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(PermissionsActivity.class);
        }
    });

    /**
     * Removes nothing itself; it signals onDeleteObs. The removal request is logOff, which takes
     * the password.
     */
    public BindingCommand onDeleteClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.onDeleteObs.set(!uc.onDeleteObs.get());
        }
    });

    public BindingCommand onBluConfigClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(BluConfigActivity.class);
        }
    });

    public BindingCommand onBluOtaClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(OtaActivity.class);
        }
    });

    public BindingCommand onFunctionSwitchClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(FunctionSwitchActivity.class);
        }
    });
    public BindingCommand onBackstageSwitchClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(BackstageSwitchActivity.class);
        }
    });

    public BindingCommand onTeenagerClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // TextUtils.isEmpty treats a null stored teenagerPassword the same as an empty one.
            // Without a saved password TeenagerActivity opens; otherwise TeenagerPasswordActivity
            // opens.
            if (TextUtils.isEmpty(SharedUtils.INSTANCE.getString("teenagerPassword"))) {
                startActivity(TeenagerActivity.class);
            } else {
                startActivity(TeenagerPasswordActivity.class);
            }
        }
    });

    /**
     * Opens an activity from another package, looked up by its full class name at runtime, with
     * privacyUser set to 0. Class.forName throws if the class cannot be found, and any exception
     * from the lookup or the start is caught and ignored, so the click then does nothing.
     */
    public BindingCommand onUserPrivacyClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            try {
                Bundle bundle = new Bundle();
                bundle.putInt("privacyUser", 0);
                Class openActivityClass = Class.forName("com.zalnetor.main.module.privacy.PrivacyUserActivity");
                startActivity(openActivityClass, bundle);
            } catch (Exception exception) {

            }
        }
    });

    /**
     * Same as onUserPrivacyClick except that privacyUser is 1, so the one activity class serves
     * both entries.
     */
    public BindingCommand onUserAgreementClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            try {
                Bundle bundle = new Bundle();
                bundle.putInt("privacyUser", 1);
                Class openActivityClass = Class.forName("com.zalnetor.main.module.privacy.PrivacyUserActivity");
                startActivity(openActivityClass, bundle);
            } catch (Exception exception) {
            }
        }
    });

    /**
     * Needs a login: when UserUtils has none, it logs the error, shows a retry toast and sends
     * nothing. The stoke value is sent only after passing through StringUtil.getMD5Str. On either
     * outcome a uc flag flips and the server's message is toasted.
     */
    public void onpenRemote(String stoke) {
        if (UserUtils.getInstance().getLogin() == null) {
            KLog.e("Token is null");
            ToastUtils.showShort("Data loading failed, please try again");
            return;
        }
        HttpRequest.init(model.openRemote(StringUtil.getMD5Str(stoke))).request(new HttpRequest.ResultCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                uc.openRemteSuccessdObs.set(!uc.openRemteSuccessdObs.get());
                ToastUtils.showShort(message);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                uc.openRemteFaildObs.set(!uc.openRemteFaildObs.get());
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    /**
     * Returns without a request or a toast when there is no login. Only after the server accepts
     * isTop is the value written into the cached UserBean and saved, so a failed request leaves
     * the local copy unchanged.
     */
    public void setEmailTop(final int isTop) {
        if (UserUtils.getInstance().getLogin() == null) {
            return;
        }
        HttpRequest.init(model.upDateUserEmailTop(isTop)).request(new HttpRequest.ResultCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                ToastUtil.showToast("Successful operation");
                UserBean userBean = UserUtils.getInstance().getUser();
                userBean.setEmailTop(isTop);
                UserUtils.getInstance().saveUser(userBean);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                ToastUtil.showToast(errorMessage);
            }
        });
    }

    /**
     * Has no login check of its own. After the email update succeeds, it chains setEmailTop(1),
     * and that second request shows the success toast or its own error.
     */
    public void setEmail(String email) {
        HttpRequest.init(model.upDateUserEmail(email)).request(new HttpRequest.ResultCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                setEmailTop(1);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                ToastUtil.showToast(errorMessage);
            }
        });
    }

    /**
     * The password goes to the logoff request. On success, the localized cancel-out message is
     * shown, the stored user is cleared and onDeleteSuccessObs flips; PTTClient is not logged out
     * on this path, unlike onLogoutClick.
     */
    public void logOff(String pwd) {
        HttpRequest.init(model.logOff(pwd)).request(new HttpRequest.ResultCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                ToastUtil.showToast(Utils.getContext().getString(R.string.str_cancel_out_success));
                UserUtils.getInstance().logout();
                uc.onDeleteSuccessObs.set(!uc.onDeleteSuccessObs.get());
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                ToastUtil.showToast(errorMessage);
            }
        });
    }

    /**
     * Field initializers run in textual order, so uc is created after the commands above. The
     * commands read uc only inside call() and the callbacks, which run after construction has
     * finished.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * ObservableBoolean notifies only when its value actually changes, so each event inverts the
     * current value rather than setting true; observers have to react to any change, not to true.
     * Every flag starts false.
     */
    public class UIChangeObservable {

        public ObservableBoolean startObservable = new ObservableBoolean(false);
        public ObservableBoolean failObservable = new ObservableBoolean(false);
        public ObservableBoolean completeObservable = new ObservableBoolean(false);
        public ObservableBoolean openRemteFaildObs = new ObservableBoolean(false);
        public ObservableBoolean openRemteSuccessdObs = new ObservableBoolean(false);
        public ObservableBoolean onCloseClicksObs = new ObservableBoolean(false);
        public ObservableBoolean onDeleteObs = new ObservableBoolean(false);
        public ObservableBoolean onDeleteSuccessObs = new ObservableBoolean(false);
    }

}
