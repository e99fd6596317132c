package com.zalnetor.social.module.index;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.EventBusToKen;
import com.zalnetor.basic_core.eventbusbean.GroupApproveUnreadAddEvent;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.soldera.bean.ConnectStatusMessage;
import com.zalnetor.soldera.chatnew.ChatNewHolder;
import com.zalnetor.soldera.chatnew.database.ChatManager;
import com.zalnetor.soldera.chatnew.database.UnreadMessageListener;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.protobuf.push.MPushNewService;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.pttmanager.callback.CommonsListener;
import com.zalnetor.soldera.pttmanager.callback.ConnectStatusListener;
import com.zalnetor.soldera.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Talk screen model: the sub-tab clicks (0 recent, 1 group, 2 friend, 3 device, 4 nearby), the
 * unread counts behind the three tab badges and the manual reconnect. Two manual retries are
 * allowed; the third logs the user out.
 */
public class TalkVM extends BaseViewModel<SocialRepository> implements CommonsListener, ConnectStatusListener, UnreadMessageListener {

    /**
     * Unread group messages plus unread group approval notices, shown on the group tab.
     */
    public ObservableInt groupNubObs = new ObservableInt(0);
    /**
     * Unread one-to-one messages, shown on the recent tab.
     */
    public ObservableInt friendNubObs = new ObservableInt(0);
    /**
     * New friend requests, shown on the friend tab.
     */
    public ObservableInt newFriendObs = new ObservableInt(0);
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Finished manual reconnect cycles since the connection was last seen healthy.
     */
    private int index = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final BindingCommand onRecentClick = new BindingCommand<>(() -> uc.onChangeViewObservable.set(0));
    private final BindingCommand onGroupClick = new BindingCommand<>(() -> uc.onChangeViewObservable.set(1));
    private final BindingCommand onFriendClick = new BindingCommand<>(() -> uc.onChangeViewObservable.set(2));
    private final BindingCommand onDeviceClick = new BindingCommand<>(() -> uc.onChangeViewObservable.set(3));
    /**
     * Nearby is the fifth tab, shown only by the LDB talk screen.
     */
    private final BindingCommand onNearbyClick = new BindingCommand<>(() -> uc.onChangeViewObservable.set(4));

    private final BindingCommand onNetworkReconnection = new BindingCommand<>(() -> {
        uc.reconnectButtonObs.set(!uc.reconnectButtonObs.get());
        if (index < 2) {
            showDialog();
            reconnect();
        } else {
            ToastUtil.showToast("Can't connect.Log in again");
            UserUtils.getInstance().logout();
            handler.postDelayed(() -> SdkApp.getInstance().logOut(), 300);
        }
    });

    public class UIChangeObservable {
        public ObservableInt onChangeViewObservable = new ObservableInt(0);
        public ObservableBoolean reconnectButtonObs = new ObservableBoolean(false);
        public ObservableBoolean netError = new ObservableBoolean(false);
    }

    public TalkVM(Application application, SocialRepository repository) {
        super(application, repository);
        PTTClient.getInstance().friendsManager().addMsgListener(this);
        PTTClient.getInstance().addConnectStatusListener(this);
        ChatNewHolder.getInstance().addUnreadMessageListener(this);
        EventBus.getDefault().register(this);
        refreshCounts();
    }

    public BindingCommand getOnRecentClick() {
        return onRecentClick;
    }

    public BindingCommand getOnGroupClick() {
        return onGroupClick;
    }

    public BindingCommand getOnFriendClick() {
        return onFriendClick;
    }

    public BindingCommand getOnDeviceClick() {
        return onDeviceClick;
    }

    public BindingCommand getOnNearbyClick() {
        return onNearbyClick;
    }

    public BindingCommand getOnNetworkReconnection() {
        return onNetworkReconnection;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Stops the push endpoints now and starts them again 8 s later; the dialog closes 3 s after the
     * restart and the cycle counts towards index.
     */
    private void reconnect() {
        MPushNewService.stopAllEndPoint(AppManager.getAppManager().currentActivity());
        handler.postDelayed(() -> {
            MPushNewService.startPushServer(getApplication());
            handler.postDelayed(() -> {
                index++;
                EventBus.getDefault().post(new EventBusToKen("indexFragmentUdpReconnection"));
                dismissDialog();
            }, 3000);
        }, 8000);
    }

    /**
     * Called after repeated failed connection checks: restarts the push connection, which also
     * restarts its heartbeat.
     */
    public void restartHeartbeat() {
        KLog.e("重新启动心跳");
        MPushNewService.stopAllEndPoint(AppManager.getAppManager().currentActivity());
        MPushNewService.startPushServer(getApplication());
    }

    public void refreshCounts() {
        newFriendObs.set(PTTClient.getInstance().friendsManager().getNewMsgCounts());
        ChatManager chatManager = ChatManager.getInstance();
        friendNubObs.set(chatManager.loadHasUnreadMsg(false, 0).size());
        int approveUnread = 0;
        if (UserUtils.getInstance().getUser() != null) {
            approveUnread = SharedUtils.INSTANCE.getInt("GroupApproveUnreadAddKey:" + UserUtils.getInstance().getUser().getUserId());
        }
        groupNubObs.set(chatManager.loadHasUnreadMsg(true, 0).size() + approveUnread);
    }

    @Override
    public void success() {
        newFriendObs.set(PTTClient.getInstance().friendsManager().getNewMsgCounts());
    }

    @Override
    public void onUpdate(ConnectStatusMessage message) {
        if (message.isInstruDisconnected()) {
            uc.netError.set(true);
        } else if (message.isInstruConnected()) {
            uc.netError.set(false);
        }
    }

    @Override
    public void notifyUnreadMessage(boolean isMsgType, int sposion) {
        handler.post(this::refreshCounts);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupApproveUnreadAddEvent event) {
        refreshCounts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        PTTClient.getInstance().friendsManager().removeMsgListener(this);
        PTTClient.getInstance().removeConnectStatusListener(this);
        ChatNewHolder.getInstance().removeUnreadMessageListener(this);
        EventBus.getDefault().unregister(this);
    }
}
