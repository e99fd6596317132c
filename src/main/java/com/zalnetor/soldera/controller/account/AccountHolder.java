/*
 * Keeps the logged-in account's profile in SipLoginAccountInfo, mirrors it into a private
 * SharedPreferences file, and announces changes as AccountUpdatedMsg events on EventBus. Initial
 * loads the stored account, creates the singleton instance and its AccountSetting, registers that
 * instance for server replies with NewMessageReceiver and for events with EventBus, and sets the
 * online status from the current transport state. Server replies arrive in handleMessage: own-info
 * replies flow into updateLoginAccount, and set-status replies flow into onStatusChanged. Status,
 * instance, settings, context and handler are static fields shared by every method. Release undoes
 * Initial, and Logout runs Release, then wipes the stored account and turns auto-login off.
 */
package com.zalnetor.soldera.controller.account;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.soldera.R;
import com.zalnetor.soldera.bean.ConnectStatusMessage;
import com.zalnetor.soldera.bean.RequestAckMessage;
import com.zalnetor.soldera.controller.data.RequestOrderProvider;
import com.zalnetor.soldera.global.GlobalDefine;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.push.MPushNewService;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zalnetor.soldera.protobuf.pushclient.NewMessageReceiver;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaLog;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MHandler that NewMessageReceiver calls with decoded protobuf messages. Its single
 * instance exists only between an Initial that finds a valid stored account and the next Release.
 */
public class AccountHolder implements MHandler {
    private static final String THIS_FILE = "AccountHolder";
    /**
     * Name of the private preferences file. holdLoginAccount clears the whole file before
     * rewriting it, so any key added here must also be written there and read in loadLoginAccount.
     */
    private static final String PREF_ACCOUNT = "pf_acc";
    private static final String PRE_UIN = "pre_uin";
    private static final String PRE_USERNAME = "pre_username";
    private static final String PRE_USERAVATAR = "pre_useravatar";
    private static final String PRE_PHONE = "pre_phone";
    private static final String PRE_DEFAULTGID = "pre_defaultgid";
    private static final String PRE_VER = "pre_ver";
    private static final String PRE_ISVERIFY = "pre_isverify";
    private static final String PRE_ISQUERYLOC = "pre_isqueryloc";
    private static final String PRE_GPSINTERNAL = "pre_gpsinternal";
    private static final String PRE_ISCAUTHED = "pre_iscauthed";
    private static final String PRE_CID= "pre_cid";
    private static final String PRE_CTYPE= "pre_ctype";
    private static final String PRE_EMAIL= "pre_email";
    private static final String PRE_PRIORITY = "pre_priority";

    /**
     * Unlike the other keys, the VIP flag is stored and read as an int.
     */
    private static final String PRE_VIP = "pre_vip";


    /**
     * What codes for AccountHandler. Every sender removes pending messages of the same code first,
     * so only the latest request of each kind runs.
     */
    private static final int Handle_Post_Account_Update = 1;
    private static final int Handle_Connection_Changed = 2;
    private static final int Handle_Update_Account_Info = 3;

    /**
     * Static guard so that Initial registers the handlers and the EventBus subscriber only once,
     * until Release resets it.
     */
    private static boolean isAutoUpdating = false;
    /**
     * Time of the last accepted GetUserLoginfoReq. Requests arriving within 10 seconds of it are
     * ignored.
     */
    private long uploadLogInfoTime = 0;

