/*
 * View model for the search screen: it sends friend and group searches through the PTT client's
 * managers, receives the results as a registered listener, and publishes them in observable fields
 * the UI binds to. Each search shows a progress dialog and queues a message on a main-thread
 * handler that closes the dialog after 10 seconds if no result arrives. A success callback closes
 * the dialog itself and removes that queued message. It also loads paged friend and group
 * recommendations over HTTP, sends friend and join requests, and grants a reward for the first
 * friend request.
 */
package com.zalnetor.social.module.search;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_res.R;
import com.zalnetor.basic_res.dao.RecommendedFriBean;
import com.zalnetor.basic_res.dao.RecommendedGroupBean;
import com.zalnetor.basic_res.dao.reward.RewardIdConfig;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.soldera.bean.GroupsOpMsg;
import com.zalnetor.soldera.bean.SearchFriendMsg;
import com.zalnetor.soldera.bean.SearchGroupMsg;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.pttmanager.callback.FriendsSearchListener;
import com.zalnetor.soldera.pttmanager.callback.GroupSearchListener;
import com.zalnetor.soldera.utils.ToastUtil;
import com.zalnetor.social.entity.SeachEntity;
import com.zalnetor.social.utils.L;

public class SearchVM extends BaseViewModel<SocialRepository> implements FriendsSearchListener, GroupSearchListener {

    /**
     * Latest page of recommended users from getCommFei; it is replaced only when a request
     * succeeds.
     */
    public ObservableField<RecommendedFriBean> recommendedFriObs = new ObservableField<>();

    public ObservableField<RecommendedGroupBean> recommendedGroupObs = new ObservableField<>();


    /**
     * Set by the friend-search callback with the whole result message.
     */
    public ObservableField<SearchFriendMsg> searchFriendMsgObs = new ObservableField<>();

    /**
     * Set by the group-search callback with the SearchGroupMsg taken from the GroupsOpMsg payload.
     */
    public ObservableField<SearchGroupMsg> groupsOpMsgObs = new ObservableField<>();

    public SeachEntity entity = new SeachEntity();

    /**
     * Registers this instance with both the friend and group managers, so callbacks can arrive as
     * soon as it exists; onDestroy undoes both registrations, and the two must stay paired.
     */
    public SearchVM(@NonNull Application application, SocialRepository repository) {
        super(application, repository);
        PTTClient.getInstance().friendsManager().addSearchListeners(this);
        PTTClient.getInstance().groupsManager().addSearchListeners(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PTTClient.getInstance().friendsManager().removeSearchListeners(this);
        PTTClient.getInstance().groupsManager().removeSearchListeners(this);
    }

    /**
     * type is passed to the friend manager unchanged; the 10000 ms message is the fallback that
     * closes the dialog if no success callback cancels it.
     */
    public void getFriendInfo(String uid, int type) {
        showDialog();
        PTTClient.getInstance().friendsManager().searchFriend(uid, type);
        handler.sendEmptyMessageDelayed(CLOSE_DIALOG, 10000);
    }

    /**
     * Works like getFriendInfo for groups, except that the timeout is queued before the search
     * request is sent.
     */
    public void getChannelInfo(String gid, int type) {
        showDialog();
        handler.sendEmptyMessageDelayed(CLOSE_DIALOG, 10000);
        PTTClient.getInstance().groupsManager().searchGroup(gid, type);
    }

    /**
     * Message code for the dismiss timeout; handleMessage does not check it, so any message posted
     * to handler closes the dialog.
     */
    public final int CLOSE_DIALOG = 0;

    /**
     * The friend request is always sent. The reward call runs only while the shared flag
     * "RewardFirstFriend" is still true, which is its default when unset. The flag is cleared
     * before the HTTP request, so a failed reward request is not retried on later calls.
     */
    public void addFriend(int uid, String msg) {
        PTTClient.getInstance().friendsManager().addFriend(uid, msg);
        if (SharedUtils.INSTANCE.getBoolean("RewardFirstFriend", true)) {
            SharedUtils.INSTANCE.setBoolean("RewardFirstFriend", false);
            // Both callbacks only log the outcome.
            HttpRequest.init(model.addRewardPoints(RewardIdConfig.addFriendPoint)).request(new HttpRequest.ResultCallback<Object>() {
                @Override
                public void onSuccess(String msg, Object data) {
                    KLog.e("根据任务ID添加积分", "积分添加好友成功");
                }

                @Override
                public void onFailed(int code, String msg) {
                    KLog.e("根据任务ID添加积分", "积分添加好友失败");
                }
            });
        }
    }

    public void joinGroups(int gid, boolean type, String msg) {
        // joinGroup returns false when the request could not be made, and only then is a failure
        // toast shown.
        if (!PTTClient.getInstance().groupsManager().joinGroup(gid, type, msg)) {
            ToastUtil.showToast(R.string.social_request_failed);
        }
    }

    /**
     * Bound to the main looper, so dismissDialog runs on the UI thread whenever the delayed
     * message fires.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            dismissDialog();
        }
    };

    /**
     * Closes the dialog, publishes the result, then cancels the pending timeout so that it cannot
     * fire later.
     */
    @Override
    public void success(SearchFriendMsg searchFriendMsg) {
        L.INSTANCE.e("获取到搜索的结果", "结果size==" + searchFriendMsg.searchFriendInfoList.size());
        dismissDialog();
        searchFriendMsgObs.set(searchFriendMsg);
        handler.removeMessages(CLOSE_DIALOG);

    }


    @Override
    public void success(GroupsOpMsg groupsOpMsg) {
        dismissDialog();
        handler.removeMessages(CLOSE_DIALOG);
        // The payload must be a SearchGroupMsg; any other object type throws ClassCastException
        // here.
        SearchGroupMsg groupMsg = (SearchGroupMsg) groupsOpMsg.obj;
        groupsOpMsgObs.set(groupMsg);
    }


    /**
     * Shows the search-error toast and closes the dialog; the int code is not used.
     */
    @Override
    public void failure(int i) {
        ToastUtils.showShort(com.zalnetor.social.R.string.friends_str_search_friend_error);
        dismissDialog();
    }


    /**
     * 获取用户推荐
     */

    public void getCommFei(int page) {
        // page is passed to the repository; on failure nothing happens, and the observable keeps
        // its previous value.
        HttpRequest.init(model.getRecommendedFri(page)).request(new HttpRequest.ResultCallback<RecommendedFriBean>() {
           @Override
           public void onSuccess(String msg, RecommendedFriBean data) {
               recommendedFriObs.set(data);
           }
           @Override
           public void onFailed(int code, String msg) {
           }
       });
    }

    /**
     * 获取群组推荐
     */

    public void getCommGroup(int page) {
        // Same pattern as getCommFei, for group recommendations.
        HttpRequest.init(model.getRecommendedGroup(page)).request(new HttpRequest.ResultCallback<RecommendedGroupBean>() {
            @Override
            public void onSuccess(String msg, RecommendedGroupBean data) {
                recommendedGroupObs.set(data);
            }
            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

}
