/*
 * Keeps the signed-in user's friend relationships in step with the server and serves them to the
 * UI. Public static calls send add, delete, respond and search requests through
 * RequestOrderProvider and store the returned request ids. Replies reach handleMessage, are
 * deduplicated by message id and queued on one background HandlerThread, whose ThreadHandler
 * parses them, writes Friends rows through GroupDBOperate, reloads the in-memory lists with
 * loadAll and posts FriendsOpMsg events on EventBus. Startup sync pages the friend list, pulls
 * change lists until the local version reaches the account's, then fetches missing profiles;
 * pending-request counts persist per user in SharedPreferences.
 */
package com.zalnetor.soldera.controller.friend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.R;
import com.zalnetor.soldera.bean.ConnectStatusMessage;
import com.zalnetor.soldera.bean.GeneralMessage;
import com.zalnetor.soldera.bean.RequestAckMessage;
import com.zalnetor.soldera.bean.SearchFriendMsg;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.controller.data.RequestOrderProvider;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.database.entity.Friends;
import com.zalnetor.soldera.database.entity.UserFriendList;
import com.zalnetor.soldera.database.op.GroupDBOperate;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.bean.ReceivedFriendManagerMsg;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zalnetor.soldera.protobuf.pushclient.NewMessageReceiver;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zalnetor.soldera.utils.SharedPreferences.SPUtils;
import com.zalnetor.soldera.utils.ToastUtil;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.mina.util.Base64;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Singleton that implements MHandler so NewMessageReceiver can pass it ReceivedFriendManagerMsg
 * replies. The constructor starts the worker thread, but nothing runs until init sets mContext and
 * Initial clears the handler's stop flag.
 */
public class FriendHolder implements MHandler {

    /**
     * Server ret codes in a delete reply. -2 means the buddy no longer exists on the server, and
     * dealWithDelFriendResult treats that as a success.
     */
    private static final int DEL_FRIEND_RESULT_SUCESS = 0;
    private static final int DEL_FRIEND_RESULT_INEXIST = -2;
    private static final int DEL_FRIEND_RESULT_FAIL = -1;

    /**
     * Server ret codes in a reply to this user's agree or refuse answer, read by
     * dealWithFriendRetrunAddRequestResult.
     */
    private static final int RESP_ADD_FRIEND_RESULT_SUCESS = 0;
    private static final int RESP_ADD_FRIEND_RESULT_NO_REQ = -2;
    private static final int RESP_ADD_FRIEND_RESULT_FAIL = -1;
    private static final int RESP_ADD_FRIEND_RESULT_IS_FRIENDS = -3;

    /**
     * Action codes for responseAddFriend. The same digit is the first character of each value
     * stored in mResponseAddFriendCache.
     */
    public static final int RESP_ADD_FRIEND_ACTION_REFUSE = 0;
    public static final int RESP_ADD_FRIEND_ACTION_AGREE = 1;

    /**
     * Action codes inside change-list items. dealWithGetFriendChangeListResult maps them onto
     * relation types: 1→2, 2→5, 3→3, 4→4, 5→6.
     */
    private static final int USER_CHANGE_REQ_ACTION_I_ADD_OTHER = 1;
    private static final int USER_CHANGE_REQ_ACTION_DEL = 2;
    private static final int USER_CHANGE_REQ_ACTION_OTHER_ADD_I = 3;
    private static final int USER_CHANGE_REQ_ACTION_AGREE = 4;
    private static final int USER_CHANGE_REQ_ACTION_REFUSE = 5;

    /**
     * Relation types stored in Friends.type. isFriend and the real-friend lists count only 1 and 4
     * as friends; 3 is an incoming request that still needs an answer.
     */
    public static final int USER_BUDDY_REL_TYPE_IS_FRIEND = 1;
    public static final int USER_BUDDY_REL_TYPE_I_ADD_NO_RESPONSE = 2;
    public static final int USER_BUDDY_REL_TYPE_OTHER_ADD_NO_RESPONSE = 3;
    public static final int USER_BUDDY_REL_TYPE_OTHER_AGREE_ADD = 4;
    public static final int USER_BUDDY_REL_TYPE_OTHER_DEL = 5;
    public static final int USER_BUDDY_REL_TYPE_OTHER_REFUSED = 6;

    /**
     * Values for Friends locStatus; delLocRecord writes 1 to hide rows locally.
     */
    public static final int FRIEND_LOC_STATUS_NOT_DEL = 0;
    public static final int FRIEND_LOC_STATUS_DEL = 1;

    /**
     * Page size for friend-list paging requests made once the local header exists.
     */
    private static final int PAGINE_NUMBER_FOR_FRIEND_MEMBER = 60;

    /**
     * SharedPreferences file name, not final because init rewrites it to append the user uin and
     * the host info, which gives each account and server its own file.
     */
    private static String PREF_FRIENDHOLDER = "FriendHolder_";
    private static String PREF_FRIENDHOLDER_KEY_NEW_MSG_COUNTS = "newMsgCounts";

    /**
     * Values of FriendsOpMsg.action, which tell EventBus subscribers which operation an event
     * reports.
     */
    public static final int FRIENDS_OP_ACTION_SEARCH_FRIEND = 1;
    public static final int FRIENDS_OP_ACTION_ADD_FRIEND = 2;
    public static final int FRIENDS_OP_ACTION_RESP_ADD_FRIEND = 3;
    public static final int FRIENDS_OP_ACTION_DEL_FRIEND = 4;
    public static final int FRIENDS_OP_FRIENDS_INFO_UPDATE = 10;
    public static final int FRIENDS_OP_FRIENDS_NEW_MSG = 11;

    /**
     * Maximum number of uins sent in one personal-info request by syncUserFriendsInfoListPaging.
     */
    private static final int PAGING_NUMBER_USER_INFO = 15;

    /**
     * Server ret codes in an add-friend reply. -5 has no case in dealWithAddFriendResult, so it
     * falls through to the default generic error event.
     */
    private static final int ADD_FRIEND_RESULT_SUCCESS_NEED_VERTIFY = 0;
    private static final int ADD_FRIEND_RESULT_ERROR = -1;
    private static final int ADD_FRIEND_RESULT_IS_FRIEND = -2;
    private static final int ADD_FRIEND_RESULT_IS_SENT = -3;
    private static final int ADD_FRIEND_RESULT_INEXIST = -4;
    private static final int ADD_FRIEND_RESULT_UPPER_LIMIT = -5;

    //:================== ========== Static classes starts

    public static class FriendsOpMsg {
        /**
         * Outcome codes. RESULT_TIMEOUT is produced only by the RequestAckMessage handler; results
         * from server replies use SUCCESS or ERROR.
         */
        public static final int RESULT_SUCCESS = 0;
        public static final int RESULT_TIMEOUT = 1;
        public static final int RESULT_ERROR = 2;

        /**
         * One of the FRIENDS_OP_* codes.
         */
        public int action;
        public int result = RESULT_SUCCESS;
        public String errMsg = null;
        /**
         * Optional payload: search results (a SearchFriendMsg or a list of UserInfoRep) or, for
         * timeouts, the original request object.
         */
        public Object obj;

        public FriendsOpMsg() {
        }

        public FriendsOpMsg(int action) {
            this.action = action;
        }

        public FriendsOpMsg(int result, int action) {
            this(action);
            this.result = result;
        }

        public FriendsOpMsg(int result, int action, String errMsg, Object obj) {
            this(result, action);
            this.errMsg = errMsg;
            this.obj = obj;
        }
    }

    //:================== ========== Static classes ends

    public static final int FRIENDS_GET_ONLINE_USER = 12;

    /**
     * Application context, set once in Initial and nulled by Release. A non-null value is the
     * "initialized" test in both methods, and every GroupDBOperate and string lookup goes through
     * it.
     */
    private Context mContext;

    //:================== the following variables are for thread's handler

    private volatile Looper mThreadLooper = null;
    /**
     * Handler bound to mThread's looper and created in the constructor. clearAll sets it to null,
     * so the instance cannot post work after Release.
     */
    private volatile ThreadHandler mHandler = null;
    /**
     * Registered ten seconds after Initial and unregistered in Release.
     */
    private TimeReceiver mTimeReceiver;
    private HandlerThread mThread;

    private static final String TAG = "FriendHolder";
    private static final String HandleThreadName = "FriendHolder";

    //------- Handler messages start

    private static final int Handler_init_data = 0;
    /**
     * `what` codes for ThreadHandler. clearAll removes pending messages for each of them before it
     * quits the looper.
     */
    private static final int Handler_Reload_Data = 2;
    private static final int Handler_Socket_connected = 3;
    private static final int Handler_Register_Time_Receiver = 4;
    private static final int Handler_Deal_Add_Friend_Msg = 5;
    private static final int Handler_Deal_Del_Friend_Msg = 6;
    private static final int Handler_Deal_Search_Friend_Msg = 7;
    private static final int Handler_Deal_Friend_Retrun_Add_Request_Msg = 8;
    private static final int Handler_Deal_User_Friend_List_Msg = 9;
    private static final int Handler_Deal_User_Friend_Change_List_Msg = 10;
    private static final int Handler_ReqTimeOut_Friend_List = 11;
    private static final int Handler_ReqTimeOut_Friend_Change_List = 12;

    //------- Handler messages end

    //------- Cache start

    private UserFriendList mUserFriendListCache = null;
    /**
     * Friends rows for this user, replaced wholesale by loadAll. Lookups build a Friends from only
     * a uin and rely on Friends.equals to match the stored row.
     */
    private ArrayList<Friends> mFriendsList = new ArrayList<Friends>();
    /**
     * Message ids of replies already accepted. handleMessage drops a repeat id, and the list is
     * cleared on disconnect and in clearAll.
     */
    private ArrayList<Integer> mUserFriendInfo_MsgIdCache = new ArrayList<Integer>();
    private ArrayList<CompanyMember> mFriendsInfoList = new ArrayList<CompanyMember>();
    /**
     * Profile beans for the rows in mFriendsList, loaded by loadAll and filtered by the
     * syncGetAll* methods.
     */
    private ArrayList<FriendsInfoBean> mFriendsInfoBeanList = new ArrayList<FriendsInfoBean>();
    /**
     * Lookup by uin for getFriendsInfoBean. loadAll only puts entries into it and never clears it.
     */
    private final Map<Long,FriendsInfoBean> mFriendsInfoBeanMap = new ConcurrentHashMap<>();

