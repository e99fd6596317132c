/*
 * Backs the personal info screen: it builds display text from the stored user, turns row clicks
 * into flags that the screen observes, and sends profile edits, logout and a remote-open request
 * through the repository. A nickname change runs in two steps: modifyName starts it through the
 * PTT account manager, and when the manager later calls success on this listener, a second
 * account-manager update reuses the stored name. Profile edits that the server accepts are written
 * into entity, persisted through UserUtils and posted on RxBus so other screens holding the user
 * can refresh.
 */
package com.zalnetor.mine.module.info;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.RxBus;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.R;
import com.zalnetor.basic_res.retrofit.MineRepository;
import com.zalnetor.mine.module.qrcode.QRCodeActivity;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.pttmanager.callback.CommonsListener;
import com.zenbeza.string.StringUtil;

public class InfoVM extends BaseViewModel<MineRepository> implements CommonsListener {
    /**
     * Starts as the user held by UserUtils at construction; onCreate and upDateUserInfo change
     * this same object in place and then call notifyChange, because changing the held object does
     * not notify the field.
     */
    public ObservableField<UserBean> entity = new ObservableField<>(UserUtils.getInstance().getUser());
    /**
     * Filled in onCreate with the account number, or with the email when the account number is
     * empty.
     */
    public ObservableField<String> account = new ObservableField<>();
    public ObservableField<String> wxBing = new ObservableField<>();
    /**
     * Localized gender label derived in onCreate from the user's sex code.
     */
    public ObservableField<String> sexOb = new ObservableField<>();

