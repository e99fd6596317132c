/*
 * Holds the state and actions of the add-friend profile screen. getFriendInfoPtt loads the user
 * for uinObs over HTTP and fills dataObs, remarks, age and the portrait held in entity. Click
 * commands do one of three things: flip UIChangeObservable flags for the activity, open the user's
 * post list, or answer a pending friend request through the PTT client. Answering a request then
 * broadcasts the entity with its new type and closes the screen. The activity sets entityObs and
 * uinObs beforehand, and the lookup and the add, accept and refuse actions rely on them.
 */
package com.zalnetor.social.module.add;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.dao.FriendInfoBean;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.utils.ToastUtil;
import com.zalnetor.social.R;
import com.zalnetor.social.entity.AddFriendsEntity;
import com.zalnetor.social.entity.SeachEntity;
import com.zalnetor.social.module.socialnew.info.SocialUserPostListActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddVM extends BaseViewModel<SocialRepository> {
    /**
     * Filled by getFriendInfoPtt only when the lookup finds the user; the activity's sex icon,
     * images and chat launch read it.
     */
    public ObservableField<FriendInfoBean> dataObs = new ObservableField<>();
    public ObservableInt vidObs = new ObservableInt();
    public ObservableField<String> remarks = new ObservableField<>();
    /**
     * This is not the loaded profile itself. It holds only the full portrait URL and user name
     * copied from that profile, which the activity's avatar click reads.
     */
    public SeachEntity entity = new SeachEntity();
    public ObservableField<String> ageObs = new ObservableField<>();
    /**
     * Narrowed to int when answering a request, so only uins within int range are passed
     * unchanged.
     */
    public ObservableLong uinObs = new ObservableLong();
    public ObservableField<AddFriendsEntity> entityObs = new ObservableField<>();


    public void setRemarkObs(String value) {
        remarks.set(value);
    }

    /**
     * 设置用户身份，默认什么都没有
     */
    public ObservableField<String> userProfile = new ObservableField<>(BaseApp.getInstance().getString(R.string.str_no_data_available));

    public AddVM(Application application, SocialRepository repository) {
        super(application, repository);
    }


    /**
     * 设置备注
     */
    public BindingCommand onRemarkClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Each click inverts the flag. An observable field notifies only on change, so
            // inverting makes every click reach the activity's callback.
            uc.remarkObs.set(!uc.remarkObs.get());

        }
    });
    /**
     * 验证、发送消息
     */
    public BindingCommand onAddClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Types 1 and 4 open chat and type 3 accepts the request; type 2 and others do
            // nothing, which matches the disabled button for type 2.
            if (entityObs.get().getType() == 1 || entityObs.get().getType() == 4) {
                //发送消息，聊天
                uc.chatObs.set(!uc.chatObs.get());
            } else if (entityObs.get().getType() == 3) {
                //验证
                getVerificationUpdate();
            }

        }
    });
    /**
     * 拒绝后将数据返回到上个界面  更新数据
     */
    public BindingCommand onRefuseClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getRefuse();
        }
    });
    /**
     * 打开该用户的朋友圈
     */
    public BindingCommand onSocialClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Reads the loaded profile, so it only works after getFriendInfoPtt has succeeded.
            bundle.putInt("uid", dataObs.get().getUser().getUserId());
            bundle.putString("title", dataObs.get().getUser().getUserName());
            startActivity(SocialUserPostListActivity.class, bundle);
        }
    });


    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * 同意验证消息
     */
    public void getVerificationUpdate(
    ) {

        // Passing 1 accepts. On success the entity is marked type 1 and sent under this class's
        // name so listeners on that name can update, then the screen closes. On a false result
        // nothing changes and the screen stays open.
        if (PTTClient.getInstance().friendsManager().responseAddFriend((int) uinObs.get(), 1)) {
            ToastUtil.showToast(R.string.social_added_successfully);
            AddFriendsEntity entity = entityObs.get();
            entity.setType(1);
            Messenger.getDefault().send(entity, AddVM.class.getCanonicalName());
            finish();
        }

    }

    /**
     * 拒绝验证消息
     */
    public void getRefuse() {
        // Works the same as accepting but passes 0, marking the entity type 0 before broadcasting
        // it.
        if (PTTClient.getInstance().friendsManager().responseAddFriend((int) uinObs.get(), 0)) {
            ToastUtil.showToast(R.string.social_rejected);
            AddFriendsEntity entity = entityObs.get();
            entity.setType(0);
            Messenger.getDefault().send(entity, AddVM.class.getCanonicalName());
            finish();
        }


    }


    /**
     * 根据ptt号搜索某个用户
     */
    public void getFriendInfoPtt() {
        HttpRequest.init(model.getFriendInfoByPttId(String.valueOf(uinObs.get())))
                .request(new HttpRequest.ResultCallback<FriendInfoBean>() {

                    @Override
                    public void onSuccess(String ret, FriendInfoBean data) {
                        // A status other than 0 counts as a found user; 0 only shows a no-results
                        // toast and leaves all fields unset.
                        if (data.getStatus() != 0) {
                            if (!TextUtils.isEmpty(data.getUserProfile())) {
                                userProfile.set(data.getUserProfile());
                            }
                            dataObs.set(data);
                            // The host is always prefixed here, whatever the stored portrait value
                            // is.
                            String url = HostProperties.getInstance(SdkApp.getContext()).getHttpHost() + data.getUser().getUserPortrait();
                            entity.setUserPortrait(url);
                            // The default remark text is the name label, a colon and the user
                            // name, until the remark dialog replaces it.
                            remarks.set(getApplication().getString(com.zalnetor.basic_res.R.string.social_Name) + ":" + data.getUser().getUserName());
                            entity.setUserName(data.getUser().getUserName());
                            String birth = data.getUser().getBirthday();
                            // An empty birthday shows age "0"; an unparsable one leaves ageObs
                            // unchanged after printing the stack trace.
                            if (StringUtils.isEmpty(birth)) {
                                ageObs.set("0");
                            } else {
                                try {
                                    ageObs.set(getAgeByBirth(birth));

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            ToastUtils.showShort(Utils.getContext().getString(R.string.social_no_search_results));
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        ToastUtils.showShort(errMsg);
                    }
                });
    }

    /**
     * Expects yyyy-MM-dd. Whole years are the year difference, lowered by one when this year's
     * birthday has not come yet, and the result is returned plus one. For a birthday in May twenty
     * calendar years back, checked in March: 20 - 1 = 19, returned as "20".
     */
    private String getAgeByBirth(String birthStr) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date birthDay = sdf.parse(birthStr);
        Calendar cal = Calendar.getInstance();
        if (cal.before(birthDay)) { //出生日期晚于当前时间，无法计算
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR); //当前年份
        int monthNow = cal.get(Calendar.MONTH); //当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);//当前日期
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR); //出生年份
        int monthBirth = cal.get(Calendar.MONTH); //出生月份
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH); //出生日期
        int age = yearNow - yearBirth; //计算整岁数
        if (monthNow < monthBirth) {
            age--; //当前日期在生日之前，年龄减一
        } else if (monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth) {
            age--; //当前日期在月份和生日相同时之前，年龄减一
        }
        return String.valueOf(age + 1);
    }


    /**
     * 界面改变
     */
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Flags used as signals: the activity reacts to each change, not to whether the value is true
     * or false.
     */
    public class UIChangeObservable {


        public ObservableBoolean remarkObs = new ObservableBoolean(false);//备注


        //验证
        public ObservableBoolean verificationObs = new ObservableBoolean(false);

        //聊天
        public ObservableBoolean chatObs = new ObservableBoolean(false);


    }

}
