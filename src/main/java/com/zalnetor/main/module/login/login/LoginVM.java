/*
 * Drives the login screen: startLogin checks the network, the required fields and the
 * LoginCheckBox flag, then sends the user name with an MD5 of the password, with or without the
 * country prefix depending on isVertify. A successful login stores the session and saves the
 * account as the remember option allows, then chains getUser. Once the profile is stored, a
 * main-thread message 100 ms later picks the next screen. The view learns of progress only through
 * the uc booleans, and entity holds the typed credentials shared with the bound layout.
 */
package com.zalnetor.main.module.login.login;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.NetUtils;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.R;
import com.zalnetor.main.module.forget.modify.ModifyActivity;
import com.zalnetor.main.module.guide.GuideActivity;
import com.zalnetor.main.module.home.HomeActivity;
import com.zalnetor.main.module.login.LoginMainVM;
import com.zalnetor.mine.entity.LoginEntity;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.utils.SharedPreferences.SPAccount;
import com.zenbeza.string.StringUtil;

import io.reactivex.Observable;

public class LoginVM extends BaseViewModel<HomeRepository> {

    public LoginEntity entity = new LoginEntity();

    public ObservableField<String> currentPrefixObs = new ObservableField<>();
    /**
     * When true, login sends the user unchanged plus currentPrefixObs; when false, spaces are
     * stripped and no prefix is sent, and the password is never saved locally.
     */
    public ObservableBoolean isVertify = new ObservableBoolean(false);

    public ObservableField<UserBean> userBeanObs = new ObservableField<>();

    /**
     * Remember-password choice, mirrored to SPAccount by setCheckedChanged and read back by
     * setIsSave.
     */
    public ObservableBoolean isSave = new ObservableBoolean(false);

    public LoginVM(Application application, HomeRepository model) {
        super(application, model);
    }