    /**
     * Beans for requests received and awaiting reply, refreshed by loadAll when friends exist.
     */
    private ArrayList<FriendsInfoBean> mFriendsInfoReplyBeanList = new ArrayList<FriendsInfoBean>();

    /**
     * When true, a friend-version change from AccountHolder pulls changes at once; otherwise
     * mIsFriendVerUpdate records that one is due.
     */
    private boolean isCanGetChange = true; // 是否可以拉取好友变更
    /**
     * Set when a version change arrives while isCanGetChange is false. syncUserFriendUIN then
     * pulls changes instead of profiles.
     */
    private boolean mIsFriendVerUpdate = false;
    /**
     * Request msg id → target uin for outstanding add requests. The reply's msgId finds the uin;
     * SparseIntArray.get gives 0 for a missing key.
     */
    private SparseIntArray mAddFriendUinCache = new SparseIntArray();
    /**
     * Request msg id → target uin for outstanding delete requests, read by
     * dealWithDelFriendResult.
     */
    private SparseIntArray mDelFriendUinCache = new SparseIntArray();
    /**
     * Request msg id → action digit followed by uin, e.g. agreeing to uin 1234 stores "11234" and
     * refusing stores "01234".
     */
    private SparseArray<String> mResponseAddFriendCache = new SparseArray<String>();
    /**
     * Ids of outstanding sync requests (friend pages, change lists, profile pages). A timeout
     * retries only an id still listed here.
     */
    private ArrayList<Integer> mFriendReqMsgCache = new ArrayList<Integer>();

    /**
     * Running count of new incoming requests, added into mNewMsgCounts and reset by
     * updateNewMsgCounts.
     */
    private int mNewMsgCountCache = 0;

    /**
     * Friends collected from change lists since the last count update; updateNewMsgCounts counts
     * the incoming-request entries and then clears it.
     */
    private ArrayList<Friends> mFriendsListCache = new ArrayList<Friends>();
    //------- Cache end -------

    private static final int HANDLER_RELOAD_DATA_DELAY = 1 * 1000;

    //========== static variables/object/lock start

    private static FriendHolder mFriendHolder;
    /**
     * Lock shared by both count writers, guarding mNewMsgCounts together with the
     * read-modify-write of the persisted count map.
     */
    private static Object mFriendLock = new Object();

    /**
     * Static so getNewMsgCounts answers without touching the instance. loadAll restores it from
     * preferences for the current uin.
     */
    private static int mNewMsgCounts = 0;

/**
 * Orders members with status 1 first, then by descending status, with equal statuses tied.
 * Example: statuses 3, 1, 0 sort to 1, 3, 0, because any pair holding a 1 puts the 1 ahead and
 * otherwise the larger value wins.
 */
private static class MemberListComparator implements Comparator<CompanyMember> {
        public int compare(CompanyMember object1, CompanyMember object2) {
            int level1 = object2.getStatus() - object1.getStatus();
            if (level1 == 0) {
                return (0);
            } else {
                if (object1.getStatus() == 1) {
                    return -1;
                } else if (object2.getStatus() == 1) {
                    return 1;
                }
                return level1 > 0 ? 1 : -1;
            }
        }
      
    }

    private final static MemberListComparator mMemberListComparator = new MemberListComparator();
/**
 * Same ordering rule as MemberListComparator, applied to FriendsInfoBean.status. It sorts every
 * list returned by the syncGetAll* methods, so entries with status 1 come first.
 */
private static class FriendsInfoBeanListComparator implements Comparator<FriendsInfoBean> {
        @Override
        public int compare(FriendsInfoBean object1, FriendsInfoBean object2) {
            int level1 = object2.status - object1.status;
            if (level1 == 0) {
                return (0);
            } else {
                if (object1.status == 1) {
                    return -1;
                } else if (object2.status == 1) {
                    return 1;
                }
                return level1 > 0 ? 1 : -1;
            }
        }
    };

    private final static FriendsInfoBeanListComparator mFriendsInfoBeanListComparator = new FriendsInfoBeanListComparator();

    //========== static variables/object/lock end

    public static synchronized FriendHolder getInstance() {
        // Lazy singleton guarded by the class lock. After deInit clears the field, the next call
        // builds a fresh instance and starts a new worker thread.
        if (mFriendHolder == null) {
            mFriendHolder = new FriendHolder();
        }
        return mFriendHolder;
    }

    /**
     * Does nothing unless the SIP login is valid, so a call made before login leaves the holder
     * uninitialized.
     */
    public static synchronized void init(Context context) {
        if (SipLoginAccountInfo.isValid()) {
            // Sets the preference file name before Initial runs, because loadAll inside Initial
            // already reads the count map from that file.
            PREF_FRIENDHOLDER = "FriendHolder_" + SipLoginAccountInfo.getUin() + HostProperties.getInstance(context).loadHostInfo();
            // The singleton keeps the application context rather than whatever context the caller
            // passed.
            context = context.getApplicationContext();
            FriendHolder.getInstance().Initial(context);
        }
    }

    /**
     * Not synchronized, unlike init and getInstance.
     */
    public static void deInit() {
        if (mFriendHolder == null) {
            return;
        }
        mFriendHolder.Release();
        mFriendHolder = null;
    }

    /**
     * The mContext check makes repeat calls no-ops. The cache load and the clearing of the
     * handler's stop flag happen under the instance lock before any listener is registered.
     */
    private void Initial(Context context) {
        synchronized (this) {
            if (mContext != null) return;
            mContext = context;
            loadAll();
            // Messages reaching ThreadHandler before this line are dropped, because handleMessage
            // returns while isStoped is true.
            mHandler.isStoped = false;
        }

        NewMessageReceiver.addHandler(this, ReceivedFriendManagerMsg.class, 0);
        // EventBus throws if a subscriber registers twice, so any earlier registration is removed
        // first.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);

        // Friend sync starts at once only if the transport is already up; otherwise the
        // connected/reset event in onConnectionChangedMsg schedules it.
        if (MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            sendEmptyMessageDelay(mHandler, Handler_init_data, 10);
        }
        // The time-tick receiver is registered from the worker thread ten seconds later.
        sendEmptyMessageDelay(mHandler, Handler_Register_Time_Receiver, 10000);
    }

    /**
     * Tears down listeners, the receiver and the worker thread. Because clearAll nulls mHandler,
     * deInit also drops the singleton, and a later getInstance builds a new one.
     */
    public void Release() {
        if (mContext != null) {
            NewMessageReceiver.removeHandler(this, ReceivedFriendManagerMsg.class);
            EventBus.getDefault().unregister(this);
            if (null != mTimeReceiver && null != mContext) {
                mContext.unregisterReceiver(mTimeReceiver);
                mTimeReceiver = null;
            }
            clearAll();
            mContext = null;
        }
    }

    /**
     * Removes every pending ThreadHandler message and resets the request caches, the counts and
     * the sync flags. It then quits the looper and thread, so nothing queued runs after Release.
     */
    private void clearAll() {
        synchronized (this) {
            removeHandlerMsg(mHandler, Handler_init_data);
            removeHandlerMsg(mHandler, Handler_Reload_Data);
            removeHandlerMsg(mHandler, Handler_Socket_connected);
            removeHandlerMsg(mHandler, Handler_Register_Time_Receiver);
            removeHandlerMsg(mHandler, Handler_Deal_Add_Friend_Msg);
            removeHandlerMsg(mHandler, Handler_Deal_Del_Friend_Msg);
            removeHandlerMsg(mHandler, Handler_Deal_Search_Friend_Msg);
            removeHandlerMsg(mHandler, Handler_Deal_Friend_Retrun_Add_Request_Msg);
            removeHandlerMsg(mHandler, Handler_Deal_User_Friend_List_Msg);
            removeHandlerMsg(mHandler, Handler_Deal_User_Friend_Change_List_Msg);
            removeHandlerMsg(mHandler, Handler_ReqTimeOut_Friend_List);
            removeHandlerMsg(mHandler, Handler_ReqTimeOut_Friend_Change_List);

            mUserFriendInfo_MsgIdCache.clear();

            mUserFriendListCache = null;
            mFriendsList.clear();
            isCanGetChange = true;
            mIsFriendVerUpdate = false;
            mAddFriendUinCache.clear();
            mDelFriendUinCache.clear();
            mResponseAddFriendCache.clear();
            mFriendReqMsgCache.clear();
            mFriendsListCache.clear();
            mNewMsgCounts = 0;
            mNewMsgCountCache = 0;
            // Quitting the looper ends the HandlerThread's loop, and the thread is then quit if it
            // is still alive.
            if (mThreadLooper != null) {
                mThreadLooper.quit();
                mThreadLooper = null;
            }
            if (null != mThread && mThread.isAlive()) {
                mThread.quit();
                mThread = null;
            }
            mHandler = null;
        }
    }

    // ------------
    
    /**
     * 添加好友
     *
     * @param uin
     * @param verifymsg
     * @return
     */
    public static boolean addFriend(int uin, String verifymsg) {
        // A false return means a local check failed (no transport, self, already a friend, or an
        // incoming request that was answered instead). True only means the request was sent; the
        // outcome arrives later as a FriendsOpMsg.
        return FriendHolder.getInstance().userAddFriend(uin, verifymsg);
    }

    /**
     * 删除好友
     *
     * @param uin
     * @return
     */
    public static boolean delFriend(int uin) {
        // False only when the transport is down. The outcome arrives later as a FriendsOpMsg with
        // FRIENDS_OP_ACTION_DEL_FRIEND.
        return FriendHolder.getInstance().userDelFriend(uin);
    }

