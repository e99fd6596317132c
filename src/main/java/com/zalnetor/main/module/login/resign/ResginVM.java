/*
 * Backs a registration screen by checking the form values kept in entity and signalling the view
 * through toggled ObservableBoolean flags in uc. After the view starts resgin, the requests run as
 * a chain: register, then login with the same credentials, then fetch the user profile, then open
 * GuideActivity. startObservable is toggled at the start of register and of login.
 * completeObservable is toggled only at the end of the chain, and failObservable on any failure.
 * Nothing in this class calls resgin or getSMSCode; the commands only toggle flags.
 */
package com.zalnetor.main.module.login.resign;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.RegexUtils;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.R;
import com.zalnetor.main.module.guide.GuideActivity;
import com.zalnetor.mine.entity.ResginEntity;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.utils.SharedPreferences.SPAccount;
import com.zalnetor.social.utils.SharedUtils;
import com.zenbeza.string.StringUtil;

public class ResginVM extends BaseViewModel<HomeRepository> {

    public ResginVM(Application application, HomeRepository model) {
        super(application, model);
    }

    /**
     * Shared form state: the commands validate its email, passwored and confirm fields, and the
     * requests send them together with code.
     */
    public ResginEntity entity = new ResginEntity();

    /**
     * Region prefix sent with both register and getSMSCode. It must hold a value before the
     * verification command runs, because that command calls equals on it.
     */
    public ObservableField<String> currentPrefixObs = new ObservableField<>();