    //性别
    public BindingCommand onGenderClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Each click flips its flag instead of setting it to true, because an
            // ObservableBoolean only notifies on a real change; toggling makes every click reach
            // the observer.
            uc.genderObservable.set(!uc.genderObservable.get());
        }
    });

    //昵称
    public BindingCommand onNameClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.nameObservable.set(!uc.nameObservable.get());
        }
    });

    //签名
    public BindingCommand onMottoClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.mottoObservable.set(!uc.mottoObservable.get());
        }
    });

    //微信
    public BindingCommand onWeChatClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.weChatObservable.set(!uc.weChatObservable.get());
        }
    });

    //时间
    public BindingCommand onTimeClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.timeObservable.set(!uc.timeObservable.get());
        }
    });

    //退出登录
    public BindingCommand onLogoutClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Flipped before the request is sent, so the screen learns a logout began however the
            // request ends.
            uc.startObservable.set(!uc.startObservable.get());
            HttpRequest.init(model.loginOut())
                    .listener(new HttpRequest.RequestListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish() {

                        }
                    })
                    .request(new HttpRequest.ResultCallback<Object>() {
                        @Override
                        public void onSuccess(String message, Object result) {
                            // The local session is cleared only after the server confirms; on
                            // failure the user stays logged in and only failObservable flips.
                            UserUtils.getInstance().logout();
                            uc.completeObservable.set(!uc.completeObservable.get());
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            uc.failObservable.set(!uc.failObservable.get());
                        }
                    });
        }
    });

    //二维码
    public BindingCommand onQRCodeClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(QRCodeActivity.class);
        }
    });

    /**
     * The commands above read uc only when they run, after construction, so declaring it after
     * them is fine.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public InfoVM(Application application, MineRepository model) {
        super(application, model);
        // Registers for PTT account callbacks such as success below; onDestroy removes it so the
        // manager stops calling a destroyed view model.
        PTTClient.getInstance().accountManager().addUpdateListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PTTClient.getInstance().accountManager().removeUpdateListener(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The user ID is replaced with the SIP login number before anything is shown.
        entity.get().setUserId(SipLoginAccountInfo.getUinNum());
        // Sex code 1 maps to male, 2 to female, and any other value, including 0, to unknown.
        if (entity.get().getSex() == 1) {
            sexOb.set(Utils.getContext().getString(R.string.mine_male));
        } else if (entity.get().getSex() == 2) {
            sexOb.set(Utils.getContext().getString(R.string.mine_female));
        } else {
            sexOb.set(Utils.getContext().getString(R.string.mine_unknown));
        }
        // For example, an empty account number with an email set shows the email.
        account.set(StringUtils.isEmpty(entity.get().getAccountNumber()) ? entity.get().getEmail() : entity.get().getAccountNumber());
        // These calls push the in-place changes to bound views even where set was not called.
        sexOb.notifyChange();
        wxBing.notifyChange();
        entity.notifyChange();
    }

    /**
     * 描述：封装一些ui需要监听数据的改变
     */
    public class UIChangeObservable {
        public ObservableBoolean genderObservable = new ObservableBoolean(false);
        public ObservableBoolean weChatObservable = new ObservableBoolean(false);
        public ObservableBoolean timeObservable = new ObservableBoolean(false);
        //退出登录
        public ObservableBoolean startObservable = new ObservableBoolean(false);
        public ObservableBoolean failObservable = new ObservableBoolean(false);
        public ObservableBoolean completeObservable = new ObservableBoolean(false);
        /**
         * Flipped by onpenRemote on failure and on success respectively.
         */
        public ObservableBoolean openRemteFaildObs = new ObservableBoolean(false);
        public ObservableBoolean openRemteSuccessdObs = new ObservableBoolean(false);
        public ObservableBoolean nameObservable = new ObservableBoolean(false);
        public ObservableBoolean mottoObservable = new ObservableBoolean(false);
    }

    /*************************************************************  修改昵称 ****************************************************************/
    /**
     * 将昵称改变提交给PTT
     */
    private String username;

    /**
     * 监听PTT状态
     */
    @Override
    public void success() {
        //当request服务器提交成功后，再通知账号PTT修改昵称
        PTTClient.getInstance().accountManager().updateNameAccount(username);
    }

    /**
     * 将昵称改变提交给Request
     */
    public boolean modifyName(String username) {
        // Stored first because success reads this field, not an argument; a second modifyName
        // before that callback replaces the name success will send.
        this.username = username;
        // Returns the manager's answer for starting the update; the second step happens only when
        // success is called back.
        return PTTClient.getInstance().accountManager().updateUserName(username);
    }

    /********************************************************* HTTP网络请求数据  ****************************************************************/
    public void upDateUserInfo(String username, int sex, String birthday, Integer weight, String height) {
        // The fourth argument is always null here, and the boxed weight may also be null.
        HttpRequest.init(model.upDateUserInfo(username, sex, birthday, null, weight, height))
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }
                })
                .request(new HttpRequest.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(String message, Object result) {
                        // Local state changes only when the message is exactly "OK"; any other
                        // success message leaves entity untouched and shows nothing.
                        if ("OK".equals(message)) {
                            // Sex is always applied, while an empty birthday or username keeps the
                            // old value, e.g. upDateUserInfo("", 2, "", 60, "170") changes only
                            // the sex locally; weight and height are sent but not stored.
                            entity.get().setSex(sex);
                            if (!StringUtils.isEmpty(birthday)) {
                                entity.get().setBirthday(birthday);
                            }
                            if (!StringUtils.isEmpty(username)) {
                                entity.get().setUsername(username);
                            }
                            sexOb.notifyChange();
                            entity.notifyChange();
                            // Persisted before posting, because the post sends the user read back
                            // from UserUtils.
                            UserUtils.getInstance().updateUser(entity.get());
                            RxBus.getDefault().post(UserUtils.getInstance().getUser());
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    public void onpenRemote(String str) {
        // Without a login record nothing is sent and the user is asked to retry.
        if (UserUtils.getInstance().getLogin() == null) {
            KLog.e("Token is null");
            ToastUtils.showShort("Data loading failed, please try again");
            return;
        }
        // The input goes through StringUtil.getMD5Str before sending, so openRemote receives that
        // result rather than the raw string.
        HttpRequest.init(model.openRemote(StringUtil.getMD5Str(str)))
                .request(new HttpRequest.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(String message, Object result) {
                        // Each outcome toggles its own flag and shows the server message, so the
                        // screen can react to each result separately.
                        uc.openRemteSuccessdObs.set(!uc.openRemteSuccessdObs.get());
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        uc.openRemteFaildObs.set(!uc.openRemteFaildObs.get());
                        ToastUtils.showShort(message);
                    }
                });
    }

}