    /**
     * 回应加好友请求
     *
     * @param uin
     * @param action
     * @return
     */
    public static boolean responseAddFriend(int uin, int action) {
        // action takes RESP_ADD_FRIEND_ACTION_REFUSE (0) or AGREE (1), and that digit is kept with
        // the uin to interpret the reply.
        return FriendHolder.getInstance().userResponseAddFriend(uin, action);
    }

    /**
     * 搜索好友
     *
     * @param keyword
     * @param index
     * @return
     */
    public static boolean searchFriend(String keyword, int index) {
        // Always returns true. Results arrive as a FriendsOpMsg whose obj is a SearchFriendMsg.
        return FriendHolder.getInstance().userSearchFriend(keyword, index);
    }

    /**
     * 得到所有正常好有列表
     *
     * @return
     */
    public static synchronized List<FriendsInfoBean> getAllRealFriends() {
        // Filters cached beans to types 1 and 4 and sorts them with status 1 first.
        return FriendHolder.getInstance().syncGetAllRealFriends();
    }

    /**
     * 得到所有正常好有列表并 分页
     *
     * @return
     */
    public static synchronized List<FriendsInfoBean> getAllRealFriends(int count) {
        // Same filter as the no-argument form, truncated to count entries.
        return FriendHolder.getInstance().syncGetAllRealFriends(count);
    }

    /**
     * 得到所有收到待回复好有列表
     *
     * @return
     */
    public static synchronized List<FriendsInfoBean> getAllRealReplyFriends() {
        // Queries the database on every call, using the current mFriendsList.
        return FriendHolder.getInstance().syncGetAllRealReplyFriends();
    }

    /**
     * 得到所有待验证好有列表
     *
     * @return
     */
    public static synchronized List<FriendsInfoBean> getAllVerifyFriends() {
        // Returns beans of types 1 to 4, so deleted-by-other and refused entries are excluded.
        return FriendHolder.getInstance().syncGetAllVerifyFriends();
    }

    /**
     * 批量删除好友数据库记录
     *
     * @param deleteList
     * @return
     */
    public static synchronized void delLocRecord(List<FriendsInfoBean> deleteList) {
        // Marks the given entries hidden locally without contacting the server.
        FriendHolder.getInstance().userDelLocRecord(deleteList);
    }

    /**
     * Unknown uins return false; only types IS_FRIEND (1) and OTHER_AGREE_ADD (4) count as
     * friends.
     */
    public static synchronized boolean isFriend(int uin) {
        Friends friend = new Friends(uin);
        if (FriendHolder.getInstance().mFriendsList.contains(friend)) {
            int type = FriendHolder.getInstance().mFriendsList.get(FriendHolder.getInstance().mFriendsList.indexOf(friend)).getType();
            if (type == USER_BUDDY_REL_TYPE_IS_FRIEND || type == USER_BUDDY_REL_TYPE_OTHER_AGREE_ADD) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only while this user's own add request to uin has no answer yet (type 2).
     */
    public static synchronized boolean isFriendResponse(int uin) {
        Friends friend = new Friends(uin);
        if (FriendHolder.getInstance().mFriendsList.contains(friend)) {
            int type = FriendHolder.getInstance().mFriendsList.get(FriendHolder.getInstance().mFriendsList.indexOf(friend)).getType();
            return type == USER_BUDDY_REL_TYPE_I_ADD_NO_RESPONSE;
        }
        return false;
    }

    /**
     * Returns null for a uin whose bean has not been loaded by loadAll.
     */
    public static synchronized FriendsInfoBean getFriendsInfoBean(Long uin) {
        KLog.e("收到的ID" + uin + "数据大小" + FriendHolder.getInstance().mFriendsInfoBeanMap.size());
        return FriendHolder.getInstance().mFriendsInfoBeanMap.get(uin);
    }

    /**
     * Rewrites each chosen entry as a Friends row that keeps its type, uin and stamp with
     * locStatus 1, then reloads caches and posts an info-update event. A null or empty list does
     * nothing.
     */
    private void userDelLocRecord(List<FriendsInfoBean> deleteList) {
        if (deleteList != null && deleteList.size() > 0) {
            List<Friends> localfriendList = new ArrayList<Friends>();
            for (FriendsInfoBean bean : deleteList) {
                Friends f = new Friends();
                f.setType(bean.type);
                f.setUin(bean.uin);
                f.setStamp(bean.stamp);
                f.setLocStatus(1);
                localfriendList.add(f);
            }
            GroupDBOperate.getInstance(mContext).addFriendsList(localfriendList);
            loadAll();
            EventBus.getDefault().post(new FriendsOpMsg(FRIENDS_OP_FRIENDS_INFO_UPDATE));
        }
    }
    private List<FriendsInfoBean> syncGetAllVerifyFriends() {
        List<FriendsInfoBean> allVerifyFriends = new ArrayList<>();
        if (mFriendsInfoBeanList == null) {
            mFriendsInfoBeanList = new ArrayList<FriendsInfoBean>(FriendHolder.getInstance().mFriendsInfoBeanList);
            for (FriendsInfoBean bean:mFriendsInfoBeanList){
                mFriendsInfoBeanMap.put(bean.uin,bean);
            }
            return mFriendsInfoBeanList;
        }
        // Works on a copy so removals do not disturb the loop over mFriendsInfoBeanList; types 5
        // and 6 are removed.
        allVerifyFriends.addAll(mFriendsInfoBeanList);
        for (FriendsInfoBean bean : mFriendsInfoBeanList) {
            // 不是待验证、已是好友或对方同意的类型就删除
            if (USER_BUDDY_REL_TYPE_I_ADD_NO_RESPONSE != bean.type && USER_BUDDY_REL_TYPE_OTHER_ADD_NO_RESPONSE != bean.type
                    && USER_BUDDY_REL_TYPE_IS_FRIEND != bean.type
                    && USER_BUDDY_REL_TYPE_OTHER_AGREE_ADD != bean.type) {
                if (allVerifyFriends.contains(bean)) {
                    allVerifyFriends.remove(bean);
                }
            }
        }
        Collections.sort(allVerifyFriends, mFriendsInfoBeanListComparator);
        return allVerifyFriends;
    }
    /**
     * Example: beans of types 1, 2, 4 and 6 leave only the type 1 and type 4 beans, which are then
     * sorted with status 1 first.
     */
    private List<FriendsInfoBean> syncGetAllRealFriends() {
        if (mFriendsInfoBeanList == null) {
            mFriendsInfoBeanList = new ArrayList<FriendsInfoBean>(FriendHolder.getInstance().mFriendsInfoBeanList);
            for (FriendsInfoBean bean:mFriendsInfoBeanList){
                mFriendsInfoBeanMap.put(bean.uin,bean);
            }
            return mFriendsInfoBeanList;
        }
        // Removal happens on a copy while the loop reads the original list; contains and remove
        // match by FriendsInfoBean.equals.
        List<FriendsInfoBean> allRealFriends = new ArrayList<FriendsInfoBean>(mFriendsInfoBeanList);
        for (FriendsInfoBean bean : mFriendsInfoBeanList) {
            if (USER_BUDDY_REL_TYPE_IS_FRIEND != bean.type && USER_BUDDY_REL_TYPE_OTHER_AGREE_ADD != bean.type) {
                if (allRealFriends.contains(bean)) {
                    allRealFriends.remove(bean);
                }
            }
        }
        Collections.sort(allRealFriends, mFriendsInfoBeanListComparator);
        return allRealFriends;
    }
    /**
     * Saves the full, untruncated size under "FriendsListSize" before cutting the list. Example:
     * 35 friends with count 20 stores 35 and returns the first 20; count must not be negative, or
     * subList throws.
     */
    private List<FriendsInfoBean> syncGetAllRealFriends(int count) {
        List<FriendsInfoBean> list = new ArrayList<>();
        list.addAll(syncGetAllRealFriends());
        SPUtils.save("FriendsListSize",list.size());
        List<FriendsInfoBean> result = new ArrayList<>();
        if (!list.isEmpty()){
            // subList returns a view backed by the local copy, so the cached bean list itself is
            // unaffected.
            result = list.subList(0, Math.min(count, list.size()));
        }
        return result;
    }

    /**
     * Builds the list from a fresh database query rather than mFriendsInfoReplyBeanList, keeping
     * only types 1 and 4, sorted.
     */
    private List<FriendsInfoBean> syncGetAllRealReplyFriends() {
        List<FriendsInfoBean> replyList = GroupDBOperate.getInstance(mContext).queryFriendsInfoReplyList(mFriendsList);
        List<FriendsInfoBean> allRealReplyFriends = new ArrayList<>();
        allRealReplyFriends.addAll(replyList);
        for (FriendsInfoBean bean : replyList) {
            if (USER_BUDDY_REL_TYPE_IS_FRIEND != bean.type && USER_BUDDY_REL_TYPE_OTHER_AGREE_ADD != bean.type) {
                if (allRealReplyFriends.contains(bean)) {
                    allRealReplyFriends.remove(bean);
                }
            }
        }
        Collections.sort(allRealReplyFriends, mFriendsInfoBeanListComparator);
        return allRealReplyFriends;
    }

    private boolean userSearchFriend(String keyword, int index) {
        // Asks for 20 results starting at index. No request id is stored, so the reply is matched
        // only by its type in handleMessage.
        RequestOrderProvider.requestUserBuddysSearchReq(mContext, keyword, index, 20);
        return true;
    }

    /**
     * Returns false with a toast when the transport is down. Otherwise it records the action and
     * uin so the reply can be turned into a Friends row.
     */
    private boolean userResponseAddFriend(int uin, int action) {
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            ToastUtil.showToast(mContext.getString(R.string.main_network_error), 0);
            return false;
        }
        int requestMsgId = RequestOrderProvider.requestUserBuddyActionReq(mContext, uin, action);
        if (requestMsgId > 0) {
            // Encodes the action digit ahead of the uin, e.g. action 1 and uin 1234 store "11234".
            // dealWithFriendRetrunAddRequestResult splits it with startsWith and substring(1).
            mResponseAddFriendCache.put(requestMsgId, action + "" + uin);
        }
        return true;
    }

    private boolean userDelFriend(int uin) {
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            ToastUtil.showToast(mContext.getString(R.string.main_network_error), 0);
            return false;
        }
        // A non-positive id means no request was recorded, yet the method still returns true.
        int requestMsgId = RequestOrderProvider.requestUserDelBuddyReq(mContext, uin);
        if (requestMsgId > 0) {
            mDelFriendUinCache.put(requestMsgId, uin);
        }
        return true;
    }
    /**
     * Checks run in order: transport up, not the user's own uin, current relation. A new request
     * is sent only if all of them pass.
     */
    private boolean userAddFriend(int uin, String verifyMsg) {
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            ToastUtil.showToast(mContext.getString(R.string.main_network_error), 0);
            return false;
        }

