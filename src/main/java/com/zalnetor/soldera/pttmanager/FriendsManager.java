/*
 * Routes friend features between the UI and the static FriendHolder store. Lookups and requests
 * (search, add, reply, delete, counts) go straight to FriendHolder, and their results come back
 * later as EventBus events that are passed on to listener lists of five kinds. init must run
 * before events can arrive and before searchFriend is used, since it registers with EventBus and
 * stores the Context that searchFriend reads for its network-error text. The two onEvent handlers
 * turn event codes into calls to per-kind notify methods, and each notify method posts to
 * PTTClient's main handler to call the listeners of one kind under that list's lock.
 */
package com.zalnetor.soldera.pttmanager;

import android.content.Context;

import com.zalnetor.soldera.R;
import com.zalnetor.soldera.bean.GeneralMessage;
import com.zalnetor.soldera.bean.SearchFriendMsg;
import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.controller.friend.FriendHolder;
import com.zalnetor.soldera.controller.friend.FriendsInfoBean;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.pttmanager.callback.CommonsListener;
import com.zalnetor.soldera.pttmanager.callback.FriendsInfoUpdateListener;
import com.zalnetor.soldera.pttmanager.callback.FriendsOpAddListener;
import com.zalnetor.soldera.pttmanager.callback.FriendsOpDelListener;
import com.zalnetor.soldera.pttmanager.callback.FriendsSearchListener;
import com.zalnetor.soldera.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Manages friends and dispatches friend events to registered listeners.
 */
public class FriendsManager {

    /**
     * Volatile so that the unlocked null check in getInstance cannot see a reference to an object
     * that is not yet fully built.
     */
    private volatile static FriendsManager instance;
    /**
     * Set only by init; searchFriend dereferences it when the network check fails, so init has to
     * come first.
     */
    private Context mContext;

    /*
	 * user buddy relationship type 添加好友 请求回复。
	 */
    public static  final int USER_BUDDY_REL_TYPE_OTHER_ADD_NO_RESPONSE =3;
    /*
     * user buddy relationship type 等待对方回复
     */
    public static  final int USER_BUDDY_REL_TYPE_I_ADD_NO_RESPONSE =2;

    /**
     * 好友验证请求回复 同意
     */
    public static final int RESP_ADD_FRIEND_ACTION_AGREE = 1;

    /**
     * 好友验证请求回复 拒绝
     */
    public static final int RESP_ADD_FRIEND_ACTION_REFUSE = 0;


    /**
     * Each list is guarded by synchronizing on the list itself, so listeners can be added or
     * removed from any thread while dispatch holds the same lock.
     */
    private List<FriendsInfoUpdateListener> mInfoUpdateListeners = new ArrayList<>();
    private List<FriendsSearchListener> mSearchListeners = new ArrayList<>();
    private List<FriendsOpAddListener> mOpAddListeners = new ArrayList<>();
    private List<FriendsOpDelListener> mOpDelListeners = new ArrayList<>();
    private List<CommonsListener> msgListeners = new ArrayList<>();


    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check inside stops two threads that both saw null from creating two instances.
     */
    public static FriendsManager getInstance() {
        if (instance == null) {
            synchronized (FriendsManager.class) {
                if (instance == null) {
                    instance = new FriendsManager();
                }
            }
        }
        return instance;
    }



