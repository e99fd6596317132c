/*
 * Backs the social index screen. It holds the new-friend-message count, the selected tab, a
 * network-error flag and a manual reconnect flow. The constructor registers for friend-message and
 * connection-status callbacks: success() refreshes friendNub and onUpdate() sets uc.netError. The
 * reconnect command queues steps on ReconnectionHandle: stop the push endpoints, restart the push
 * server 8 s later, then dismiss the dialog 3 s after that and count the attempt. After two
 * attempts it logs out instead. onDestroy clears any steps still queued.
 */
package com.zalnetor.social.module.index;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.EventBusToKen;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.soldera.bean.ConnectStatusMessage;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.protobuf.push.MPushNewService;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.pttmanager.callback.CommonsListener;
import com.zalnetor.soldera.pttmanager.callback.ConnectStatusListener;
import com.zalnetor.soldera.utils.ToastUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class SocialIndexVM extends BaseViewModel<SocialRepository> implements CommonsListener, ConnectStatusListener {
    private static final int HANDEL_CLOSE = 0x001;  //重置连接上下文
    private static final int HANDEL_RECONNECTION = 0x002; //发送mpush的连接
    private static final int HANDEL_DISMISS = 0x003; //关闭dialog
    private static final int HANDEL_FORCED_LOGIN = 0x004; //强制下线

    //新消息
    public ObservableInt friendNub = new ObservableInt(-1);

    //主页面切换的点击事件
    public BindingCommand onRecentClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.onChangeViewObservable.set(0);
        }
    });
    public BindingCommand onFriendClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.onChangeViewObservable.set(2);
        }
    });
    public BindingCommand onGroupClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.onChangeViewObservable.set(1);
        }
    });
    public BindingCommand onDeviceClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.onChangeViewObservable.set(3);
        }
    });

    //网络错误
    public BindingCommand onNetworkReconnection = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // index counts finished attempts, so taps at index 0 and 1 retry and later taps log
            // out. Example: a tap at index 0 closes now, reconnects at 8000 ms, dismisses at 11000
            // ms, and index becomes 1.
            if (index < 2) {
                showDialog();
                reconnectionHandle.sendEmptyMessage(HANDEL_CLOSE);
                reconnectionHandle.sendEmptyMessageDelayed(HANDEL_RECONNECTION, 8000);
            } else {
                ToastUtil.showToast("Can't connect.Log in again");
                UserUtils.getInstance().logout();
                // The session logout happens 300 ms after the user logout and toast.
                reconnectionHandle.sendEmptyMessageDelayed(HANDEL_FORCED_LOGIN, 300);
            }
        }
    });

    boolean isxx = false;
    /**
     * Incremented only in HANDEL_DISMISS, so taps made while the dialog is showing still see the
     * old count.
     */
    int index = 0;
    public UIChangeObservable uc = new UIChangeObservable();
    ReconnectionHandle reconnectionHandle;

    //各种控件显示数据变化的观察者
    public class UIChangeObservable {
        public ObservableInt onChangeViewObservable = new ObservableInt(0);
        public ObservableBoolean onDataObservable = new ObservableBoolean(false);
        public ObservableBoolean notifyObs = new ObservableBoolean(false);
        public ObservableBoolean startActivityObs = new ObservableBoolean(false);
        public ObservableBoolean netError = new ObservableBoolean(false); //网络错误
    }

    public SocialIndexVM(Application application, SocialRepository repository) {
        super(application, repository);
        // Registering in the constructor means success() and onUpdate() can arrive as soon as the
        // view model exists.
        PTTClient.getInstance().friendsManager().addMsgListener(this);
        PTTClient.getInstance().addConnectStatusListener(this);
        reconnectionHandle = new ReconnectionHandle(this);
    }

    @Override
    public void success() {
        getNewFriendsMsg();
    }


    @Override
    public void onUpdate(ConnectStatusMessage message) {
        KLog.e("这里是实时的吗，如果是实时的可以在这做");
        // A message that is neither disconnected nor connected leaves netError unchanged.
        if (message.isInstruDisconnected()) {
            uc.netError.set(true);
        } else if (message.isInstruConnected()) {
            uc.netError.set(false);
        }
    }

    public void getNewFriendsMsg() {
        friendNub.set(PTTClient.getInstance().friendsManager().getNewMsgCounts());
    }


    /**
     * Static and holding only a weak reference, so queued messages do not keep the view model
     * reachable.
     */
    static class ReconnectionHandle extends Handler {
        private WeakReference<SocialIndexVM> mWeakReference;

        public ReconnectionHandle(SocialIndexVM viewModel) {
            this.mWeakReference = new WeakReference<>(viewModel);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDEL_CLOSE:
                    KLog.e("假装断开");
                    // The current activity is passed to the push service as its context.
                    MPushNewService.stopAllEndPoint(AppManager.getAppManager().currentActivity());
                    break;

                case HANDEL_RECONNECTION:
                    MPushNewService.startPushServer(AppManager.getAppManager().currentActivity());
                    // Chains the dismiss step 3 s after the push server restart.
                    sendEmptyMessageDelayed(HANDEL_DISMISS, 3000);
                    break;

                case HANDEL_DISMISS:
                    mWeakReference.get().index++;
                    EventBus.getDefault().post(new EventBusToKen("indexFragmentUdpReconnection"));
                    mWeakReference.get().dismissDialog();
                    break;

                case HANDEL_FORCED_LOGIN:
                    SdkApp.getInstance().logOut();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every queued close, reconnect, dismiss or forced-logout step so none of them runs
        // after destruction.
        reconnectionHandle.removeCallbacksAndMessages(null);
    }
}