        //不能添加自己
        if(uin==SipLoginAccountInfo.getUinNum()) {
        	ToastUtil.showToast(mContext.getString(R.string.friends_str_dont_add_yourself), 0);
            return false;
        }

        // Stays 0 for a uin with no local row, which matches no relation type and lets the request
        // go ahead.
        int friendType = 0;

        Friends friend = new Friends(uin);
        if (mFriendsList.contains(friend)) {
            friendType = mFriendsList.get(mFriendsList.indexOf(friend)).getType();
        }
        if (friendType == USER_BUDDY_REL_TYPE_IS_FRIEND) {
            ToastUtil.showToast(mContext.getString(R.string.friends_str_already_your_friend), 0);
            return false;
        } else if (friendType == USER_BUDDY_REL_TYPE_OTHER_ADD_NO_RESPONSE) {
            responseAddFriend(uin, 1);
            ToastUtil.showToast(R.string.friends_str_already_your_friend);
            return false;
        }

        // The uin is stored under the request id so the reply handler knows whom the result
        // concerns.
        int requestMsgId = RequestOrderProvider.requestUserAddBuddy(mContext, uin, verifyMsg);
        if (requestMsgId > 0) {
            mAddFriendUinCache.put(requestMsgId, uin);
        }
        return true;
    }

    /**
     * Turns the server's ret into a local row and one FriendsOpMsg. A code without a case, such as
     * -5, keeps the generic error message built before the switch.
     */
    private void dealWithAddFriendResult(ProtoBufManager.UserAddBuddyRep rep, int msgId) {
        int result = rep.getBaseResponse().getRet();
        String msg = mContext.getString(R.string.friends_str_add_friend_error);
        FriendsOpMsg friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_ERROR, FRIENDS_OP_ACTION_ADD_FRIEND, msg, null);
        switch (result) {
            case ADD_FRIEND_RESULT_SUCCESS_NEED_VERTIFY: {
                Friends f = new Friends();
                f.setType(USER_BUDDY_REL_TYPE_I_ADD_NO_RESPONSE);
                // A reply whose msgId is missing from the cache yields uin 0.
                f.setUin(mAddFriendUinCache.get(msgId));
                // Stamp is the current time in milliseconds cast to int, which keeps only the low
                // 32 bits.
                f.setStamp((int) System.currentTimeMillis());
                f.setLocStatus(FRIEND_LOC_STATUS_NOT_DEL);
                GroupDBOperate.getInstance(mContext).addFriends(f);
                loadAll();
                // After reloading, the sync state machine continues, which may request further
                // pages or changes.
                syncUserFriendUIN();
                msg = mContext.getString(R.string.friends_str_request_success);
                friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_SUCCESS, FRIENDS_OP_ACTION_ADD_FRIEND, msg, null);
            }
            break;
            case ADD_FRIEND_RESULT_ERROR: {
                msg = mContext.getString(R.string.friends_str_add_friend_error);
                friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_ERROR, FRIENDS_OP_ACTION_ADD_FRIEND, msg, null);
            }
            break;
            // The server reports an existing friendship, so an agree response is sent for that
            // uin, while the UI still gets an error event with the already-friend message.
            case ADD_FRIEND_RESULT_IS_FRIEND: {
                int uin = mAddFriendUinCache.get(msgId);
                KLog.e("已经是你的好友了" + uin);
                responseAddFriend(uin, 1);
                msg = mContext.getString(R.string.friends_str_already_your_friend);
                friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_ERROR, FRIENDS_OP_ACTION_ADD_FRIEND, msg, null);
            }
            break;
            // The request was already pending on the server; a pending row is written locally, but
            // its locStatus is not set.
            case ADD_FRIEND_RESULT_IS_SENT: {
                Friends f = new Friends();
                f.setType(USER_BUDDY_REL_TYPE_I_ADD_NO_RESPONSE);
                f.setUin(mAddFriendUinCache.get(msgId));
                f.setStamp((int) System.currentTimeMillis());
                GroupDBOperate.getInstance(mContext).addFriends(f);
                loadAll();
                syncUserFriendUIN();
                msg = mContext.getString(R.string.friends_str_had_add);
                friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_ERROR, FRIENDS_OP_ACTION_ADD_FRIEND, msg, null);
            }
            break;
            case ADD_FRIEND_RESULT_INEXIST: {
                msg = mContext.getString(R.string.friends_str_not_this_user);
                friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_ERROR, FRIENDS_OP_ACTION_ADD_FRIEND, msg, null);
            }
            break;
        }
        EventBus.getDefault().post(friendsOpMsg);
    }

    /**
     * Success stores a deleted-by-other row through delFriends; "inexist" deletes the local row by
     * uin. Any ret without a case posts no event at all.
     */
    private void dealWithDelFriendResult(ProtoBufManager.UserDelBuddyRep rep, int msgId) {
        int result = rep.getBaseResponse().getRet();
        FriendsOpMsg friendsOpMsg = null;
        switch (result) {
            case DEL_FRIEND_RESULT_SUCESS: {
                Friends f = new Friends();
                f.setType(USER_BUDDY_REL_TYPE_OTHER_DEL);
                f.setUin(mDelFriendUinCache.get(msgId));
                f.setStamp((int) System.currentTimeMillis());
                f.setLocStatus(FRIEND_LOC_STATUS_NOT_DEL);
                GroupDBOperate.getInstance(mContext).delFriends(f);
                loadAll();
                friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_SUCCESS, FRIENDS_OP_ACTION_DEL_FRIEND, mContext.getString(R.string.friends_str_del_friend_success), null);
            }
            break;
            case DEL_FRIEND_RESULT_FAIL: {
                friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_ERROR, FRIENDS_OP_ACTION_DEL_FRIEND, mContext.getString(R.string.friends_str_del_friend_error_try_again), null);
            }
            break;
            case DEL_FRIEND_RESULT_INEXIST: {
                GroupDBOperate.getInstance(mContext).delFriendsByKey(mDelFriendUinCache.get(msgId));
                loadAll();
                friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_SUCCESS, FRIENDS_OP_ACTION_DEL_FRIEND, mContext.getString(R.string.friends_str_del_friend_success), null);
            }
            break;
        }
        if (friendsOpMsg != null) {
            EventBus.getDefault().post(friendsOpMsg);
        }
    }

    /**
     * The cached "action digit + uin" string, looked up by the reply's msgId, drives which
     * relation type gets stored.
     */
    private void dealWithFriendRetrunAddRequestResult(ProtoBufManager.UserBuddyActionRep rep, int msgId) {
        String action_uin = mResponseAddFriendCache.get(msgId);
        KLog.e("打印value=" + action_uin);
        KLog.e("处理用户对加好友请求的返回结果=" + rep.getBaseResponse().getRet());
        int result = rep.getBaseResponse().getRet();
        FriendsOpMsg friendsOpMsg = null;
        switch (result) {
            case RESP_ADD_FRIEND_RESULT_SUCESS: {
                // If the entry is gone (the cache is cleared on disconnect), neither a row nor an
                // event is produced.
                if (TextUtils.isEmpty(action_uin)) break;
                Friends f = new Friends();
                // Leading "0" means this user refused, giving type 6; any other leading digit
                // means agreed, giving type 1.
                if (action_uin.startsWith("" + 0)) {
                    f.setType(USER_BUDDY_REL_TYPE_OTHER_REFUSED);
                } else {
                    f.setType(USER_BUDDY_REL_TYPE_IS_FRIEND);
                }
                f.setUin(Integer.parseInt(action_uin.substring(1)));
                f.setStamp((int) System.currentTimeMillis());
                f.setLocStatus(FRIEND_LOC_STATUS_NOT_DEL);
                GroupDBOperate.getInstance(mContext).addFriends(f);
                loadAll();
                friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_SUCCESS, FRIENDS_OP_ACTION_RESP_ADD_FRIEND, mContext.getString(R.string.friends_str_add_friend_success), null);
            }
            break;
            case RESP_ADD_FRIEND_RESULT_FAIL: {
                friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_ERROR, FRIENDS_OP_ACTION_RESP_ADD_FRIEND, mContext.getString(R.string.friends_str_add_friend_error_try_again), null);
                // A toast is shown here in addition to the error event.
                ToastUtil.showToast("回应失败，请重试", 0);
            }
            break;
            case RESP_ADD_FRIEND_RESULT_NO_REQ: {
                friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_ERROR, FRIENDS_OP_ACTION_RESP_ADD_FRIEND, mContext.getString(R.string.friends_str_no_this_user_request), null);
            }
            break;
            case RESP_ADD_FRIEND_RESULT_IS_FRIENDS: {
                // Only agree answers (leading "1") are stored as a friend row; a refuse answer in
                // this case posts no event.
                if (!TextUtils.isEmpty(action_uin) && action_uin.startsWith("" + 1)) {
                    Friends f = new Friends();
                    if (action_uin.startsWith("" + 0)) {
                        f.setType(USER_BUDDY_REL_TYPE_OTHER_REFUSED);
                    } else {
                        f.setType(USER_BUDDY_REL_TYPE_IS_FRIEND);
                    }
                    f.setUin(Integer.parseInt(action_uin.substring(1)));
                    f.setStamp((int) System.currentTimeMillis());
                    GroupDBOperate.getInstance(mContext).addFriends(f);
                    loadAll();
                    friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_SUCCESS, FRIENDS_OP_ACTION_RESP_ADD_FRIEND, mContext.getString(R.string.friends_str_already_your_friend_no_add_too), null);
                }
            }
            break;
            default:
                // Any unknown ret produces a generic error event.
                friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_ERROR, FRIENDS_OP_ACTION_RESP_ADD_FRIEND, mContext.getString(R.string.http_unknown_mistake), null);
                break;
        }
        if (friendsOpMsg != null) {
            EventBus.getDefault().post(friendsOpMsg);
        }
    }

    /**
     * Negative ret posts an error. A missing or empty list posts success with a "no such user"
     * message and an empty list; otherwise each item is parsed into UserInfoRep.
     */
    private void dealWithSeatchFriendResult(ProtoBufManager.SearchUserRep searchRep) {
        int result = searchRep.getBaseResponse().getRet();
        FriendsOpMsg friendsOpMsg;
        if (result < 0) {
            friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_ERROR, FRIENDS_OP_ACTION_SEARCH_FRIEND, mContext.getString(R.string.friends_str_search_friend_error), null);
            EventBus.getDefault().post(friendsOpMsg);
            return;
        }

        ArrayList<ProtoBufManager.UserInfoRep> list = new ArrayList<ProtoBufManager.UserInfoRep>();
        ProtoBufManager.CmdList cmdList = searchRep.getUserList();
        if (cmdList == null || cmdList.getListList() == null || cmdList.getListCount() <= 0) {
            friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_SUCCESS, FRIENDS_OP_ACTION_SEARCH_FRIEND, mContext.getString(R.string.friends_str_no_this_user_add_check), list);
            EventBus.getDefault().post(friendsOpMsg);
            return;
        }

        for (int i = 0; i < cmdList.getListList().size(); i++) {
            ProtoBufManager.CmdItem cmdItem = cmdList.getListList().get(i);
            // Items with a non-positive buffer length are skipped without adding an entry.
            if (cmdItem.getCmdBuf().getILen() <= 0) {
                continue;
            }
            ByteString byt = cmdItem.getCmdBuf().getBuffer();
            ProtoBufManager.UserInfoRep bean = null;
            try {
                bean = ProtoBufManager.UserInfoRep.parseFrom(byt);
            } catch (InvalidProtocolBufferException e) {
                Tracer.w(TAG, "parse search friend list error !");
                e.printStackTrace();
                bean = null;
            }
            // A failed parse still appends null, so list consumers must allow null entries.
            list.add(bean);
        }

        friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_SUCCESS, FRIENDS_OP_ACTION_SEARCH_FRIEND, "", list);
        EventBus.getDefault().post(friendsOpMsg);
    }

    /**
     * ret -4 (user not found) is reported as a success with an empty list; any other negative ret
     * is an error event with no payload.
     */
    private void dealUserBuddysSearch(ProtoBufManager.UserBuddysSearchRep buddysSearchRep) {
        ArrayList<ProtoBufManager.UserInfoRep> list = new ArrayList<>();
        SearchFriendMsg searchFriendMsg = new SearchFriendMsg();
        if(buddysSearchRep.getBaseResponse().getRet() == -4) {
            // 用户不存在 显示空
            searchFriendMsg.searchFriendInfoList = list;
            FriendsOpMsg friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_SUCCESS, FRIENDS_OP_ACTION_SEARCH_FRIEND, mContext.getString(R.string.friends_str_no_this_user_add_check), searchFriendMsg);
            EventBus.getDefault().post(friendsOpMsg);
            return;
        } else if(buddysSearchRep.getBaseResponse().getRet() < 0) {
            // 报错提示
            FriendsOpMsg friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_ERROR, FRIENDS_OP_ACTION_SEARCH_FRIEND, mContext.getString(R.string.friends_str_search_friend_error), null);
            EventBus.getDefault().post(friendsOpMsg);
            return;
        }

        // index and total come from the reply so the UI can request further pages.
        searchFriendMsg.index = buddysSearchRep.getIndex();
        searchFriendMsg.total = buddysSearchRep.getTotal();
        ProtoBufManager.CmdList cmdList = buddysSearchRep.getUserlist();
        FriendsOpMsg friendsOpMsg;
        if (cmdList == null || cmdList.getListList() == null || cmdList.getListCount() <= 0) {
            searchFriendMsg.searchFriendInfoList = list;
            friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_SUCCESS, FRIENDS_OP_ACTION_SEARCH_FRIEND, mContext.getString(R.string.friends_str_no_this_user_add_check), searchFriendMsg);
            EventBus.getDefault().post(friendsOpMsg);
            return;
        }

        // Items with a non-positive buffer length are skipped, and a failed parse adds a null
        // entry just as in dealWithSeatchFriendResult.
        for (int i = 0; i < cmdList.getListList().size(); i++) {
            ProtoBufManager.CmdItem cmdItem = cmdList.getListList().get(i);
            if (cmdItem.getCmdBuf().getILen() <= 0) {
                continue;
            }
            ByteString byt = cmdItem.getCmdBuf().getBuffer();
            ProtoBufManager.UserInfoRep bean = null;
            try {
                bean = ProtoBufManager.UserInfoRep.parseFrom(byt);
            } catch (InvalidProtocolBufferException e) {
                Tracer.w(TAG, "parse search friend list error !");
                e.printStackTrace();
                bean = null;
            }
            list.add(bean);
        }
        searchFriendMsg.searchFriendInfoList = list;
        friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_SUCCESS, FRIENDS_OP_ACTION_SEARCH_FRIEND, "", searchFriendMsg);
        EventBus.getDefault().post(friendsOpMsg);
    }

    /**
     * Stores one page of the full friend list together with a header (index, total, version), then
     * calls syncUserFriendUIN for the next step. A non-zero ret is dropped with no retry.
     */
    private synchronized void dealWithGetFriendListResult(ProtoBufManager.GetUserBuddyListRep getUserBuddyListRep) {
        KLog.e("将成员数据添加进数据库", "3分页去请求好友数据结果返回");
        KLog.i("拉好友列表返回的结果" + getUserBuddyListRep.toString());
        UserFriendList userFriendList;
        if (getUserBuddyListRep.getBaseResponse().getRet() != 0) {
            return;
        }
        ProtoBufManager.CmdList cmdList = getUserBuddyListRep.getBuddyList();
        KLog.e("拉好友列表返回的结果" + cmdList);
        if (cmdList != null) {
            KLog.e("拉好友列表返回的结果" + "getListList==" + cmdList.getListList() + "getListCount==" + cmdList.getListCount());
        }
        // An empty page still records the reply's index, total and version, so syncUserFriendUIN
        // can decide whether paging is finished.
        if (cmdList == null || cmdList.getListList() == null || cmdList.getListCount() <= 0) {
            userFriendList = new UserFriendList();
            userFriendList.setSelfUin(SipLoginAccountInfo.getUinNum());
            userFriendList.setIndex(getUserBuddyListRep.getIndex());
            userFriendList.setTotal(getUserBuddyListRep.getTotal());
            userFriendList.setVer(getUserBuddyListRep.getVer());
            GroupDBOperate.getInstance(mContext).addUserFriendList(userFriendList, null);// 数据库记录好友
            loadAll();
            syncUserFriendUIN(); // 接下去拉取下一页
            return;

        }
        userFriendList = new UserFriendList();
        userFriendList.setSelfUin(SipLoginAccountInfo.getUinNum());
        // The next page starts after this one. Example: index 0 with 60 items and total 130 stores
        // index 60, so the next request starts at 60.
        userFriendList.setIndex(getUserBuddyListRep.getIndex() + cmdList.getListCount());
        userFriendList.setTotal(getUserBuddyListRep.getTotal());
        userFriendList.setVer(getUserBuddyListRep.getVer());
        ArrayList<Friends> list = new ArrayList<Friends>();
        for (int i = 0; i < cmdList.getListList().size(); i++) {
            ProtoBufManager.CmdItem cmdItem = cmdList.getListList().get(i);
            if (cmdItem.getCmdBuf().getILen() <= 0) {
                continue;
            }
            ByteString byt = cmdItem.getCmdBuf().getBuffer();
            ProtoBufManager.BuddyRep bean = null;
            try {
                bean = ProtoBufManager.BuddyRep.parseFrom(byt);
            } catch (InvalidProtocolBufferException e) {
                Tracer.w(TAG, "parse user friend list error !");
                e.printStackTrace();
                bean = null;
            }
            // Entries that fail to parse or carry uin 0 are dropped.
            if (bean != null && bean.getUin() != 0) {
                Friends f = new Friends();
                f.setUin(bean.getUin());
                f.setType(bean.getType());
                // Only incoming requests carry a verification message worth keeping.
                if (USER_BUDDY_REL_TYPE_OTHER_ADD_NO_RESPONSE == bean.getType()) {
                    f.setVerifymsg(bean.getVerifymsg().getString());
                }
                f.setLocStatus(FRIEND_LOC_STATUS_NOT_DEL);
                list.add(f);
            }
        }

        // With no header yet, only this page is written; afterwards the page is appended to the
        // in-memory list and the whole list is written with the new header.
        if (mUserFriendListCache == null) {
            GroupDBOperate.getInstance(mContext).addUserFriendList(userFriendList, list);
        } else {
            KLog.i("dev测试好友联系人", "添加好友数据===" + list);
            mFriendsList.addAll(list);
            GroupDBOperate.getInstance(mContext).addUserFriendList(userFriendList, mFriendsList);
        }
        loadAll();
        KLog.e("将成员数据添加进数据库", "4与服务器同步用户好友UIN");
        syncUserFriendUIN();

    }

    /**
     * Applies incremental relationship changes on top of the paged list. It does nothing unless a
     * header already exists, and a non-zero ret or empty list is ignored.
     */
    private void dealWithGetFriendChangeListResult(ProtoBufManager.GetUserChangeListRep getUserChangeListRep) {
        if (getUserChangeListRep.getBaseResponse().getRet() != 0) {
            return;
        }
        if (mUserFriendListCache == null) {
            return;
        }
        ProtoBufManager.CmdList cmdList = getUserChangeListRep.getUserChangeList();
        KLog.e("拉取好友变更"+cmdList);
        if (cmdList != null) {
            KLog.e("拉取好友变更"+ "ListList==" + cmdList.getListList() + "--getListCount==" + cmdList.getListCount());
        }
        if (cmdList == null || cmdList.getListList() == null || cmdList.getListCount() <= 0) {
            return;
        }
        UserFriendList userFriendList = new UserFriendList();
        for (int i = 0; i < cmdList.getListList().size(); i++) {
            ProtoBufManager.CmdItem cmdItem = cmdList.getListList().get(i);
            if (cmdItem.getCmdBuf().getILen() <= 0) {
                continue;
            }
            ByteString byt = cmdItem.getCmdBuf().getBuffer();
            ProtoBufManager.UserChangeReq bean = null;
            try {
                bean = ProtoBufManager.UserChangeReq.parseFrom(byt);
            } catch (InvalidProtocolBufferException e) {
                Tracer.w(TAG, "parse user friend change error !");
                e.printStackTrace();
                bean = null;
            }
            if (bean != null && bean.getUin() != 0) {
                Friends f = new Friends();
                int action = bean.getAction();
                switch (action) {
                    case USER_CHANGE_REQ_ACTION_I_ADD_OTHER: {
                        f.setType(USER_BUDDY_REL_TYPE_I_ADD_NO_RESPONSE);
                    }
                    break;
                    case USER_CHANGE_REQ_ACTION_DEL: {
                        f.setType(USER_BUDDY_REL_TYPE_OTHER_DEL);
                    }
                    break;
                    case USER_CHANGE_REQ_ACTION_OTHER_ADD_I: {
                        f.setType(USER_BUDDY_REL_TYPE_OTHER_ADD_NO_RESPONSE);
                    }
                    break;
                    case USER_CHANGE_REQ_ACTION_AGREE: {
                        f.setType(USER_BUDDY_REL_TYPE_OTHER_AGREE_ADD);
                    }
                    break;
                    case USER_CHANGE_REQ_ACTION_REFUSE: {
                        f.setType(USER_BUDDY_REL_TYPE_OTHER_REFUSED);
                    }
                    break;
                }
                f.setUin(bean.getUin());
                f.setVerifymsg(bean.getVerifymsg().getString());
                f.setStamp(bean.getStamp());
                f.setLocStatus(FRIEND_LOC_STATUS_NOT_DEL);

                // Replaces any older entry for the same friend, so the latest change wins in both
                // the full list and the count list.
                if (mFriendsList.contains(f)) {
                    mFriendsList.remove(f);
                }
                if (mFriendsListCache.contains(f)) {
                    mFriendsListCache.remove(f);
                }
                mFriendsList.add(f);
                mFriendsListCache.add(f);
            }
        }
        // Index and total are kept from the cached header; only the version advances to the
        // reply's currentVer.
        userFriendList.setSelfUin(SipLoginAccountInfo.getUinNum());
        userFriendList.setIndex(mUserFriendListCache.getIndex());
        userFriendList.setTotal(mUserFriendListCache.getTotal());
        userFriendList.setVer(getUserChangeListRep.getCurrentVer());
        GroupDBOperate.getInstance(mContext).addUserFriendList(userFriendList, mFriendsList);
        loadAll();
        KLog.e("将成员数据添加进数据库", "6与服务器同步好友变更");
        // Checks whether the version has caught up and requests more changes if not.
        syncUserFriendChange();

    }

    /**
     * Adds one per incoming-request entry (type 3) gathered from change lists. Example: three
     * changes, two of them type 3, add 2 before the total is updated.
     */
    private synchronized void updateNewMsgCounts() {
        for (Friends f : mFriendsListCache) {
            if (USER_BUDDY_REL_TYPE_OTHER_ADD_NO_RESPONSE == f.getType()) {
                mNewMsgCountCache++;
            }
        }
        updateNewMsgCounts(mNewMsgCountCache);
    }

    /**
     * Adds counts to the static total, writes the total under the current uin in the persisted
     * map, posts a new-msg event and resets the change caches.
     */
    private synchronized void updateNewMsgCounts(int counts) {

        synchronized (mFriendLock) {
            mNewMsgCounts += counts;
            Map<Integer, Integer> mapNewMsgCounts = null;
            Object object = loadSharePreference(mContext, PREF_FRIENDHOLDER_KEY_NEW_MSG_COUNTS);
            if (object != null) {
                // The stored object must be the HashMap written by persistentSharePreference; any
                // other type fails the cast.
                mapNewMsgCounts = (HashMap<Integer, Integer>) object;
            } else {
                mapNewMsgCounts = new HashMap<Integer, Integer>();
            }
            mapNewMsgCounts.put(SipLoginAccountInfo.getUinNum(), mNewMsgCounts);
            persistentSharePreference(mContext, PREF_FRIENDHOLDER_KEY_NEW_MSG_COUNTS, (Serializable) mapNewMsgCounts);
            EventBus.getDefault().post(new FriendsOpMsg(FRIENDS_OP_FRIENDS_NEW_MSG));
            mNewMsgCountCache = 0;
            mFriendsListCache.clear();
        }
    }

    /**
     * Resets the pending-request badge count for the current user.
     */
    public static void clearNewMsgCounts() {
        FriendHolder.getInstance().userClearNewMsgCounts();
    }

    private void userClearNewMsgCounts() {
        synchronized (mFriendLock) {
            mNewMsgCounts = 0;
            // The in-memory count is zeroed even without a context; persistence and the event are
            // skipped in that case.
            if (mContext == null) return;
            Map<Integer, Integer> mapNewMsgCounts = null;
            Object object = loadSharePreference(mContext, PREF_FRIENDHOLDER_KEY_NEW_MSG_COUNTS);
            if (object != null) {
                mapNewMsgCounts = (HashMap<Integer, Integer>) object;
            } else {
                mapNewMsgCounts = new HashMap<Integer, Integer>();
            }
            mapNewMsgCounts.put(SipLoginAccountInfo.getUinNum(), mNewMsgCounts);
            persistentSharePreference(mContext, PREF_FRIENDHOLDER_KEY_NEW_MSG_COUNTS, (Serializable) mapNewMsgCounts);
            EventBus.getDefault().post(new FriendsOpMsg(FRIENDS_OP_FRIENDS_NEW_MSG));
        }
    }

    /**
     * In-memory total only. loadAll restores it from preferences, so it is 0 until then.
     */
    public static int getNewMsgCounts() {
        return mNewMsgCounts;
    }

    /**
     * Reloads the header, the rows and, when any friends exist, both bean lists. When the list is
     * empty the bean lists keep their previous contents; the persisted count is then restored.
     */
    private synchronized void loadAll() {
        mUserFriendListCache = GroupDBOperate.getInstance(mContext).queryUserFriendList();
        mFriendsList = GroupDBOperate.getInstance(mContext).queryFriends();
        if (!mFriendsList.isEmpty()){
            mFriendsInfoBeanList = GroupDBOperate.getInstance(mContext).queryFriendsInfoList(mFriendsList);
            for (FriendsInfoBean bean:mFriendsInfoBeanList){
                KLog.e("好友初始化数据"+bean);
                mFriendsInfoBeanMap.put(bean.uin,bean);
            }
            mFriendsInfoReplyBeanList = GroupDBOperate.getInstance(mContext).queryFriendsInfoReplyList(mFriendsList);
        }

        Object object = loadSharePreference(mContext, PREF_FRIENDHOLDER_KEY_NEW_MSG_COUNTS);
        if (object != null) {
            Map<Integer, Integer> mapNewMsgCounts = (HashMap<Integer, Integer>) object;
            // -1 marks "no stored entry for this uin", which leaves mNewMsgCounts unchanged.
            int counts = -1;
            if (mapNewMsgCounts.get(SipLoginAccountInfo.getUinNum()) != null) {
                counts = mapNewMsgCounts.get(SipLoginAccountInfo.getUinNum());
            }
            if (counts != -1) {
                mNewMsgCounts = counts;
            }
        }
    }

    /**
     * Decides the next sync step. Without a header it asks for the first page. If index < total it
     * asks for the next 60. Once paging is done, a local version behind the account's triggers a
     * change pull; otherwise profiles or flagged changes are synced.
     */
    private synchronized void syncUserFriendUIN() {
        if (mUserFriendListCache != null && mUserFriendListCache.getIndex() != null) {
            if (mUserFriendListCache.getIndex() < mUserFriendListCache.getTotal()) {
                int requestMsgId = RequestOrderProvider.requestUerFriendListPaging(mContext, mUserFriendListCache.getIndex(), PAGINE_NUMBER_FOR_FRIEND_MEMBER);// 分页去请求好友数据
                if (requestMsgId > 0) {
                    mFriendReqMsgCache.add(requestMsgId);
                }
            } else {
                // An empty account version skips to the change-list request. Example: local
                // version 7 and account version "9" request changes since 7; a non-numeric version
                // makes parseInt throw.
                if (!SipLoginAccountInfo.getVer().equals("") && mUserFriendListCache.getVer() >= Integer.parseInt(SipLoginAccountInfo.getVer())) {
                    isCanGetChange = true;
                    if(mIsFriendVerUpdate){
                        syncUserFriendChange();
                    }else{
                        syncUserFriendsInfoList();
                    }
                } else {
                    KLog.e("将成员数据添加进数据库", "5数据对应不上，去请求好友变更");
                    int requestMsgId = RequestOrderProvider.requestGetUserChangeListReq(mContext, mUserFriendListCache.getVer());// 拉取好友变更
                    if (requestMsgId > 0) {
                        mFriendReqMsgCache.add(requestMsgId);
                    }
                }
            }
        } else {

            KLog.e("将成员数据添加进数据库", "2分页去请求好友数据，也就是说去请求200个好友");
            int requestMsgId = RequestOrderProvider.requestUerFriendListPaging(mContext);// 分页去请求好友数据
            if (requestMsgId > 0) {
                mFriendReqMsgCache.add(requestMsgId);
            }
        }
    }

    /**
     * Fewer beans than friend rows means some profiles are missing, so only those uins are
     * fetched. Otherwise caches reload, the UI is told, and statuses are refreshed.
     */
    private synchronized void syncUserFriendsInfoList() {
    	// 表中的用户信息和好友列表对应不上，更新好友列表信息
        if (mFriendsInfoBeanList.size() < mFriendsList.size()) {
            KLog.e("将成员数据添加进数据库", "9好友列表数据对应不上，就请求成员个人信息");
            ArrayList<Integer> uinListCache = new ArrayList<Integer>();
            FriendsInfoBean f = null;
            for (Friends friends : mFriendsList) {
                f = new FriendsInfoBean();
                f.uin = friends.getUin();
                // The probe bean carries only a uin, so the match depends on
                // FriendsInfoBean.equals comparing that field.
                if (!mFriendsInfoBeanList.contains(f)) {
                    // The long uin is narrowed to int for the request.
                    uinListCache.add((int) f.uin);
                }
            }
            syncUserFriendsInfoListPaging(uinListCache);
        } else {
            KLog.e("将成员数据添加进数据库", "10正确就通知UI刷新");
            loadAll();
            EventBus.getDefault().post(new FriendsOpMsg(FRIENDS_OP_FRIENDS_INFO_UPDATE));
            // 更新状态
            syncUserFriendsStatus();
        }
    }


    /**
     * Builds CompanyMember objects holding only uids, one per cached friend bean, and hands them
     * to GroupsHodler to refresh statuses.
     */
    private void syncUserFriendsStatus() {
        ArrayList<CompanyMember> companyMemberList= new ArrayList<>();
    	for (FriendsInfoBean uin : mFriendsInfoBeanList) {
    		CompanyMember bean = new CompanyMember();
    		bean.setUid(uin.uin);
    		companyMemberList.add(bean);
    	}
    	GroupsHodler.usersStatusUpdateTrigger(companyMemberList);
    }

    /**
     * Splits the uins into requests of at most 15. Example: 40 uins give [0,15) and [15,30), then
     * the tail [30,40); 30 uins give two full pages and no tail; 15 or fewer go in one request.
     */
    private void syncUserFriendsInfoListPaging(List<Integer> list) {
        KLog.e("将成员数据添加进数据库", "11请求成员个人信息");
        int count = list.size();
        if (count > PAGING_NUMBER_USER_INFO) {
            int times = list.size() / PAGING_NUMBER_USER_INFO;
            int start = 0;
            int end = 0;
            for (int i = 0; i < times; i++) {
                start = i * PAGING_NUMBER_USER_INFO;
                end = (i + 1) * PAGING_NUMBER_USER_INFO;
                int msgId = RequestOrderProvider.requestFriendsPersonalInfo(mContext, list.subList(start, end));
                if (msgId > 0) {
                    mFriendReqMsgCache.add(msgId);
                }
            }
            if (end < count) {
                int msgId = RequestOrderProvider.requestFriendsPersonalInfo(mContext, list.subList(end, count));
                if (msgId > 0) {
                    mFriendReqMsgCache.add(msgId);
                }
            }
        } else {
            int msgId = RequestOrderProvider.requestFriendsPersonalInfo(mContext, list);
            if (msgId > 0) {
                mFriendReqMsgCache.add(msgId);
            }
        }
    }

    /**
     * Without a header it pulls changes from version 0. With one, a null or caught-up version ends
     * the change phase by syncing profiles and updating counts; otherwise it pulls again from the
     * local version.
     */
    private synchronized void syncUserFriendChange() {
        if (mUserFriendListCache == null) {
            int requestMsgId = RequestOrderProvider.requestGetUserChangeListReq(mContext, 0);// 拉取好友变更
            if (requestMsgId > 0) {
                mFriendReqMsgCache.add(requestMsgId);
            }
        } else {
            // An empty account version string always takes the "pull again" branch.
            if (!SipLoginAccountInfo.getVer().equals("") && (mUserFriendListCache.getVer() == null || mUserFriendListCache.getVer() >= Integer.parseInt(SipLoginAccountInfo.getVer()))) {
                KLog.e("将成员数据添加进数据库", "8正确返回结果");
                isCanGetChange = true;
                syncUserFriendsInfoList();
                updateNewMsgCounts();
            } else {
                KLog.e("将成员数据添加进数据库", "7好友变更对不上，再去请求一次变更");
                int requestMsgId = RequestOrderProvider.requestGetUserChangeListReq(mContext, mUserFriendListCache.getVer());// 拉取好友变更
                if (requestMsgId > 0) {
                    mFriendReqMsgCache.add(requestMsgId);
                }
            }
        }
    }

    /**
     * Runs on the caller's thread and needs the header to be loaded, because it reads its version.
     */
    public static synchronized void getUserFriendChange() {
        FriendHolder.getInstance().syncUserFriendChangeForOtherThread();
    }

    private void syncUserFriendChangeForOtherThread() {
        // The returned id is not stored in mFriendReqMsgCache, so a timeout of this request is not
        // retried.
        RequestOrderProvider.requestGetUserChangeListReq(mContext, mUserFriendListCache.getVer());// 拉取好友变更
    }

    /**
     * Runs every reply handler and sync step on the background looper, one message at a time.
     */
    private final class ThreadHandler extends Handler {

        /**
         * Starts true, so messages are ignored until Initial clears it.
         */
        private volatile boolean isStoped = true;

        public ThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (isStoped) return;
            switch (msg.what) {
                case Handler_init_data: {
                    KLog.e("将成员数据添加进数据库", "1第一次初始化");
                    syncUserFriendUIN();
                }
                break;
                case Handler_Register_Time_Receiver: {
                    mTimeReceiver = new TimeReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(Intent.ACTION_TIME_TICK);
                    // API levels above TIRAMISU use the registerReceiver overload that takes an
                    // export flag.
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {//android 14
                        mContext.registerReceiver(mTimeReceiver, intentFilter, Context.RECEIVER_EXPORTED);
                    }else {
                        mContext.registerReceiver(mTimeReceiver, intentFilter);
                    }
                }
                break;
                case Handler_Deal_Add_Friend_Msg: {
                    if (msg.obj != null) {
                        dealWithAddFriendResult((ProtoBufManager.UserAddBuddyRep) msg.obj, msg.arg1);
                    }
                }
                break;
                case Handler_Deal_Del_Friend_Msg: {
                    if (msg.obj != null) {
                        dealWithDelFriendResult((ProtoBufManager.UserDelBuddyRep) msg.obj, msg.arg1);
                    }
                }
                break;
                case Handler_Deal_Search_Friend_Msg: {
                    if (msg.obj != null) {
                        dealUserBuddysSearch((ProtoBufManager.UserBuddysSearchRep) msg.obj);
                    }
                }
                break;
                case Handler_Deal_Friend_Retrun_Add_Request_Msg: {
                    if (msg.obj != null) {
                        dealWithFriendRetrunAddRequestResult((ProtoBufManager.UserBuddyActionRep) msg.obj, msg.arg1);
                    }
                }
                break;
                case Handler_Deal_User_Friend_List_Msg: {
                    if (msg.obj != null) {
                        dealWithGetFriendListResult((ProtoBufManager.GetUserBuddyListRep) msg.obj);
                    }
                }
                break;
                case Handler_Deal_User_Friend_Change_List_Msg: {
                    if (msg.obj != null) {
                        dealWithGetFriendChangeListResult((ProtoBufManager.GetUserChangeListRep) msg.obj);
                    }
                }
                break;
                case Handler_ReqTimeOut_Friend_List: {
                    // For timeout messages, arg1 is the timed-out request id and obj is the
                    // original request, so it can be resent unchanged.
                    onFriendListReqTimeOut(msg.arg1, (ProtoBufManager.GetUserBuddyListReq) msg.obj);
                }
                break;
                case Handler_ReqTimeOut_Friend_Change_List: {
                    onFriendChangeListReqTimeOut(msg.arg1, (ProtoBufManager.GetUserChangeListReq) msg.obj);
                }
                break;
            }
        }

    }

    /**
     * Listens for ACTION_TIME_TICK, which the system sends every minute; any exception is logged
     * through Tracer.
     */
    class TimeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action != null) {
                    if (Intent.ACTION_TIME_TICK.equals(action)) {
                    }
                }
            } catch (Exception ex) {
                Tracer.debugException(ex);
            }
        }
    }

    /**
     * Starts the worker thread at background priority. getLooper blocks until that thread's looper
     * exists, so mHandler is ready when the constructor returns.
     */
    public FriendHolder() {
        mThread = new HandlerThread(HandleThreadName, Process.THREAD_PRIORITY_BACKGROUND);
        mThread.start();
        mThreadLooper = mThread.getLooper();
        mHandler = new ThreadHandler(mThreadLooper);//创建数据库操作线程
    }

    /**
     * Coalesces scheduling: a pending message with the same what is dropped, so only the latest
     * delay stands.
     */
    private void sendEmptyMessageDelay(Handler handler, int what, long delay) {
        if (handler.hasMessages(what)) {
            handler.removeMessages(what);
        }
        handler.sendEmptyMessageDelayed(what, delay);
    }

    /**
     * Keeps only the newest pending message of this kind, so an older unprocessed friend-list,
     * change-list or search reply is replaced.
     */
    private void sendHandlerMessage(Handler handler, int what, Object obj) {
        if (handler.hasMessages(what)) {
            handler.removeMessages(what);
        }
        handler.obtainMessage(what, obj).sendToTarget();
    }

    /**
     * Null-safe because clearAll can run after mHandler is gone.
     */
    private void removeHandlerMsg(Handler handler, int msg) {
        if (handler == null) return;
        if (handler.hasMessages(msg)) {
            handler.removeMessages(msg);
        }
    }

    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectStatusMessage cm) {
        onConnectionChangedMsg(cm);
    }

    private void onConnectionChangedMsg(ConnectStatusMessage cm) {
        if (cm.isInstruConnected()) {
            // A reset or reload of a live connection restarts the sync from syncUserFriendUIN
            // right away.
            if (cm.isConnectionReset() || cm.isConnectionReload()) {
                sendEmptyMessageDelay(mHandler, Handler_init_data, 0);
            }
        } else if (cm.isInstruTimeOut()) {

        } else if (cm.isInstruDisconnected()) {

        }
        // Any state other than connected forgets outstanding request ids and deduplication ids.
        // Replies to earlier requests then find no cache entry.
        if (!cm.isInstruConnected()) {
            mUserFriendInfo_MsgIdCache.clear();


            mAddFriendUinCache.clear();
            mDelFriendUinCache.clear();
            mResponseAddFriendCache.clear();
            mFriendReqMsgCache.clear();
            mFriendsListCache.clear();
            mNewMsgCountCache = 0;
            isCanGetChange = true;
        }
    }

    /**
     * Maps a timed-out request to a FriendsOpMsg with RESULT_TIMEOUT for user actions. Friend-list
     * and change-list timeouts go instead to the worker thread after 100 ms for a retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestAckMessage ram) {
        Integer intMsgId = StringUtil.parseIntNotEmpty(ram.msgId);

        Object object = ram.mmsg.getMessageObject();
        FriendsOpMsg friendsOpMsg = null;
        if (object instanceof ProtoBufManager.SearchUserReq) {
            Tracer.i(TAG, "timeout - search friend. " + intMsgId);
            friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_TIMEOUT, FRIENDS_OP_ACTION_SEARCH_FRIEND, mContext.getString(R.string.friends_str_search_friend_timeout), null);
        } else if (object instanceof ProtoBufManager.UserAddBuddyReq) {
            ProtoBufManager.UserAddBuddyReq req = (ProtoBufManager.UserAddBuddyReq) object;
            friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_TIMEOUT, FRIENDS_OP_ACTION_ADD_FRIEND, mContext.getString(R.string.friends_str_add_friend_timeout), req);
            Tracer.i(TAG, "timeout - add friend. " + intMsgId);
        } else if (object instanceof ProtoBufManager.UserDelBuddyReq) {
            ProtoBufManager.UserDelBuddyReq req = (ProtoBufManager.UserDelBuddyReq) object;
            friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_TIMEOUT, FRIENDS_OP_ACTION_ADD_FRIEND, mContext.getString(R.string.friends_str_del_friend_timeout), req);
            Tracer.i(TAG, "timeout - delete friend. " + intMsgId);
        } else if (object instanceof ProtoBufManager.UserBuddyActionReq) {
            ProtoBufManager.UserBuddyActionReq req = (ProtoBufManager.UserBuddyActionReq) object;
            // Action 0 is a refuse answer; anything else is reported as an agree timeout.
            if (req.getAction() == 0) {
                friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_TIMEOUT, FRIENDS_OP_ACTION_RESP_ADD_FRIEND, mContext.getString(R.string.friends_str_refuse_add_friend_timeout), req);
                Tracer.i(TAG, "timeout - refuse add friend. " + intMsgId);

            } else {
                friendsOpMsg = new FriendsOpMsg(FriendsOpMsg.RESULT_TIMEOUT, FRIENDS_OP_ACTION_RESP_ADD_FRIEND, mContext.getString(R.string.friends_str_agree_add_friend_timeout), req);
                Tracer.i(TAG, "timeout - agree add friend. " + intMsgId);
            }
        } else if (object instanceof ProtoBufManager.GetUserBuddyListReq) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(Handler_ReqTimeOut_Friend_List, intMsgId.intValue(), 0, object), 100);
            Tracer.i(TAG, "timeout - get friend list. " + intMsgId);
        } else if (object instanceof ProtoBufManager.GetUserChangeListReq) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(Handler_ReqTimeOut_Friend_Change_List, intMsgId.intValue(), 0, object), 100);
            Tracer.i(TAG, "timeout - get friend change list. " + intMsgId);
        }
        if (friendsOpMsg != null) {
            EventBus.getDefault().post(friendsOpMsg);
        }
    }

    /**
     * A changed friend version pulls changes at once; otherwise the flag is set and
     * syncUserFriendUIN pulls them once paging completes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountHolder.AccountUpdatedMsg msg) {
        if (msg.isFriendVerChanged) {
            if (isCanGetChange) {
                syncUserFriendChange();
            } else {
                mIsFriendVerUpdate = true;
            }
        }
    }

    /**
     * Profile or status updates from the GroupsHodler module reload caches and tell the UI to
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GeneralMessage msg) {
        if (msg.module.equals(GroupsHodler.OP_Module_Class_Name)) {
            if (msg.type.equals("user.info.update")) {
                loadAll();
                EventBus.getDefault().post(new FriendsOpMsg(FRIENDS_OP_FRIENDS_INFO_UPDATE));
            } else if (msg.type.equals("user.status.update")) {
            	loadAll();
                EventBus.getDefault().post(new FriendsOpMsg(FRIENDS_OP_FRIENDS_INFO_UPDATE));
            }
        }
    }

    /**
     * Entry point for server replies. Each message id is handled once, and the reply object is
     * handed to the worker thread by type. Returns 0 in every case.
     */
    @Override
    public int handleMessage(MEndPoint endPoint, Object obj) {
        if (obj instanceof ReceivedFriendManagerMsg) {
            final ReceivedFriendManagerMsg mmsg = (ReceivedFriendManagerMsg) obj;
            int respMsgId = (int) mmsg.msgId;
            // A repeated message id is ignored, so a resent reply is not applied twice.
            if (mUserFriendInfo_MsgIdCache.contains(respMsgId)) return 0;
            mUserFriendInfo_MsgIdCache.add(respMsgId);
            if (mmsg.obj != null) {
                if (mmsg.obj instanceof ProtoBufManager.UserAddBuddyRep) {
                    Message msg = new Message();
                    msg.what = Handler_Deal_Add_Friend_Msg;
                    // arg1 carries the reply's msgId, which the handler uses to find the uin or
                    // action stored when the request was sent.
                    msg.arg1 = respMsgId;
                    msg.obj = mmsg.obj;
                    mHandler.sendMessage(msg);
                } else if (mmsg.obj instanceof ProtoBufManager.UserDelBuddyRep) {
                    Message msg = new Message();
                    msg.what = Handler_Deal_Del_Friend_Msg;
                    msg.arg1 = respMsgId;
                    msg.obj = mmsg.obj;
                    mHandler.sendMessage(msg);
                } else if (mmsg.obj instanceof ProtoBufManager.SearchUserRep) {
                    // ignored
                } else if (mmsg.obj instanceof ProtoBufManager.UserBuddyActionRep) {
                    Message msg = new Message();
                    msg.what = Handler_Deal_Friend_Retrun_Add_Request_Msg;
                    msg.arg1 = respMsgId;
                    msg.obj = mmsg.obj;
                    mHandler.sendMessage(msg);
                } else if (mmsg.obj instanceof ProtoBufManager.GetUserBuddyListRep) {
                    // These reply kinds go through sendHandlerMessage, so only the newest pending
                    // one is processed.
                    sendHandlerMessage(mHandler, Handler_Deal_User_Friend_List_Msg, mmsg.obj);
                } else if (mmsg.obj instanceof ProtoBufManager.GetUserChangeListRep) {
                    sendHandlerMessage(mHandler, Handler_Deal_User_Friend_Change_List_Msg, mmsg.obj);
                } else if (mmsg.obj instanceof ProtoBufManager.UserBuddysSearchRep) {
                    sendHandlerMessage(mHandler, Handler_Deal_Search_Friend_Msg, mmsg.obj);
                }
            }
        }
        return 0;
    }

    /**
     * Resends the same request only if its id is still outstanding and records the new id. There
     * is no retry limit here, unlike the friend-list case.
     */
    private void onFriendChangeListReqTimeOut(int msgId, ProtoBufManager.GetUserChangeListReq req) {
        if (mFriendReqMsgCache.contains(msgId)) {
            mFriendReqMsgCache.remove(Integer.valueOf(msgId));
            int requestMsgId = RequestOrderProvider.requestGetUserChangeListReq(req);
            if (requestMsgId > 0) {
                mFriendReqMsgCache.add(requestMsgId);
            }
        }
    }

    /**
     * Counts friend-list retries for this instance, so onFriendListReqTimeOut resends at most 5
     * times in total.
     */
    int requestTimeoutIndex = 0;

    /**
     * A timed-out page is resent only if its id is still outstanding and fewer than 5 retries have
     * been made.
     */
    private void onFriendListReqTimeOut(int msgId, ProtoBufManager.GetUserBuddyListReq req) {
        if (mFriendReqMsgCache.contains(msgId)) {
            mFriendReqMsgCache.remove(Integer.valueOf(msgId));
            if(requestTimeoutIndex < 5){
                requestTimeoutIndex++;
                int requestMsgId = RequestOrderProvider.requestUerFriendListPaging(req);
                KLog.e("拉好友列表超时了!!"+requestMsgId);
                if (requestMsgId > 0) {
                    mFriendReqMsgCache.add(requestMsgId);
                }
            }
        }
    }

    /**
     * Java-serializes o, Base64-encodes the bytes and commits them synchronously under key in the
     * per-account file. Errors are printed and the value is not saved.
     */
    private static void persistentSharePreference(Context context, String key, Object o) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FRIENDHOLDER, Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(o);
            String storeInformation = new String(Base64.encodeBase64(baos.toByteArray()));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, storeInformation);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key yields "", which decodes to no bytes and returns null. A deserialization
     * failure also returns null.
     */
    private static Object loadSharePreference(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FRIENDHOLDER, Context.MODE_PRIVATE);
        Object object = null;
        String data = preferences.getString(key, "");
        byte[] base64bytes = Base64.decodeBase64(data.getBytes());
        if (base64bytes.length <= 0) {
            return null;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(base64bytes);
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            object = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

}