    /**
     * Can be called again: unregistering first keeps EventBus from rejecting a second registration
     * of the same subscriber, and the newer Context replaces the old one.
     */
    public void init(Context context) {
        this.mContext=context;
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Leaves the listener lists and mContext as they are; only event delivery stops until init
     * runs again.
     */
    public void deInit() {

        EventBus.getDefault().unregister(this);
    }

    /*=========================================================
                            eventbus
     =========================================================*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GeneralMessage msg) {
        // Events from any other module are ignored. The four group and user update types below all
        // lead to the same info-update notification, so info listeners cannot tell which one
        // fired.
        if (msg.module.equals(GroupsHodler.OP_Module_Class_Name)) {
            if (msg.type.equals("user.status.update")) {
                updateInfoUpdateListeners();
            } else if (msg.type.equals("user.info.update")) {
                updateInfoUpdateListeners();
            } else if (msg.type.equals("groups.member.list.update")) {
                updateInfoUpdateListeners();
            } else if (msg.type.equals("groups.list.update")) {
                updateInfoUpdateListeners();
            }

        }
    }

    /**
     * Runs on the main thread. msg.action picks the operation and msg.result its outcome, where 0
     * is success and 1 or 2 is failure. Any other action or result value does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendHolder.FriendsOpMsg msg) {
        switch (msg.action) {
            // add friend
            case 2:
                // Add results: 1 and 2 both reach failure listeners with the result code as the
                // flag. The toast for 1 is shown even when errMsg is empty, but for 2 only when it
                // is non-empty.
                if (msg.result == 1) {
                    opAddListenersFailure(msg.result);
                    ToastUtil.showToast(msg.errMsg, 0);
                } else if (msg.result == 0) {
                    // A successful add still shows msg.errMsg as a toast, so the sender puts the
                    // confirmation text in that field.
                    opAddListenersSuccess();
                    ToastUtil.showToast(msg.errMsg, 0);
                } else if (msg.result == 2) {
                    opAddListenersFailure(msg.result);
                    if (msg.errMsg != null && !msg.errMsg.equals(""))
                        ToastUtil.showToast(msg.errMsg, 0);
                }
                break;
            // delete friend
            case 4:
                // Only results 0 and 2 reach delete listeners, and neither carries a flag or
                // message.
                if (msg.result == 0) {
                    opDelListenersSuccess();
                } else if (msg.result == 2) {
                    opDelListenersFailure();
                }
                break;
            // new messages
            case 11:
                // New-message events carry no result and always notify every message listener.
                newMsgListeners();
                break;
            // search friend
            case 1:
                // Search results: on success msg.obj must hold a SearchFriendMsg, because it is
                // cast without a check. Failures pass the result code, 1 or 2, as the flag.
                if (msg.result == 1) {
                    searchListenersFailure(msg.result);
                    ToastUtil.showToast(msg.errMsg, 0);
                } else if (msg.result == 0) {
                    searchListenersSuccess((SearchFriendMsg) msg.obj);
                } else if (msg.result == 2) {
                    searchListenersFailure(msg.result);
                    ToastUtil.showToast(msg.errMsg, 0);
                }
                break;
            // toast message
            case 3:
                // Uses the one-argument toast overload, unlike the other branches.
                ToastUtil.showToast(msg.errMsg);
                break;
            default:
                break;
        }
    }


    /*=========================================================
                                public
     =========================================================*/

    public List<FriendsInfoBean> getAllRealFriends() {
        return FriendHolder.getAllRealFriends();
    }

    public List<FriendsInfoBean> getAllRealFriends(int flag) {
        return FriendHolder.getAllRealFriends(flag);
    }

    public List<FriendsInfoBean> getAllRealReplyFriends() {
        return FriendHolder.getAllRealReplyFriends();
    }

    public List<FriendsInfoBean> getAllVerifyFriends() {
        return FriendHolder.getAllVerifyFriends();
    }

    public int getNewMsgCounts() {
        return FriendHolder.getNewMsgCounts();
    }

    /**
     * Returns false without contacting FriendHolder when the current transport point is not
     * enabled. In that case search listeners get failure flag 2, the same code onEvent passes for
     * a result-2 search failure, so callers can handle both cases alike. Otherwise the return
     * value is FriendHolder's, and the real outcome arrives later as an action-1 event.
     */
    public boolean searchFriend(String key, int actionFlag) {

        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            ToastUtil.showToast(mContext.getString(R.string.main_network_error), 0);
            searchListenersFailure(2);
            return false;
        }
        return FriendHolder.searchFriend(key,actionFlag);
    }
    /**
     * The outcome arrives asynchronously and is not sent to any listener list here; responseAction
     * is presumably one of the RESP_ADD_FRIEND_ACTION constants above.
     */
    public boolean responseAddFriend(int uid, int responseAction) {
        return FriendHolder.responseAddFriend(uid,responseAction);
    }

    /**
     * The boolean is FriendHolder's immediate answer; the result reaches add listeners later as an
     * action-2 event.
     */
    public  boolean addFriend(int uid, String hello){

        return FriendHolder.addFriend(uid,hello);
    }

    /**
     * The result reaches delete listeners later as an action-4 event with result 0 or 2.
     */
    public boolean delFriend(int id) {

        return FriendHolder.delFriend(id);
    }



    public void clearNewMsgCounts() {
        FriendHolder.clearNewMsgCounts();
    }
    public boolean isFriend(int id) {
        return FriendHolder.isFriend(id);
    }

    public boolean isFriendRep(int uid) {

        return FriendHolder.isFriendResponse(uid);
    }

    /**
     * Takes a long id, while the other lookups here take an int.
     */
    public FriendsInfoBean getFriendsInfoBean(long id) {
        return FriendHolder.getFriendsInfoBean(id);
    }

    /*=========================================================
                                listeners
     =========================================================*/

    /*=========================================================
                             listener  update
     =========================================================*/

