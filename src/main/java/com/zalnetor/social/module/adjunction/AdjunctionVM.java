/*
 * Holds the selection screen's state (mode, group id, the rows to show) and runs the chosen action
 * through PTTClient's friends, groups and conversations managers. The constructor registers it as
 * a group-operation and temp-group listener, and onDestroy unregisters it. Requests that PTTClient
 * accepts show a progress dialog through a Handler. The results arrive later in callback,
 * onSuccess or onFailure, which post handler messages that dismiss the dialog, show a toast, or
 * call finish. memberList is shared between createTempGroup, which fills it, and onSuccess, which
 * reads it.
 */
package com.zalnetor.social.module.adjunction;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.soldera.controller.friend.FriendsInfoBean;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.pttmanager.callback.CreateTempGroupListener;
import com.zalnetor.soldera.pttmanager.callback.GroupOpListener;
import com.zalnetor.social.R;
import com.zalnetor.social.entity.AdjunctionItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AdjunctionVM extends BaseViewModel<SocialRepository> implements GroupOpListener, CreateTempGroupListener {

    /**
     * What codes for AdjunctionHandler; each maps to a dialog or finish action in handleMessage.
     */
    private static final int START_DIALOG = 0;
    private static final int SUCCESS = 1;
    private static final int ERROR = 2;
    private static final int FINISH_DIALOG = 3;

    /**
     * Observed by the activity; each loader replaces the whole list rather than editing it.
     */
    public ObservableField<List<AdjunctionItemEntity>> dataList = new ObservableField<>();
    public ObservableInt totalPageObs = new ObservableInt();
    public ObservableInt isMoreObs = new ObservableInt(AdjunctionActivity.ORDINARY);
    public ObservableLong gidObs = new ObservableLong(0);
    /**
     * The last selection sent to createTempGroup, kept so onSuccess can log the call.
     */
    private List<AdjunctionItemEntity> memberList = new ArrayList<>();
    public ObservableField<ChatGroup> chatGroupObs = new ObservableField<>();
    private AdjunctionHandler mHandler;

    public AdjunctionVM(Application application, SocialRepository model) {
        super(application, model);
        PTTClient.getInstance().groupsManager().addGroupOpListener(this);
        PTTClient.getInstance().conversationsManager().addCreateTempGroupListener(this);
        // The no-argument Handler binds to the looper of the thread that constructs this view
        // model, so listener callbacks are handled on that thread.
        mHandler = new AdjunctionHandler();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }



    @Override
    public void onSuccess(ChatGroup group) {
        // memberList is filled by createTempGroup, which calls makeGroupCall only when the
        // selection is not empty. With three friends selected, this logs the new gid, the first
        // friend's fId and a count of 3.
        PTTClient.getInstance().recordManager().logTempGroupCall(group.getGid(), memberList.get(0).getfId(), memberList.size());
        ToastUtils.showShort(R.string.str_create_group_success_tips);
        // The screen is finished right away here; onFailure does the same without a toast.
        mHandler.sendEmptyMessage(FINISH_DIALOG);
        chatGroupObs.set(group);
    }

    @Override
    public void onFailure() {
        mHandler.sendEmptyMessage(FINISH_DIALOG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PTTClient.getInstance().groupsManager().removeGroupOpListener(this);
        PTTClient.getInstance().conversationsManager().removeCreateTempGroupListener(this);
        // Drops pending messages, such as a delayed FINISH_DIALOG, so none run after destroy.
        mHandler.removeCallbacksAndMessages(null);
        dismissDialog();
    }

    //赋值参数
    public void setData(int isMore,long gid){
        gidObs.set(gid);
        isMoreObs.set(isMore);
    }

    //添加群成员，获取当前所有好友和群列表好友的差集
    synchronized public void getAddFirends() {
        // The rows are the friends who are not yet in the group. For example, friends with uins
        // 10, 11 and 12 and a group that holds 11 give rows for 10 and 12. The removal works on a
        // copy, so the outer loop can keep iterating over list.
        List<CompanyMember> groupBeanList = PTTClient.getInstance().groupsManager().getGroupMemberList(gidObs.get());
        List<FriendsInfoBean> list = PTTClient.getInstance().friendsManager().getAllRealFriends();
        List<AdjunctionItemEntity> newList = new ArrayList<>();
        List<FriendsInfoBean> newList2 = new ArrayList<>();
        newList2.addAll(list);
        for (FriendsInfoBean bean : list) {
            for (CompanyMember bean2 : groupBeanList) {
                if (bean.uin == bean2.getUid()){
                    newList2.remove(bean);
                }
            }
        }
        for (FriendsInfoBean bean : newList2) {
            // The cast to int keeps only the low 32 bits of a larger uin.
            AdjunctionItemEntity entity = new AdjunctionItemEntity((int) bean.getUin(), bean.userName,
                    bean.userAvatar, false);
            newList.add(entity);
        }
        dataList.set(newList);
    }

    //删除群成员，获取群成员（除了自己）
    public void getDelFriends () {
        List<CompanyMember> groupBeanList = PTTClient.getInstance().groupsManager().getGroupMemberList(gidObs.get());
        List<AdjunctionItemEntity> list = new ArrayList<>();
        for (CompanyMember bean : groupBeanList) {
            // Leaves out the logged-in user by comparing each member's uid with the login user id.
            if (bean.getUid() != UserUtils.getInstance().getLogin().getUserId()) {
                AdjunctionItemEntity entity = new AdjunctionItemEntity((int) bean.getUid(),
                        bean.getUserName(), bean.getUserAvatar(), false);
                list.add(entity);
            }
        }
        dataList.set(list);
    }
    //所有好友
    public void getAllRealFriends () {
        List<FriendsInfoBean> list = PTTClient.getInstance().friendsManager().getAllRealFriends();
        List<AdjunctionItemEntity> newList = new ArrayList<>();
        for (FriendsInfoBean bean : list) {
            AdjunctionItemEntity entity = new AdjunctionItemEntity((int) bean.uin, bean.userName,
                    bean.userAvatar, false);
            newList.add(entity);
        }
        dataList.set(newList);
    }

    //通过Messenger发送选中的列表
    public void sendList(List<AdjunctionItemEntity> list){
        String s = GsonUtil.GsonString(list);
        // Receivers registered under this class's canonical name as the token get the JSON of the
        // selected rows.
        Messenger.getDefault().send(s, AdjunctionVM.class.getCanonicalName());
    }

    /**
     * 添加群成员
     */
    public void addGroupMemberList(List<AdjunctionItemEntity> data) {
        // This local list shadows the memberList field, so the field stays unchanged here.
        List<Integer> memberList = new ArrayList<>();
        for (AdjunctionItemEntity adjunctionItemEntity : data) {
            memberList.add(adjunctionItemEntity.getfId());
        }
        // A true result only means the request was sent; the dialog stays up until callback posts
        // SUCCESS or ERROR. The group id is cast to int.
        if (PTTClient.getInstance().groupsManager().addGroupMemberList((int) gidObs.get(), memberList)) {
            mHandler.sendEmptyMessage(START_DIALOG);
        } else {
            ToastUtils.showShort(R.string.social_request_failed);
        }
    }

    /**
     * 删除群成员
     */
    public void deleteGroupMemberList(List<AdjunctionItemEntity> data) {
        List<Integer> memberList = new ArrayList<>();
        for (AdjunctionItemEntity adjunctionItemEntity : data) {
            memberList.add(adjunctionItemEntity.getfId());
        }
        if (PTTClient.getInstance().groupsManager().deleteGroupMemberList((int) gidObs.get(), memberList)) {
            mHandler.sendEmptyMessage(START_DIALOG);
        } else {
            ToastUtils.showShort(R.string.social_request_failed);
        }
    }

    /**
     * 发起群呼
     */
    public void createTempGroup(List<AdjunctionItemEntity> data) {
        // memberList is refilled before the call, even for an empty selection, so onSuccess always
        // sees the latest picks.
        memberList.clear();
        memberList.addAll(data);
        StringBuilder uids = new StringBuilder();
        if (data.size() > 0) {
            for (AdjunctionItemEntity entity : data) {
                // Each id is followed by a semicolon, so fIds 5 and 8 give "5;8;".
                uids.append(entity.getfId() + ";");
            }
            if (PTTClient.getInstance().conversationsManager().makeGroupCall(uids.toString())) {//创建临时组
                mHandler.sendEmptyMessage(START_DIALOG);
            } else {
                ToastUtils.showShort(R.string.social_request_failed);
            }
        } else {
            ToastUtils.showShort(R.string.str_group_call_choose_null_tips);
        }
    }

    @Override
    public void callback(int method, int statusCode, String message) {
        Tools.logD("进群之后做的事 " + method + "    " + message);

        // Only method codes 5 and 6 are handled. Status 1 or 2 posts ERROR carrying the server
        // message, status 0 posts SUCCESS, and any other status is ignored, which leaves the
        // dialog open.
        if (method == 5 || method == 6) {

            if (statusCode == 1 || statusCode == 2) {
                Message msg = new Message();
                msg.obj = message;
                msg.what = ERROR;
                mHandler.sendMessage(msg);
            }
            //成功进入群组
            else if (statusCode == 0) {
                // Registers the trigger for this screen's group before reporting success.
                PTTClient.getInstance().groupsManager().addNewGroupTrigger(gidObs.get());
                mHandler.sendEmptyMessageDelayed(SUCCESS, 0);
            }
        }
    }

    private class AdjunctionHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ERROR dismisses the dialog and shows the message but keeps the screen open. SUCCESS
            // dismisses the dialog and calls finish through FINISH_DIALOG 1000 ms later.
            switch (msg.what) {
                case ERROR: {
                    dismissDialog();
                    // msg.obj is the message string that callback received.
                    ToastUtils.showShort(msg.obj.toString());
                    break;
                }
                case SUCCESS: {
                    dismissDialog();
                    mHandler.sendEmptyMessageDelayed(FINISH_DIALOG, 1000);
                    break;
                }
                case FINISH_DIALOG: {
                    finish();
                    break;
                }
                case START_DIALOG: {
                    showDialog();
                    break;
                }
            }
        }
    }

}
