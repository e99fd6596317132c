/*
 * Singleton facade over account operations: login data updates, user status, password and name
 * changes, avatar upload, logout and listener registration. init stores the context, subscribes to
 * EventBus and registers for UpdateUserNameRep push messages, and it must run before any method
 * that uses mContext. Requests go out through helper classes and return only whether they were
 * accepted. The final results come back asynchronously, as EventBus events for password, avatar
 * and account updates, or as a pushed message through handleMessage for the name. Each result is
 * then posted to PTTClient's main handler, so listeners and callbacks run on that thread.
 */
package com.zalnetor.soldera.pttmanager;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.soldera.R;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zalnetor.soldera.controller.account.ModifyPasswordUtil;
import com.zalnetor.soldera.controller.account.SetUserAvatarUtil;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.conference.ConferencesHolder;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zalnetor.soldera.controller.data.RequestOrderProvider;
import com.zalnetor.soldera.global.InitialWatcher;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zalnetor.soldera.protobuf.pushclient.NewMessageReceiver;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zalnetor.soldera.pttmanager.callback.CommonListener;
import com.zalnetor.soldera.pttmanager.callback.CommonsListener;
import com.zalnetor.soldera.pttmanager.callback.LoginCallBack;
import com.zalnetor.soldera.pttmanager.callback.PTTCallBack;
import com.zalnetor.soldera.utils.ToastUtil;
import com.zalnetor.soldera.utils.VibratorUtil;
import com.zenbeza.global.ConnectionMonitor;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description : 账号管理类
 */
public class AccountManager implements MHandler {

    private String TAG = "AccountManager";
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AccountManager instance;
    private Context mContext;
    //修改密码成功
    public static final int MODIFY_PASSWORD_SUCCESS = 0;
    //输入密码为空
    public static final int MODIFY_PASSWORD_PW_NULL = 1;
    //修改密码和原来旧密码相同
    public static final int MODIFY_PASSWORD_PW_SAME = 2;
    //验证中不重复发送
    public static final int MODIFY_PASSWORD_RUNNING = 3;
    //请求修改密码超时
    public static final int MODIFY_PASSWORD_TIMEOUT = 4;
    //密码格式错误
    public static final int MODIFY_PASSWORD_WRONG_FORMAT = 5;
    //原密码错误
    public static final int MODIFY_PASSWORD_WRONG_OLD_PW = 6;
    //修改密码失败
    public static final int MODIFY_PASSWORD_FAILED = 7;
    //接入web
    public static final String PRO_TYPE_WEB = "web";
    /**
     * Only the callback from the latest modifyPassword call is kept; an earlier pending callback
     * is replaced and never receives its result.
     */
    private PTTCallBack mPTTCallBack;