    public void addFriendsInfoUpdateListener(FriendsInfoUpdateListener l) {
        // No duplicate check, so adding the same listener twice makes it receive each callback
        // twice, and one remove call takes out only one copy.
        synchronized (mInfoUpdateListeners) {
            mInfoUpdateListeners.add(l);
        }
    }

    public void removeFriendsInfoUpdateListener(FriendsInfoUpdateListener l) {
        synchronized (mInfoUpdateListeners) {
            mInfoUpdateListeners.remove(l);
        }
    }

    //Friends search listeners
    public void addSearchListeners(FriendsSearchListener l) {
        synchronized (mSearchListeners) {
            mSearchListeners.add(l);
        }
    }

    public void removeSearchListeners(FriendsSearchListener l) {
        synchronized (mSearchListeners) {
            mSearchListeners.remove(l);
        }
    }

    //Friends operation add listeners
    public void addOpAddListeners(FriendsOpAddListener l) {
        synchronized (mOpAddListeners) {
            mOpAddListeners.add(l);
        }
    }

    public void removeOpAddListeners(FriendsOpAddListener l) {
        synchronized (mOpAddListeners) {
            mOpAddListeners.remove(l);
        }
    }

    //Message listeners
    public void addMsgListener(CommonsListener l) {
        synchronized (msgListeners) {
            msgListeners.add(l);
        }
    }

    public void removeMsgListener(CommonsListener l) {
        synchronized (msgListeners) {
            msgListeners.remove(l);
        }
    }

    //Friends operation delete listener
    public void addOpDelListener(FriendsOpDelListener l) {
        synchronized (mOpDelListeners) {
            mOpDelListeners.add(l);
        }
    }

    public void removeOpDelListener(FriendsOpDelListener l) {
        synchronized (mOpDelListeners) {
            mOpDelListeners.remove(l);
        }
    }

    //Friends listener
    private void searchListenersSuccess(final SearchFriendMsg searchMsg) {
        // Posting from an onEvent handler that already runs on the main thread still defers the
        // callbacks to a later pass of the main looper, after the handler returns.
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The list lock is held while callbacks run, but the loop walks a copy, so a
                // listener may add or remove itself here; removal from another thread waits until
                // the loop ends.
                synchronized (mSearchListeners) {
                    for (FriendsSearchListener l : new ArrayList<>(mSearchListeners)) {
                        l.success(searchMsg);
                    }
                }
            }
        });
    }

    private void searchListenersFailure(final int flag) {
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Same copy-under-lock pattern as searchListenersSuccess.
                synchronized (mSearchListeners) {
                    for (FriendsSearchListener l : new ArrayList<>(mSearchListeners)) {
                        l.failure(flag);
                    }
                }
            }
        });
    }


    //Addfriend  listener
    private void opAddListenersSuccess() {
        // The loop walks the live list, so a callback must not add or remove add-listeners; that
        // would change the list during iteration.
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (mOpAddListeners) {
                    for (FriendsOpAddListener l : mOpAddListeners) {
                        l.success();
                    }
                }
            }
        });
    }

    /**
     * flag is the event's result code, 1 or 2, as passed by onEvent.
     */
    private void opAddListenersFailure(final int flag) {
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (mOpAddListeners) {
                    for (FriendsOpAddListener l : mOpAddListeners) {
                        l.failure(flag);
                    }
                }
            }
        });
    }

    //delete friend listener
    private void opDelListenersSuccess() {
        // The loop walks the live list, so delete-listener callbacks must not register or
        // unregister on it.
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (mOpDelListeners) {
                    for (FriendsOpDelListener l : mOpDelListeners) {
                        l.onSuccess();
                    }
                }
            }
        });
    }

    private void opDelListenersFailure() {
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (mOpDelListeners) {
                    for (FriendsOpDelListener l : mOpDelListeners) {
                        l.onFailure();
                    }
                }
            }
        });
    }

    //New message listener
    private void newMsgListeners() {
        // Message listeners reuse CommonsListener.success() as a bare signal; the new count can be
        // read through getNewMsgCounts.
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (msgListeners) {
                    for (CommonsListener l : msgListeners) {
                        l.success();
                    }
                }
            }
        });
    }

    // Information update
    private void updateInfoUpdateListeners() {
        // One post happens for each matching GeneralMessage, so a burst of updates means several
        // onUpdate calls, each on the main thread. The live list is walked, so callbacks must not
        // change it.
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (mInfoUpdateListeners) {
                    for (FriendsInfoUpdateListener l : mInfoUpdateListeners) {
                        l.onUpdate();
                    }
                }
            }
        });
    }

}