    //点击注册
    public BindingCommand onRegisterClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Checks run in this order and the first failure shows its toast and stops: empty
            // fields, password length, confirmation match, agreement box.
            if (StringUtils.isEmpty(entity.email) || StringUtils.isEmpty(entity.passwored)) {
                ToastUtils.showShort(com.zalnetor.basic_res.R.string.main_phone_or_email_can_not_empty);
                return;
            }
            // Length must be 6 to 16 inclusive: a 5-character password is rejected, while 6 and 16
            // pass.
            if (6 > entity.passwored.length() || entity.passwored.length() > 16) {
                ToastUtils.showShort(com.zalnetor.basic_res.R.string.main_str_please_enter_password);
                return;
            }
            // A null or different confirm value fails this check, because equals is called on the
            // password.
            if (!entity.passwored.equals(entity.confirm)) {
                ToastUtils.showShort(Utils.getContext().getString(R.string.blu_passwords_inconsistent));
                return;
            }
            // The agreement state is read from stored preferences under "LoginCheckBox" rather
            // than from a field of this form.
            boolean isChecked = SharedUtils.INSTANCE.getBoolean("LoginCheckBox");
            if (!isChecked) {//判读是是否勾选了
                ToastUtils.showShort(R.string.str_login_toast);
                return;
            }
            // Flipping instead of setting true matters because ObservableBoolean notifies only
            // when the value changes, so every valid click still fires a callback.
            uc.resginObservable.set(!uc.resginObservable.get());
        }
    });


    //点击获取验证码
    public BindingCommand onVerificationClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (StringUtils.isEmpty(entity.email)) {
                ToastUtils.showShort(com.zalnetor.basic_res.R.string.mian_enter_phonr);
                return;
            }
            String trim = entity.email.replace(" ", "");
            // The mobile-number pattern applies only when the prefix is "86"; for any other prefix
            // every non-empty value passes.
            if (!RegexUtils.isMobileExact1(entity.email) && currentPrefixObs.get().equals("86")) {
                ToastUtils.showShort(Utils.getContext().getString(R.string.blu_enter_correct_phone_number));
                return;
            }
            uc.verificationClickObs.set(!uc.verificationClickObs.get());
        }
    });

    //选择地区
    public BindingCommand onCountryClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Toggled with no checks; the flip itself is the event the view reacts to.
            uc.countryObs.set(!uc.countryObs.get());

        }
    });
    public UIChangeObserable uc = new UIChangeObserable();

    /**
     * Event channel to the view: each flag's value has no meaning, only the change notification
     * does.
     */
    public class UIChangeObserable {
        public ObservableBoolean startObservable = new ObservableBoolean(false);//请求前显示加载框
        public ObservableBoolean failObservable = new ObservableBoolean(false);//请求失败取消加载框
        public ObservableBoolean completeObservable = new ObservableBoolean(false);//请求完成取消加载框
        public ObservableBoolean resginObservable = new ObservableBoolean(false);//注册
        public ObservableBoolean countryObs = new ObservableBoolean(false);//国家
        public ObservableBoolean getsmsCodeObs = new ObservableBoolean(false);//获取短信验证码
        public ObservableBoolean verificationClickObs = new ObservableBoolean(false);//点击获取验证码

    }

    /**
     * 注册
     */
    public void resgin() {
        // The password is sent as its MD5 string and the email as typed, spaces included, unlike
        // login, which strips spaces.
        HttpRequest.init(model.register(entity.email, StringUtil.getMD5Str(entity.passwored), entity.code, currentPrefixObs.get()))
                .bindLifecycle(getLifecycleProvider())
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {
                        uc.startObservable.set(!uc.startObservable.get());
                    }

                    @Override
                    public void onFinish() {

                    }
                }).request(new HttpRequest.ResultCallback() {
                    @Override
                    public void onSuccess(String code, Object data) {
                        // Only the code "OK" continues to login; any other success code ends
                        // silently after startObservable was already toggled.
                        if ("OK".equals(code)) {
                            ToastUtils.showShort(getApplication().getString(R.string.main_register_success));
                            login();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        uc.failObservable.set(!uc.failObservable.get());
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 获取短信验证码
     */
    public void getSMSCode() {
        KLog.e("currentPrefixObs==" + currentPrefixObs.get());
        KLog.e("email==" + entity.email);
        // Unlike the other requests, this one is not bound to the lifecycle provider.
        HttpRequest.init(model.getSMSCode(1, currentPrefixObs.get(), entity.email))
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {
                        // Toggled when the request starts, so the view hears of it as the request
                        // begins rather than when the code arrives.
                        uc.getsmsCodeObs.set(!uc.getsmsCodeObs.get());
                    }

                    @Override
                    public void onFinish() {

                    }
                }).request(new HttpRequest.ResultCallback() {
                    @Override
                    public void onSuccess(String code, Object data) {
                        KLog.e("获取验证码成功" + code + "数据" + data);
                        // The server's data payload is shown directly as the toast text.
                        ToastUtils.showShort(data.toString());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        KLog.e("获取验证码失败" + code + "数据" + msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 登录
     */
    public void login() {
        // Spaces are removed from the email here, so " 123 45" logs in as "12345" even though it
        // was registered with the spaces.
        HttpRequest.init(model.login(entity.email.replace(" ", ""), StringUtil.getMD5Str(entity.passwored)))
                .bindLifecycle(getLifecycleProvider()).listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {
                        uc.startObservable.set(!uc.startObservable.get());
                    }

                    @Override
                    public void onFinish() {

                    }
                }).request(new HttpRequest.ResultCallback<LoginBean>() {
                    @Override
                    public void onSuccess(String code, LoginBean data) {
                        // Session setup runs before getUser: store the login result, save the
                        // account, set auto-login, and update the PTT client's account.
                        UserUtils.getInstance().login(data);
                        // The saved password is the raw form value, not the MD5 string sent to the
                        // server.
                        SPAccount.saveAccount(entity.email.replace(" ", ""), entity.passwored);
                        StringUtil.persistentPreferenceInfo(getApplication(), "isAutoLogin", true);
                        PTTClient.getInstance().accountManager().updateLoginAccount(data);
                        getUser();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        uc.failObservable.set(!uc.failObservable.get());
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Last step of the registration chain; it sets no start flag, so the loading state from login
     * carries through to here.
     */
    public void getUser() {
        //创建联接，并监听请求结果
        HttpRequest.init(model.getUserInfo()).bindLifecycle(getLifecycleProvider())
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onStart() {

                    }
                })
                //请求成功回调
                .request(new HttpRequest.ResultCallback<UserBean>() {
                    @Override
                    public void onSuccess(String msg, UserBean data) {
                        // The only place completeObservable is toggled, so a loading indicator
                        // ends only after the profile arrives.
                        uc.completeObservable.set(!uc.completeObservable.get());
                        UserUtils.getInstance().saveUser(data);
                        // The profile's background URL is cached under "SOCIALBG" before moving
                        // on.
                        SPUtil.getInstance().save("SOCIALBG", data.getBackgroundUrl());
                        startActivity(GuideActivity.class);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        // A failure here leaves the user already logged in and the account saved,
                        // but GuideActivity is not opened.
                        uc.failObservable.set(!uc.failObservable.get());
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }
}