    /**
     * The listener lists keep duplicates: adding the same listener twice makes it notified twice,
     * and one remove drops one copy.
     */
    private List<UserStatusListener> userStatusListenerArrayList = new ArrayList<>();
    private List<LoginCallBack> loginCallBackList = new ArrayList<>();
    private List<CommonsListener> commonsListeners = new ArrayList<>();



    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.mContext = context;
        // Unregistering first lets init be called again without registering the same subscriber
        // twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        NewMessageReceiver.addHandler(this, ProtoBufManager.UpdateUserNameRep.class, 0);
    }


    public void deInit() {
        EventBus.getDefault().unregister(this);
        // Undoes both registrations from init; mContext is kept.
        NewMessageReceiver.removeHandler(this, ProtoBufManager.UpdateUserNameRep.class);
    }

    /**
     * 用户数据更新时通知用户状态监听
     *
     * @param accountUpdatedMsg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountHolder.AccountUpdatedMsg accountUpdatedMsg) {
        // Every user-status listener receives the current status read from AccountHolder, not a
        // value carried by the event.
        for (UserStatusListener listener : userStatusListenerArrayList) {
            listener.getUserStatus(AccountHolder.getStatus());
        }
    }
    /**
     * Event 更新用户头像
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetUserAvatarUtil.SetUserAvatarResult result) {
        // error 0 means the avatar was set; any other value notifies the avatar listeners of
        // failure with an empty message.
        if (result.error == 0) {
            updateAvatarSuccess();
        } else {
            updateAvatarFailure();
        }
    }

    /**
     * 更新登入账号
     *
     * @param loginResponse
     */
    public void updateLoginAccount(LoginBean loginResponse) {
        //登入之后把服务器下拉下来的数据更新到用户表中
        AccountHolder.updateLoginAccount(mContext.getApplicationContext(),String.valueOf(loginResponse.getPttUserId()),
                loginResponse.getUserName(), String.valueOf(loginResponse.getHeadPic()), "", loginResponse.getDefaultGroup(), null, null, null, null, null, null, null, null, null);

        // Runs after the account row is written, so the services are re-initialised after the
        // login data is stored; user id and head picture are passed as strings via String.valueOf.
        InitialWatcher.initialServices(mContext.getApplicationContext(), false);
    }
    /**
     * 更新登入账号名字
     * @param name
     */
    public void updateNameAccount(String name){
        //把新的名字更新到用户表中
        AccountHolder.updateLoginAccount(mContext.getApplicationContext(),null,
                name, null, "",null, null, null, null, null, null, null, null, null, null);
        // Only the name is passed, with the other arguments null or empty, and the services are
        // then re-initialised as after login.
        InitialWatcher.initialServices(mContext.getApplicationContext(), false);
    }
    /**
     * 设置用户状态
     *
     * @param new_status 在线状态
     */
    public boolean setUserStatus(int new_status) {
        // Returns AccountHolder's result for the status change; unlike updateUserName, no
        // transport check is made here.
        return AccountHolder.setUserStatus(mContext, new_status);
    }
    /**
     * 获取用户名
     */
    public String getUserName(){
        return SipLoginAccountInfo.getUserName();
    }

    /**
     * 获取用户状态
     *
     * @return
     */
    public int getUserStatus() {
        return AccountHolder.getStatus();
    }
    /**
     * 获取用户优先级
     *
     * @return
     */
    public int getUserPriority() {
        // The priority is held as a string; a non-numeric or null value makes Integer.valueOf
        // throw NumberFormatException.
        int userPriority = Integer.valueOf(SipLoginAccountInfo.getPriority());
        return userPriority;
    }
    /**
     * 修改密码
     *
     * @param strOldPw 旧密码
     * @param strNewPw 新密码
     */
    public void modifyPassword(String strOldPw, String strNewPw, PTTCallBack pttCallBack) {
        // Stored before any check so that every outcome, whether returned at once or delivered by
        // the later event, reaches this callback.
        mPTTCallBack = pttCallBack;
        if (!ConnectionMonitor.isNetWorkConnected()) {
            // -1000 reports that there is no network; it is posted to the main handler like any
            // other error.
            modifyPasswordError(-1000);
        } else {
            // Both passwords are hashed with StringUtil.getMD5Str before being passed on.
            int iRet = ModifyPasswordUtil.modifyPassword(mContext, StringUtil.getMD5Str(strOldPw), StringUtil.getMD5Str(strNewPw));
            // A non-zero return such as MODIFY_PASSWORD_RUNNING (3) is reported at once; on 0 the
            // final result arrives later through the ModifyPasswordResult event.
            if (iRet != MODIFY_PASSWORD_SUCCESS) {
                modifyPasswordError(iRet);

            }

        }
    }

    /**
     * 更新用户名称
     * @param userName
     * @return
     */
    public boolean updateUserName(String userName){
        // Fails fast with a network toast and false when the transport for the configured type is
        // not enabled.
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            ToastUtil.showToast(mContext.getString(R.string.main_network_error), Toast.LENGTH_SHORT);
            return false;
        }
        int iRet = RequestOrderProvider.requestUpdateUserNameReq(mContext, userName);
        // A positive return only means the request was issued; success is signalled later, when
        // handleMessage sees UpdateUserNameRep with ret 0.
        if (iRet > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 更新用户头像
     * @param path
     * @return
     */
    public boolean updateUserAvatar(String path){
        int iRet = SetUserAvatarUtil.setUserAvatar(mContext,path);
        // 0 means the upload request started; the outcome arrives as SetUserAvatarResult in
        // onEvent.
        if (iRet == 0) {
            return true;
        }
        return false;
    }

    private void modifyPasswordSuccess() {
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The callback is read when the runnable runs on the main thread, so a later
                // modifyPassword call may already have replaced it.
                if (mPTTCallBack != null) {
                    mPTTCallBack.onSuccess();
                }


            }
        });
    }

    private void modifyPasswordError(final int code) {
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mPTTCallBack != null) {
                    mPTTCallBack.onError(code);

                }

            }
        });
    }

    /**
     * 登出
     * 登出时调用
     */
    public void logout() {
        // Resets any call through a broadcast and stops vibration, then tears down conference and
        // conversation state and finally requests user status 0.
        mContext.sendBroadcast(new Intent("com.zenbeza.movnow.conference.CALL_RESET"));
        VibratorUtil.stopVibrator();

        ConferencesHolder.INSTANCE.logout(mContext);
        ConversationsHolder.logout(mContext);
        RequestOrderProvider.requestSetUserStatus(mContext, 0);

    }


    /**
     * 事件 修改密码
     *
     * @param result 修改结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModifyPasswordUtil.ModifyPasswordResult result) {
        Tracer.i(TAG, "onEvent:" + result.error);
        // Event results use the same codes as the MODIFY_PASSWORD_ constants, so 0 triggers
        // success and any other value is passed to onError unchanged.
        if (result.error == MODIFY_PASSWORD_SUCCESS) {
           modifyPasswordSuccess();
        } else {
            modifyPasswordError(result.error);
        }
    }

    /**
     * 处理接受到的消息
     *
     * @param endPoint      传层口
     * @param oneSerialize  序列化的数据
     * @return
     */
    @Override
    public int handleMessage(MEndPoint endPoint, Object oneSerialize) {
        // Only UpdateUserNameRep is acted on, and only when its base response ret is 0; other
        // messages and failed replies are ignored, and 0 is returned either way.
        if (oneSerialize instanceof ProtoBufManager.UpdateUserNameRep){
           if (((ProtoBufManager.UpdateUserNameRep)oneSerialize).getBaseResponse().getRet() == 0){
               //更新用户名正确
               updateNameSuccess();
           }
        }
        return 0;
    }

    /**
     * 获取图片路径
     *
     * @param url 图片路径
     * @return
     */
    public String getImageUrl(String url) {
        // Both image URL methods resolve the same way, through HostProperties.getRealUrl.
        return HostProperties.getInstance(mContext).getRealUrl(url);
    }
    /**
     * 获取图片路径
     *
     * @param url 图片路径
     * @return
     */
    public String getChatImageUrl(String url) {
        return HostProperties.getInstance(mContext).getRealUrl(url);
    }
    /**
     * @return 是否上传位置
     */
    public boolean isUpLocation() {
        return AccountHolder.isUpLocation();
    }
    /**
     * @return 上传位置的间隔
     */
    public int upLocationInterval() {
        return AccountHolder.getIntervalUpGps();
    }

    public void addUserStatusListener(UserStatusListener userStatusListener) {
        if (userStatusListener != null) {
            userStatusListenerArrayList.add(userStatusListener);
        }
    }

    public void removeUserStatusListener(UserStatusListener userStatusListener) {
        if (userStatusListener == null) {
            return;
        }
        if (userStatusListenerArrayList.contains(userStatusListener)) {
            userStatusListenerArrayList.remove(userStatusListener);
        }
    }

    public void addLoginListeners(LoginCallBack loginCallBack) {
        if (loginCallBack != null) {
            loginCallBackList.add(loginCallBack);
        }
    }

    public void removeLoginListener(LoginCallBack loginCallBack) {
        if (loginCallBack == null) {
            return;
        }
        if (loginCallBackList.contains(loginCallBack)) {
            loginCallBackList.remove(loginCallBack);
        }
    }

    /**
     * Callback that receives the account's status code whenever account data is updated.
     */
    public interface UserStatusListener {
        void getUserStatus(int userStatus);
    }


    /**
     * 登录监听
     */
    private void loginListenerSuccess() {
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The list's lock is held while every login callback is notified on the main
                // thread.
                synchronized (loginCallBackList) {
                    for (LoginCallBack listener : loginCallBackList) {
                        listener.onSuccess();
                    }
                }
            }
        });
    }

    private void loginListenerFailure(final int code) {
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (loginCallBackList) {
                    for (LoginCallBack listener : loginCallBackList) {
                        listener.onError(code);
                    }
                }
            }
        });
    }

    /**
     * 注册监听
     * @param commonsListener
     */
    public void addUpdateListener(CommonsListener commonsListener){
        synchronized (commonsListeners) {

            // A null listener is added as given, without filtering.
            commonsListeners.add(commonsListener);
        }
    }

    public void removeUpdateListener(CommonsListener commonsListener){
        synchronized (commonsListeners) {

            commonsListeners.remove(commonsListener);
        }
    }


    /**
     * 更新头像监听
     */
    public List<CommonListener> updateAvatarListeners =  new ArrayList<>();

    public void addUpdateAvatarListener(CommonListener onUpdateListener){
        synchronized (updateAvatarListeners) {
            updateAvatarListeners.add(onUpdateListener);
        }
    }

    public void removeUpdateAvatarListener(CommonListener onUpdateListener){
        synchronized (updateAvatarListeners) {

            updateAvatarListeners.remove(onUpdateListener);
        }
    }

    public void updateNameSuccess(){
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Notifies every name-change listener on the main handler; success takes no
                // argument.
                for (CommonsListener listener : commonsListeners) {
                    listener.success();
                }
            }
        });
    }
    public void updateAvatarSuccess(){
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Avatar listeners get success(0) or failure("") with fixed arguments, so the
                // result event's details are not passed on.
                for (CommonListener listener : updateAvatarListeners) {
                    listener.success(0);
                }
            }
        });
    }
    public void updateAvatarFailure(){
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (CommonListener listener : updateAvatarListeners) {
                    listener.failure("");
                }
            }
        });
    }



}