    public BindingCommand onCountryClick = new BindingCommand(() -> {
        // Flipping instead of setting true makes ObservableBoolean report a change on every click,
        // since setting an equal value fires no callback.
        this.uc.countryObs.set(!this.uc.countryObs.get());
    });
    public BindingCommand onForgetClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 1);
            startActivity(ModifyActivity.class,bundle);
        }
    });

    public BindingCommand llClick = new BindingCommand(()->{
        ToastUtils.showShort(Utils.getContext().getString(R.string.blu_sorry));
    });

    public BindingCommand textChanged = new BindingCommand<String>(s->{
        // Once the typed user no longer matches the last saved user name, the restored password is
        // cleared so it is not submitted for another account; typing the saved name back does not
        // bring it back.
        if (!SPAccount.loadLastUsername().equals(s)) {
            entity.passeord = "";
            entity.notifyChange();
        }
    });

    /**
     * Keeps the in-memory flag and the stored one in step so the choice survives a restart.
     */
    public BindingCommand setCheckedChanged =  new BindingCommand<Boolean>(check->{
        isSave.set(check);
        SPAccount.setSave(check);
    });

    public void startLogin() {
        // Without a connection no request is sent; the user is told and LoginMainVM is signalled
        // by its canonical name.
        if (!NetUtils.isConnected()) {
            ToastUtils.showShort(getApplication().getString(R.string.http_connection_failed));
            Messenger.getDefault().sendNoMsgToTarget(LoginMainVM.class.getCanonicalName());
            return;
        }
        if (StringUtils.isEmpty(entity.user
        ) || StringUtils.isEmpty(entity.passeord)) {
            ToastUtils.showShort(com.zalnetor.basic_res.R.string.main_phone_or_email_can_not_empty);
            return;
        }
        // Login is refused until the LoginCheckBox flag has been stored as true.
        if(!SharedUtils.INSTANCE.getBoolean("LoginCheckBox")) {
            ToastUtils.showShort(R.string.str_login_toast);
            return;
        }
        // The password always goes out as StringUtil.getMD5Str of the typed text; on the other
        // path a user typed as "138 0000" is sent as "1380000".
        if (isVertify.get()) {
            login(model.login(entity.user, StringUtil.getMD5Str(entity.passeord
            ), currentPrefixObs.get()));
        } else {
            String trim = entity.user.replace(" ","");
            login(model.login(trim, StringUtil.getMD5Str(entity.passeord)));
        }

    }

    /**
     * Runs the login request tied to the view's lifecycle provider; onStart flips startObservable,
     * and the result either continues to getUser or flips failObservable and shows the server
     * message. onFinish does nothing, so the view must reset its waiting state from the fail or
     * complete flags.
     */
    public void login(Observable login) {
        HttpRequest.init(login)
                .bindLifecycle(getLifecycleProvider())
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {
                        uc.startObservable.set(!uc.startObservable.get());
                    }

                    @Override
                    public void onFinish() {
                    }


                }).request(new HttpRequest.ResultCallback<LoginBean>() {
            @Override
            public void onSuccess(String msg, LoginBean data) {
                KLog.e("登录成功  " + msg);
                UserUtils.getInstance().login(data);
                // The password is kept only when remember is on and the non-prefix path was used;
                // every other case stores the user with an empty password, which getLocalAccount
                // later restores as empty.
                if (isSave.get()) {
                    if (isVertify.get()) {
                        SPAccount.saveAccount(entity.user, "");
                    } else {
                        SPAccount.saveAccount(entity.user, entity.passeord);
                    }
                } else {
                    SPAccount.saveAccount(entity.user, "");
                }
                // Set before the profile fetch, so auto-login stays enabled even if getUser then
                // fails.
                StringUtil.persistentPreferenceInfo(getApplication(), "isAutoLogin", true);
                //pttsdk token
                PTTClient.getInstance().accountManager().updateLoginAccount(data);
                // The profile fetch starts only after the session and the PTT account are updated,
                // so that state is in place before it runs.
                getUser();
            }

            @Override
            public void onFailed(int code, String msg) {
                KLog.e("登录失败了" + code + "  " + msg);
                uc.failObservable.set(!uc.failObservable.get());
                ToastUtils.showShort(msg);

            }
        });
    }

    public void getUser() {
        HttpRequest.init(model.getUserInfo())
                .bindLifecycle(getLifecycleProvider()).request(new HttpRequest.ResultCallback<UserBean>() {
            @Override
            public void onSuccess(String msg, UserBean data) {
                KLog.e("获取用户数据请求成功" + msg);
                // userBeanObs must be set before the delayed message, because handleMessage reads
                // it to choose the next screen.
                userBeanObs.set(data);
                UserUtils.getInstance().saveUser(data);

                SPUtil.getInstance().save("SOCIALBG", data.getBackgroundUrl());
                handler.sendEmptyMessageDelayed(0, 100);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure no navigation happens; only the complete flag flips so the view can
                // stop waiting.
                uc.completeObservable.set(!uc.completeObservable.get());
                KLog.e("获取用户数据请求失败" + code + "  " + msg);
            }
        });
    }

    /**
     * Bound to the main looper, so startActivity runs on the UI thread once the 100 ms delay from
     * getUser has passed.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            uc.completeObservable.set(!uc.completeObservable.get());
            // An empty birthday, or that one fixed user id, sends the user to GuideActivity; any
            // other profile goes to HomeActivity.
            if (StringUtils.isEmpty(userBeanObs.get().getBirthday()) || userBeanObs.get().getUserId() == 2618597) {
                startActivity(GuideActivity.class);
            } else {
                startActivity(HomeActivity.class);
            }


        }
    };

    public void setIsSave() {
        boolean load = Boolean.valueOf(SPAccount.loadSave());
        isSave.set(load);
        // notifyChange forces observers to refresh even when set stored an equal value and fired
        // nothing.
        isSave.notifyChange();
    }

    /**
     * Fills the bound fields from the last saved account; the password is empty unless it was
     * saved under the remember rule in login.
     */
    public void getLocalAccount() {
        //读取保存的账户名和密码
        entity.user = SPAccount.loadLastUsername();
        entity.passeord = SPAccount.loadLastPassword();
        entity.notifyChange();
    }


    public UIChangeObserable uc = new UIChangeObserable();

    /**
     * One-shot event flags for the view: each is toggled, so observers must react to any change
     * rather than to true or false.
     */
    public class UIChangeObserable {
        public ObservableBoolean startObservable = new ObservableBoolean(false);
        public ObservableBoolean failObservable = new ObservableBoolean(false);
        public ObservableBoolean completeObservable = new ObservableBoolean(false);
        public ObservableBoolean countryObs = new ObservableBoolean(false);
    }
}