    /**
     * Built with the no-argument Handler constructor, which binds to the Looper of the
     * constructing thread. The constructor and Initial must therefore run on a thread that has a
     * Looper.
     */
    private static class AccountHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Delivers the AccountUpdatedMsg carried in obj once its delay has passed.
                case Handle_Post_Account_Update: {
                    EventBus.getDefault().post(msg.obj);
                    break;
                }
                // Reads the transport state when the message fires, not when the event arrived. A
                // burst of connect and disconnect events within 800 ms ends in one call with the
                // current state.
                case Handle_Connection_Changed: {
                    AccountHolder cur_holder = (AccountHolder) msg.obj;
                    if (cur_holder != null) {
                        cur_holder.onConnectChanged(MProxy.isTransPointEnable(MMessageUtil.getTransType()));
                    }
                    break;
                }
                // Asks the server for the user's own info through the static context. The reply
                // comes back to handleMessage as GetUserOwnInfoRep.
                case Handle_Update_Account_Info: {
                    Tracer.d(THIS_FILE, "updateAccountInfo going ...");
                    AccountHolder cur_holder = (AccountHolder) msg.obj;

                    RequestOrderProvider.requestUserOwnStatus(mContext);
                    break;
                }
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    }

    /**
     * Lock for writes to SipLoginAccountInfo, for the preferences file, and for creating instance
     * and accountSetting.
     */
    private static Object mObj = new Object();

    /**
     * Shared handler that is replaced by the constructor and by Initial, and set to null by
     * clear().
     */
    private static Handler mHandler;
    /**
     * Becomes true after the first successful own-info reply and false again in clear(). Here it
     * is only logged.
     */
    private boolean isReady = false;

    private static Context mContext;
    /**
     * Id of the last set-status request that was sent. This code only stores it.
     */
    private static int setStatusMsgId = -1;
    // 临时保存等待服务器确认的状态
    private static int mTempStatus = -1;
    /**
     * 0 while disconnected and 1 right after connecting. Otherwise it holds a status confirmed by
     * the server. isNoDisturb treats 11 as do-not-disturb.
     */
    public static int mUserOnlineStatus = 0;

    /**
     * Singleton that Initial creates and Release clears. Many static methods do nothing, or return
     * false, while it is null.
     */
    private static AccountHolder instance;
    /**
     * Per-uin settings for status and location, created together with instance. Some setters below
     * use it without a null check, so they need Initial first.
     */
    private static AccountSetting accountSetting;

    /**
     * One shared Intent used by every push notification. regNotifActivity sets its target, and
     * showNotification fills its extras.
     */
    private static Intent onClickPushNotifIntent = null;

    private Notification notification = null;
    /**
     * Counts push notifications. showNotification only increments it, and shows it in the title
     * from the second notification on.
     */
    public static int pushMsgCounts = 1;
    /**
     * Fixed id, so each new notification replaces the previous one.
     */
    private int notificationId = 1000;

    /**
     * Stores the application context in the static field, overwriting any earlier one, and creates
     * a fresh handler bound to the calling thread.
     */
    public AccountHolder(Context context) {
        mContext = context.getApplicationContext();
        mHandler = new AccountHandler();
    }

    /**
     * Change flags sent to subscribers, who check which aspects of the account changed. The
     * no-argument form leaves every flag false, and callers set only the ones that apply.
     */
    public static class AccountUpdatedMsg {
        public boolean isUinChanged = false;
        public boolean isInfoChanged = false;
        public boolean isDefGidChanged = false;
        public boolean isStatusChanged = false;
        public boolean isUpLocationChanged = false;
        public boolean isQueryLocationChange = false;
        public boolean isCauthedChanged = false;
        public boolean isFriendVerChanged = false;//好友命令中的版本号改动


        public AccountUpdatedMsg() {
        }

        /**
         * Sets only the uin, info and default-group flags and leaves the rest false.
         */
        public AccountUpdatedMsg(boolean uin, boolean info, boolean gid) {
            isUinChanged = uin;
            isInfoChanged = info;
            isDefGidChanged = gid;
        }

        /**
         * Parameter order differs from field order: the query-location flag comes before the
         * upload-location flag. Callers must pass them in that order.
         */
        public AccountUpdatedMsg(boolean uin, boolean info, boolean gid, boolean queryPos,
                                 boolean upPos, boolean cauth, boolean friendVer) {
            isUinChanged = uin;
            isInfoChanged = info;
            isDefGidChanged = gid;
            isQueryLocationChange = queryPos;
            isCauthedChanged = cauth;
            isUpLocationChanged = upPos;
            isFriendVerChanged = friendVer;

        }

    }

    /**
     * Result event for setting an email address. SUCCESS and FAILURE are the two values passed to
     * the constructor.
     */
    public static class SetEmilMsg {
        public static final boolean SUCCESS = true;
        public static final boolean FAILURE = false;
        public boolean isSuccess;

        public SetEmilMsg(boolean success) {
            isSuccess = success;
        }
    }

    /**
     * 保存登录帐号信息到本地
     */
    private static void holdLoginAccount(Context context) {
        // Writes the whole in-memory account under mObj, so it cannot interleave with the setter
        // block in updateLoginAccount or with loadLoginAccount.
        synchronized (mObj) {
            SharedPreferences.Editor prefEditor = context.getSharedPreferences(
                    PREF_ACCOUNT, Context.MODE_PRIVATE).edit();
            // Clearing first removes keys that are no longer written, so the file holds exactly
            // the fields below.
            prefEditor.clear();
            prefEditor.putString(PRE_UIN, SipLoginAccountInfo.getUin());
            prefEditor.putString(PRE_USERNAME, SipLoginAccountInfo.getUserName());
            prefEditor.putString(PRE_USERAVATAR, SipLoginAccountInfo.getUserAvatar());
            prefEditor.putString(PRE_PHONE, SipLoginAccountInfo.getPhone());
            prefEditor.putString(PRE_DEFAULTGID,
                    SipLoginAccountInfo.getDefaultGid());
            prefEditor.putString(PRE_VER, SipLoginAccountInfo.getVer());
            prefEditor.putString(PRE_ISVERIFY, SipLoginAccountInfo.getIsVerify());
            prefEditor.putString(PRE_ISQUERYLOC, SipLoginAccountInfo.getIsQueryLoc());
            prefEditor.putString(PRE_GPSINTERNAL, SipLoginAccountInfo.getGpsInternal());
            prefEditor.putString(PRE_ISCAUTHED, SipLoginAccountInfo.getIsCauthed());
            prefEditor.putString(PRE_CID, SipLoginAccountInfo.getCid());
            prefEditor.putString(PRE_CTYPE, SipLoginAccountInfo.getCtype());
            prefEditor.putString(PRE_EMAIL, SipLoginAccountInfo.getEmail());
            prefEditor.putString(PRE_PRIORITY, SipLoginAccountInfo.getPriority());
            prefEditor.putInt(PRE_VIP,SipLoginAccountInfo.getVip());
            // commit() writes synchronously, so loadLoginAccount right after this sees the new
            // values.
            prefEditor.commit();
            // 尚未保存邀请码时，用cid+ctype生成并保存
            String invitationCode = StringUtil
                    .loadPreferenceString(
                            context,
                            "invitationcode_",
                            SipLoginAccountInfo.getUin());
            // A code is generated only once per uin, and only while cid and ctype are both
            // non-empty. For example, cid "12" and ctype "3" give the code "123".
            if ((invitationCode == null || "".equals(invitationCode))
                    && SipLoginAccountInfo.getCid() != null
                    && !"".equals(SipLoginAccountInfo.getCid())
                    && SipLoginAccountInfo.getCtype() != null
                    && !"".equals(SipLoginAccountInfo.getCtype())) {
                StringUtil
                        .persistentPreferenceString(
                                context,
                                "invitationcode_",
                                SipLoginAccountInfo.getUin(),
                                SipLoginAccountInfo.getCid()
                                        + SipLoginAccountInfo.getCtype());
            }
        }
        Tracer.d(THIS_FILE, "holdLoginAccount: uin:" + SipLoginAccountInfo.getUin()
                + ", name:" + SipLoginAccountInfo.getUserName() + ", avatar:"
                + SipLoginAccountInfo.getUserAvatar() + ", phone:"
                + SipLoginAccountInfo.getPhone() + ", defGid:" + SipLoginAccountInfo.getDefaultGid()
                + ", email:"+ SipLoginAccountInfo.getEmail()
                + ",Priority:"+SipLoginAccountInfo.getPriority());
    }

    /**
     * 从SharePrefer中读取登录帐号信息
     */
    private static void loadLoginAccount(Context context) {
        // Missing keys fall back to defaults. The uin becomes GlobalDefine.INVALID_UIN_VAL_STR,
        // priority becomes "0", VIP becomes 0, and every other field becomes "".
        synchronized (mObj) {
            SharedPreferences pref = context.getSharedPreferences(PREF_ACCOUNT,
                    Context.MODE_PRIVATE);

            SipLoginAccountInfo.setUin(pref.getString(PRE_UIN,
                    GlobalDefine.INVALID_UIN_VAL_STR));
            SipLoginAccountInfo.setUserName(pref.getString(PRE_USERNAME, ""));
            SipLoginAccountInfo.setUserAvatar(pref.getString(PRE_USERAVATAR, ""));
            SipLoginAccountInfo.setPhone(pref.getString(PRE_PHONE, ""));
            SipLoginAccountInfo.setDefaultGid(pref.getString(PRE_DEFAULTGID, ""));
            SipLoginAccountInfo.setVer(pref.getString(PRE_VER, ""));
            SipLoginAccountInfo.setIsVerify(pref.getString(PRE_ISVERIFY, ""));
            SipLoginAccountInfo.setIsQueryLoc(pref.getString(PRE_ISQUERYLOC, ""));
            SipLoginAccountInfo.setGpsInternal(pref.getString(PRE_GPSINTERNAL, ""));
            SipLoginAccountInfo.setIsCauthed(pref.getString(PRE_ISCAUTHED, ""));
            SipLoginAccountInfo.setCid(pref.getString(PRE_CID, ""));
            SipLoginAccountInfo.setCtype(pref.getString(PRE_CTYPE, ""));
            SipLoginAccountInfo.setEmail(pref.getString(PRE_EMAIL, ""));
            SipLoginAccountInfo.setPriority(pref.getString(PRE_PRIORITY, "0"));
            SipLoginAccountInfo.setVip(pref.getInt(PRE_VIP,0));
        }
        Tracer.i(THIS_FILE, "loadLoginAccount: uin:"
                + SipLoginAccountInfo.getUin() + ", name:"
                + SipLoginAccountInfo.getUserName() + ", avatar:"
                + SipLoginAccountInfo.getUserAvatar() + ", phone:"
                + SipLoginAccountInfo.getPhone() + ", defGid:"
                + SipLoginAccountInfo.getDefaultGid()
                + ", Priority:" +SipLoginAccountInfo.getPriority()
                +",Vip:" + SipLoginAccountInfo.getVip());
    }

    /**
     * Public entry point that re-reads the preferences file into SipLoginAccountInfo.
     */
    public static void reloadAccountInfo(Context context){
        loadLoginAccount(context);
    }

    /**
     * 更新当前登录帐号信息到本地
     *
     * @param uin
     * @param name
     * @param phone
     * @param defGid
     */
    public static synchronized void updateLoginAccount(Context context,
                                                       String uin, String name, String avatar, String phone, String defGid,
                                                       String ver,String isVerify,String isQueryloc,String uploadLoc,
                                                       String isCauthed,String cid,String ctype,String email,
                                                       String PriorityId) {
        Tracer.i(THIS_FILE, "updateLoginAccount: uin:" + uin + ", name:" + name
                + ", phone:" + phone + ", defGid:" + defGid + ", avatar:"
                + avatar + ", context:" + context+",priority:"+PriorityId);

        // Uses the application context from here on, because Initial may store this context in a
        // static field.
        context = context.getApplicationContext();

        // 检查当前帐号信息是否需要变更
        boolean is_uin_changed = false;
        // Same rule for each argument below: null keeps the current value, and a non-null value
        // replaces it and is compared with the current value to set a change flag.
        if (uin == null) {
            uin = SipLoginAccountInfo.getUin();
        } else {
            is_uin_changed = !StringUtil.equalNoThrow(uin,
                    SipLoginAccountInfo.getUin());
        }
        // One info flag covers name, avatar and phone. Once it is true, the later fields skip the
        // comparison but still replace their values. For example, a new name with the same avatar
        // gives true.
        boolean is_info_changed = false;
        if (name == null) {
            name = SipLoginAccountInfo.getUserName();
        } else {
            is_info_changed = !StringUtil.equalNoThrow(name,
                    SipLoginAccountInfo.getUserName());
        }
        if (avatar == null) {
            avatar = SipLoginAccountInfo.getUserAvatar();
        } else if (!is_info_changed) {
            is_info_changed = !StringUtil.equalNoThrow(avatar,
                    SipLoginAccountInfo.getUserAvatar());
        }
        if (phone == null) {
            phone = SipLoginAccountInfo.getPhone();
        } else if (!is_info_changed) {
            is_info_changed = !StringUtil.equalNoThrow(phone,
                    SipLoginAccountInfo.getPhone());
        }

        boolean is_gid_changed = false;
        if (defGid == null)
            defGid = SipLoginAccountInfo.getDefaultGid();
        else
            is_gid_changed = !StringUtil.equalNoThrow(defGid,
                    SipLoginAccountInfo.getDefaultGid());

        // Version of the friend data. A change sets isFriendVerChanged for subscribers.
        boolean is_ver_changed =false;
        if(ver==null){
            ver = SipLoginAccountInfo.getVer();
            Tracer.e("cyTest","当前帐号好友版本为："+ver);
        }else{
            is_ver_changed = !StringUtil.equalNoThrow(ver,
                    SipLoginAccountInfo.getVer());
            Tracer.e("cyTest","是否版本有更新："+is_ver_changed+",新版本："+ver+"，老版本："+
                    SipLoginAccountInfo.getVer());
        }
        // isVerify, cid, ctype, email and priority have no change flag. A non-null value simply
        // replaces the current one.
        if(isVerify==null)
            isVerify=SipLoginAccountInfo.getIsVerify();

        boolean is_query_changed =false;
        if(isQueryloc == null)
            isQueryloc = SipLoginAccountInfo.getIsQueryLoc();
        else
            is_query_changed = !StringUtil.equalNoThrow(isQueryloc,
                    SipLoginAccountInfo.getIsQueryLoc());

        boolean is_uploc_changed = false;
        // The upload-location argument is stored as the GPS interval field.
        if(uploadLoc == null)
            uploadLoc = SipLoginAccountInfo.getGpsInternal();
        else
            is_uploc_changed = !StringUtil.equalNoThrow(uploadLoc,
                    SipLoginAccountInfo.getGpsInternal());

        boolean is_cauthed_changed = false;
        if(isCauthed == null)
            isCauthed = SipLoginAccountInfo.getIsCauthed();
        else
            is_cauthed_changed = !StringUtil.equalNoThrow(isCauthed,
                    SipLoginAccountInfo.getIsCauthed());

        if(cid==null)
            cid = SipLoginAccountInfo.getCid();
        if(ctype==null)
            ctype = SipLoginAccountInfo.getCtype();
        if(email==null)
            email = SipLoginAccountInfo.getEmail();
        if(PriorityId==null)
            PriorityId = SipLoginAccountInfo.getPriority();

        Tracer.i(THIS_FILE, "Account changed - uin:" + is_uin_changed
                + ", gid:" + is_gid_changed + ", query:" + is_query_changed
                + ", cauth:"+is_cauthed_changed+", upLoc:"+is_uploc_changed +", ver："+is_ver_changed);
        // 更新当前登录帐号信息
        synchronized (mObj) {
            // All setters run under mObj. VIP is not touched here and is changed only through
            // updateVip.
            SipLoginAccountInfo.setUin(uin);
            SipLoginAccountInfo.setUserName(name);
            SipLoginAccountInfo.setUserAvatar(avatar);
            SipLoginAccountInfo.setPhone(phone);
            SipLoginAccountInfo.setDefaultGid(defGid);
            SipLoginAccountInfo.setVer(ver);
            SipLoginAccountInfo.setIsVerify(isVerify);
            SipLoginAccountInfo.setIsQueryLoc(isQueryloc);
            SipLoginAccountInfo.setGpsInternal(uploadLoc);
            SipLoginAccountInfo.setIsCauthed(isCauthed);
            SipLoginAccountInfo.setCid(cid);
            SipLoginAccountInfo.setCtype(ctype);
            SipLoginAccountInfo.setEmail(email);
            SipLoginAccountInfo.setPriority(PriorityId);
        }

        // Saves, then reads back, so memory matches the file. Editor.putString with a null value
        // removes the key, so a null field comes back as its load default.
        holdLoginAccount(context);
        loadLoginAccount(context);

        // With an instance, the event goes through the 500 ms coalescing handler. Without one, it
        // is posted on EventBus at once, and a switch to a valid uin starts Initial. Initial is
        // static synchronized on the same class, so reentry works while this lock is held.
        if (instance != null) {
            instance.postAccountUpdatedMsg(new AccountUpdatedMsg(is_uin_changed, is_info_changed,
                    is_gid_changed, is_query_changed, is_uploc_changed, is_cauthed_changed, is_ver_changed));
        } else {
            EventBus.getDefault().post(new AccountUpdatedMsg(is_uin_changed, is_info_changed,
                    is_gid_changed, is_query_changed, is_uploc_changed, is_cauthed_changed, is_ver_changed));

            if (is_uin_changed && SipLoginAccountInfo.isValid()) {
                Tracer.i(THIS_FILE, "账号切换");
                Initial(context);
            }
        }
    }

    /**
     * 手动修改当前登录帐号的在线状态
     */
    public static synchronized boolean setUserStatus(Context context, int status) {
        Tracer.i(THIS_FILE, "setUserStatus - mUserOnlineStatus:"
                + mUserOnlineStatus + ", status:" + status);
        // Returns false before Initial, and no request is sent.
        if (instance == null) {
            Tracer.w(THIS_FILE, "setUserStatus - not inited");
            return false;
        }

        // Asking for the current status sends nothing and returns true.
        if (mUserOnlineStatus != status) {
            // Held until the server's SetUserStatusRep arrives, when onStatusChanged applies it.
            mTempStatus = status;

            int msgId = RequestOrderProvider.requestSetUserStatus(context, status);
            // A positive id means the request was queued. Zero or a negative id makes the call
            // return false.
            if (msgId > 0) {
                setStatusMsgId = msgId;

                // EventBus rejects registering a subscriber that is already registered, so it
                // unregisters first to re-register without an exception.
                EventBus.getDefault().unregister(instance);
                EventBus.getDefault().register(instance);
            } else {
                return false;
            }
        }

        return true;
    }

    public static int getStatus() {
        return mUserOnlineStatus;
    }

    /**
     * True only when the status equals 11.
     */
    public static boolean isNoDisturb() {
        return 11 == mUserOnlineStatus;
    }

    private synchronized void onStatusChanged() {
        Tracer.i(THIS_FILE, "onStatusChanged - mUserOnlineStatus:"
                + mUserOnlineStatus + ", mTempStatus:" + mTempStatus);

        // -1 means no request from setUserStatus is pending, so a stray reply changes nothing.
        if (-1 == mTempStatus) {
            return;
        }

        // Status 0, or a missing accountSetting, is applied without saving. Any other value is
        // saved and read back. For example, setUserStatus(ctx, 11) and then a successful reply
        // store 11 and set mUserOnlineStatus to 11.
        if (0 == mTempStatus
                || null == accountSetting) {
            mUserOnlineStatus = mTempStatus;
        } else {
            accountSetting.setStatus(mTempStatus);
            accountSetting.saveAccountSetting(mContext);
            accountSetting.loadAccountSetting(mContext);

            mUserOnlineStatus = accountSetting.getStatus();
        }
        // Clears the pending value so a later duplicate reply is ignored.
        mTempStatus = -1;

        AccountUpdatedMsg msg = new AccountUpdatedMsg();
        msg.isStatusChanged = true;
        postAccountUpdatedMsg(msg);
    }

    private synchronized void onConnectChanged(boolean isConnected) {
        Tracer.d(THIS_FILE, "onConnectChanged - isConnected:" + isConnected);

        // Sets 1 first, then asks for own info after 500 ms and re-applies the saved status. A
        // saved 11 differs from 1, so a request is sent; a saved 1 sends nothing. This relies on
        // accountSetting, which Initial creates together with instance.
        if (isConnected) {
            mUserOnlineStatus = 1;

            // 重新连接时发送状态查询请求
            updateAccountInfoTrigger();

            setUserStatus(mContext, accountSetting.getStatus());
        } else {
            mUserOnlineStatus = 0;
            Log.e("发送广播通知已经转为离线","离线状态！！！！！");
        }

        // Both branches announce a status change through the delayed handler.
        AccountUpdatedMsg msg = new AccountUpdatedMsg();
        msg.isStatusChanged = true;
        postAccountUpdatedMsg(msg);
    }

    /**
     * Saves only when the value differs. Needs accountSetting, which means Initial must have run
     * first.
     */
    public static void setFenceIntervalLocate(Context context,int interval){
        if(getFenceIntervalLocate() != interval){
            accountSetting.setFenceIntervalLocate(interval);
            accountSetting.saveAccountSetting(context);
            accountSetting.loadAccountSetting(context);
        }
    }
    public static int getFenceIntervalLocate(){
        return accountSetting.getFenceIntervalLocate();
    }

    /**
     * Saves only when the flag differs. Like the method above, it needs accountSetting to exist.
     */
    public static void setStartSearchLocation(Context context,boolean locationSearch){
        if(accountSetting.isStartSearchLocation() != locationSearch){
            accountSetting.setStartSearchLocation(locationSearch);
            accountSetting.saveAccountSetting(context);
            accountSetting.loadAccountSetting(context);
        }
    }

    /**
     * Returns false before Initial or after Release.
     */
    public static boolean isStartSearchLocation(){
        if(accountSetting != null){
            return accountSetting.isStartSearchLocation();
        }
        return false;
    }

    public static boolean isUpLocation() {
        if(accountSetting != null){
            return accountSetting.getUpGps();
        }
        return false;
    }


    /**
     * Returns 0 while no settings are loaded.
     */
    public static int getIntervalUpGps(){
        if(accountSetting == null){
            return 0;
        }
        return accountSetting.getIntervalUpGps();
    }


    /**
     * While fence search is on, returns the smaller of the normal and fence intervals. For
     * example, 30000 and 10000 give 10000. Equal values take the fence branch and give the same
     * number.
     */
    public static int getIntervalLocate() {
        if(accountSetting == null){
            return 0;
        }

        if(accountSetting.isStartSearchLocation()){
            if(accountSetting.getIntervalLocate() < getFenceIntervalLocate()){
                return accountSetting.getIntervalLocate();
            }else{
                return getFenceIntervalLocate();
            }
        }else{
            return accountSetting.getIntervalLocate();
        }
    }



    /**
     * 通过配置文件(accountSetting)保存位置上报和间隔
     *
     * @param context
     * @param upValue
     *            是否上传位置信息
     * @param intervalGpsValue
     *            上传位置的间隔
     * @param intervalLocateValue
     *            获得本地gps位置的间隔
     */
    public static void setUpLocation(Context context, boolean upValue,
                                     int intervalGpsValue, int intervalLocateValue) {
        // Unlike the setters above, it creates and loads settings for the current uin when none
        // exist, so it also works before Initial.
        boolean isNeedSave = false;
        if(accountSetting == null){
            Tracer.e(THIS_FILE, "null == accountSetting");
            accountSetting = new AccountSetting(SipLoginAccountInfo.getUin());
            accountSetting.loadAccountSetting(context);
        }

        // Snapshot of the current values, compared below so only real changes are saved.
        boolean mUpGps = accountSetting.getUpGps();
        int mIntervalLocate = accountSetting.getIntervalLocate();
        int mIntervalUpGps = accountSetting.getIntervalUpGps();

        synchronized (mObj) {
            if(mUpGps != upValue){
                accountSetting.setUpGps(upValue);
                isNeedSave = true;
            }
            // An interval of zero or less means "leave unchanged". The two-argument overload
            // relies on this by passing 0.
            if(intervalGpsValue > 0 && mIntervalUpGps != intervalGpsValue){
                accountSetting.setIntervalUpGps(intervalGpsValue);
                isNeedSave = true;
            }
            if(intervalLocateValue > 0 && mIntervalLocate != intervalLocateValue){
                accountSetting.setIntervalLocate(intervalLocateValue);
                isNeedSave = true;
            }
        }
        // Saves and reloads only when at least one value changed.
        if (isNeedSave) {
            accountSetting.saveAccountSetting(context);
            accountSetting.loadAccountSetting(context);
            Tracer.e("cyTest","定位时间有改变");
        }
    }

    public static void setUpLocation(Context context, boolean upValue) {
        setUpLocation(context, upValue, 0, 0);
    }

    /**
     * Does nothing before Initial. Otherwise it keeps the current upload flag and changes only the
     * intervals.
     */
    public static void setUpLocInterval(Context context, int intervalGpsValue, int intervalLocateValue) {
        if(accountSetting == null){
            return;
        }

        setUpLocation(context, accountSetting.getUpGps(), intervalGpsValue, intervalLocateValue);
    }

    /**
     * 清空当前登录帐号信息到本地
     */
    public static void clearAccountInfo(Context context) {
        // Empty strings are not null, so they replace every field rather than keeping it. The uin
        // change flag is set, and because the new uin is invalid, Initial is not started.
        updateLoginAccount(context, GlobalDefine.INVALID_UIN_VAL_STR, "", "",
                "", "", "","","","","","","","","");
        //清楚账号同时清楚Vip标志
        updateVip(0);
        Tracer.i(THIS_FILE, "clearAccountInfo done.");
    }

    /**
     * Release runs first so instance is null when clearAccountInfo runs. The update is then posted
     * straight on EventBus instead of through the handler that clear() dropped.
     */
    public static void Logout(Context context) {
        Release(context);

        // 清空登录帐号信息
        clearAccountInfo(context);

        // 重置自动登录为false
        StringUtil.persistentPreferenceInfo(context,
                "isAutoLogin", false);

        Tracer.i(THIS_FILE, "Logout done.");
    }

    // 手动修改头像
    public static void setUserAvatar(Context context, String avatarCode) {
        // Only the avatar is non-null, so every other field is kept. The own-info request
        // scheduled afterwards returns the server's VIP value through handleMessage.
        updateLoginAccount(context, null, null, avatarCode, null, null, null,null,null,null,null,null,null,null,null);
        updateVip(0);
        updateAccountInfoTrigger();
    }

    public static synchronized void Initial(Context context) {
        // Keeps the application context, which may be stored in the static mContext.
        context = context.getApplicationContext();
        loadLoginAccount(context);

        // With no valid stored account, it returns without creating instance or registering
        // anything.
        if (!SipLoginAccountInfo.isValid()) {
            return;
        }

        boolean isConnected = false;
        synchronized (mObj) {
            // Creates the instance and its per-uin settings once. Later calls reuse them.
            if (null == instance) {
                Tracer.i(THIS_FILE, "instance为null");
                instance = new AccountHolder(context);

                accountSetting = new AccountSetting(SipLoginAccountInfo.getUin());
                accountSetting.loadAccountSetting(context);
            }

            // Restores the context and handler when an instance exists but mContext is null.
            if (null == mContext) {
                mContext = context;

                mHandler = new AccountHandler();
            }
        }

        // Registers for five message types plus EventBus events, once until Release.
        if (!isAutoUpdating) {
            NewMessageReceiver.addHandler(instance,
                    ProtoBufManager.GetUserOwnInfoRep.class, 0);
            // 用户状态更改
            NewMessageReceiver.addHandler(instance,
                    ProtoBufManager.SetUserStatusRep.class, 0);
            // 服务器或其他终端更改了用户状态
            NewMessageReceiver.addHandler(instance,
                    ProtoBufManager.PushTipsReq.class, 0);
            //变更了位置上传和间隔
            NewMessageReceiver.addHandler(instance,
                    ProtoBufManager.GetGPSReq.class, 0);
            NewMessageReceiver.addHandler(instance,
                    ProtoBufManager.GetUserLoginfoReq.class, 0);
            EventBus.getDefault().register(instance);

            isAutoUpdating = true;
        }

        // Applies the current transport state right away rather than waiting for the 800 ms
        // connection event.
        isConnected = MProxy.isTransPointEnable(MMessageUtil.getTransType());

        instance.onConnectChanged(isConnected);
        // Notifies the push service only when AppManager.isActivity() reports true.
        if(AppManager.getAppManager().isActivity()){
            MPushNewService.updateAccountStatus(mContext);
        }

        Tracer.i(THIS_FILE, "Initial done.");
    }

    /**
     * Unregisters only what Initial registered. It then clears the handler state and drops
     * instance and settings, after which getters return defaults and setUserStatus returns false.
     */
    public static synchronized void Release(Context context) {
        if (isAutoUpdating) {
            EventBus.getDefault().unregister(instance);
            NewMessageReceiver.removeHandler(instance, ProtoBufManager.GetGPSReq.class);
            NewMessageReceiver.removeHandler(instance,
                    ProtoBufManager.SetUserStatusRep.class);
            NewMessageReceiver.removeHandler(instance,
                    ProtoBufManager.GetUserOwnInfoRep.class);
            NewMessageReceiver.removeHandler(instance,
                    ProtoBufManager.PushTipsReq.class);
            NewMessageReceiver.removeHandler(instance, ProtoBufManager.GetUserLoginfoReq.class);
            isAutoUpdating = false;
        }

        synchronized (mObj) {
            if (instance != null) {
                instance.clear();
                instance = null;
                accountSetting = null;
            }
        }

        Tracer.i(THIS_FILE, "Release done.");
    }

    /**
     * Does nothing without an instance. Otherwise it schedules the own-info request 500 ms later.
     */
    public static void updateAccountInfoTrigger() {
        if (instance != null) {
            instance.updateAccountInfoDelayed(500);
        }
    }

    /**
     * Removing the pending request first collapses repeated calls. Calls at 0 ms and 300 ms with a
     * 500 ms delay send one request, at 800 ms.
     */
    public void updateAccountInfoDelayed(int delayMills) {
        mHandler.removeMessages(Handle_Update_Account_Info);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(
                Handle_Update_Account_Info, this), delayMills);
    }

    /**
     * Pending messages are removed before the handler is set to null, so none of them run
     * afterwards. The static context and handler are shared, so this affects the whole class.
     */
    public void clear() {
        mHandler.removeMessages(Handle_Post_Account_Update);
        mHandler.removeMessages(Handle_Connection_Changed);
        mHandler.removeMessages(Handle_Update_Account_Info);

        isReady = false;
        mHandler = null;
        mContext = null;
    }

    /**
     * 注册点击推送消息的响应Activity回调类
     *
     * @param clazz
     */
    public static void regNotifActivity(Context context, Class<?> clazz) {
        // A null context is ignored. The first call builds the Intent, and later calls only change
        // its target class, keeping its action and flags.
        if (context == null) {
            return;
        }

        if (onClickPushNotifIntent == null) {
            onClickPushNotifIntent = new Intent(context.getApplicationContext(),
                    clazz);
            onClickPushNotifIntent.setAction("PushNotification");
            onClickPushNotifIntent
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        } else {
            onClickPushNotifIntent.setClass(context.getApplicationContext(),
                    clazz);
        }
    }

    /**
     * 通知栏推送
     *
     * @param body  推送的消息体
     * @param title 推送的消息头
     */
    public void showNotification(String body, String title) {
        // The count is appended from the second notification on: first "Title", then "Title (2)",
        // then "Title (3)".
        if( pushMsgCounts > 1 ) {
            title += " (" + pushMsgCounts + ")";
        }
        pushMsgCounts ++;

        PendingIntent pi = null;
        // Extras go on the shared Intent. FLAG_UPDATE_CURRENT replaces the extras of an existing
        // PendingIntent with the same request code, so a tap opens the latest title and body. With
        // no registered activity, pi stays null and a tap opens nothing.
        if (onClickPushNotifIntent != null) {
            onClickPushNotifIntent.putExtra("title", title);
            onClickPushNotifIntent.putExtra("content", body);
            pi = PendingIntent.getActivity(mContext, notificationId,
                    onClickPushNotifIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Uses the app's launcher icon as the small icon.
        int icon = mContext.getApplicationInfo().icon;

        notification = new NotificationCompat.Builder(mContext)
                .setTicker(mContext.getString(R.string.notification_push_tip_message))
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(icon)
                .setContentIntent(pi)
                .setOnlyAlertOnce(false)
                .setOngoing(true)
                .build();

        NotificationManager nsm = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Cancelling before notify with the same id makes the replacement alert again rather than
        // update silently.
        nsm.cancel(notificationId);

        // Plain assignment replaces every flag the builder set, including the one from
        // setOngoing(true), leaving only FLAG_AUTO_CANCEL.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_VIBRATE
                | Notification.DEFAULT_SOUND;

        nsm.notify(notificationId, notification);


    }

    /**
     * Changes only the in-memory VIP value, under the same lock as the other account fields.
     */
    private static void updateVip(int nVip){
        synchronized (mObj){
            SipLoginAccountInfo.setVip(nVip);
        }
    }
    // -------------------------- MHandler ----------------------------------
    @Override
    public int handleMessage(MEndPoint session, Object theMsg) {
        // Dispatches by message type. Handled replies return 0, and anything else, including
        // GetUserLoginfoReq, returns -1.
        if (theMsg instanceof ProtoBufManager.GetUserOwnInfoRep) {
            Tracer.d(THIS_FILE, "GetUserOwnInfoRep. isReady:" + isReady);
            ProtoBufManager.GetUserOwnInfoRep out = (ProtoBufManager.GetUserOwnInfoRep) theMsg;

            ProtoBufManager.BaseResponse baseResponse = out.getBaseResponse();
            int ret = baseResponse.getRet();
            // A non-zero ret leaves the account unchanged but still counts the message as handled.
            if (ret != 0) {
                Tracer.w(THIS_FILE, "Err! GetUserOwnInfoRep ret:" + ret);

                return 0;
            }
            // The numeric priority is stored as its decimal string.
            String PriorityId = String.valueOf(out.getPriority());

            Tracer.i(THIS_FILE, "PRIORITY_LEVEL:" + PriorityId);

            if(PriorityId!=null && ""!=PriorityId){

            }
            // VIP is set before updateLoginAccount so that its holdLoginAccount writes the
            // server's value to the file.
            updateVip(out.getVip());

            // A null uin keeps the current uin; priority is written as the server sent it.
            updateLoginAccount(mContext,null,
                    out.getUserName().getString(),
                    out.getUserAvatar().getString(),
                    out.getPhone().getString(),
                    String.valueOf(out.getDefaultGid()),
                    String.valueOf(out.getVer()),
                    String.valueOf(out.getIsVerify()),
                    String.valueOf(out.getIsQueryLoc()),
                    String.valueOf(out.getGpsInternal()),
                    String.valueOf(out.getIsCauthed()),
                    String.valueOf(out.getCid()),
                    String.valueOf(out.getCtype()),
                    out.getEmail().getString(),
                    PriorityId);
            // Marks that at least one own-info reply has been applied.
            isReady = true;
            Tracer.i(THIS_FILE, "! GetUserOwnInfoRep ret upInternal:" +out.getGpsIntervalms());


            return 0;
        } else if (theMsg instanceof ProtoBufManager.SetUserStatusRep) {
            ProtoBufManager.SetUserStatusRep out = (ProtoBufManager.SetUserStatusRep) theMsg;
            ProtoBufManager.BaseResponse baseResponse = out.getBaseResponse();
            int ret = baseResponse.getRet();
            // Success applies the pending status. Failure shows a toast and leaves mTempStatus as
            // it was.
            if (ret == 0) {
                onStatusChanged();
            } else {
                // Display error info.
                Toast.makeText(mContext,
                        mContext.getString(R.string.main_set_status_error), Toast.LENGTH_SHORT).show();
            }

            Tracer.d(THIS_FILE, "SetUserStatusRep. ret:" + ret);
            return 0;
        } else if(theMsg instanceof ProtoBufManager.GetUserLoginfoReq){
            // Throttles to one accepted request per 10 seconds. Two requests 4 seconds apart log
            // only the first.
            if(System.currentTimeMillis()-uploadLogInfoTime>10 * 1000 ){

                MinaLog.e("开始上传日志GetUserLoginfoReq....");
                uploadLogInfoTime = System.currentTimeMillis();
            }
        }


        return -1;
    }

    /**
     * Connection events only schedule a delayed re-check of the transport state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectStatusMessage msg) {
        onConnectionChangedMsg();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestAckMessage msg) {
        // For an acknowledged own-info request, the request object itself is passed back to
        // RequestOrderProvider.requestUserOwnStatus.
        if (msg.mmsg.getMessageObject() instanceof ProtoBufManager.GetUserOwnInfoReq) {
            RequestOrderProvider.requestUserOwnStatus((ProtoBufManager.GetUserOwnInfoReq) msg.mmsg.getMessageObject());
        }
    }

    /**
     * Only the latest message within 500 ms is delivered, and earlier flags are dropped. A
     * uin-change message followed within 500 ms by a status message delivers only the status
     * message.
     */
    private void postAccountUpdatedMsg(AccountUpdatedMsg msg) {

        mHandler.removeMessages(Handle_Post_Account_Update);
        mHandler.sendMessageDelayed(
                mHandler.obtainMessage(Handle_Post_Account_Update, msg),
                500);
    }

    /**
     * Coalesces connection events over 800 ms. It passes the current static instance, which the
     * handler checks for null.
     */
    private void onConnectionChangedMsg() {
        mHandler.removeMessages(Handle_Connection_Changed);
        mHandler.sendMessageDelayed(
                mHandler.obtainMessage(Handle_Connection_Changed, instance),
                800);
    }
}
