/*
 * Holds one plan and the friend list, and on send turns the plan into one chat message per chosen
 * friend. setPlan must run before send. loadFriends fills friendsObs with every friend unchosen.
 * The screen flips isSelect on those items, and send collects the chosen ones from friendsObs.
 */
package com.zalnetor.main.module.sharefx;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.R;
import com.zalnetor.soldera.chatnew.ChatNewHolder;
import com.zalnetor.soldera.chatnew.bean.ContentShare;
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.friend.FriendsInfoBean;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.social.entity.AdjunctionItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a programming plan to chosen friends: each gets a one-to-one chat message holding the
 * plan (a ContentShare) that they can open and save.
 */
public class ShareFxVM extends BaseViewModel<HomeRepository> {
    /**
     * It starts as an empty list, not null, so it can be read before loadFriends runs.
     */
    public ObservableField<List<AdjunctionItemEntity>> friendsObs = new ObservableField<>(new ArrayList<>());
    /** Toggled when the plan was sent. */
    public ObservableBoolean sentObs = new ObservableBoolean(false);
    private ContentShare share;

    public BindingCommand onSendClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            send();
        }
    });

    public ShareFxVM(Application application, HomeRepository model) {
        super(application, model);
    }

    /** The plan to send, as the plan list hands it over. */
    public void setPlan(int fxid, int mid, String fxName, String modelName, String brand, String walkieName) {
        share = new ContentShare();
        share.pid = fxid;
        share.mid = mid;
        share.fxName = fxName;
        share.modelName = modelName;
        share.brand = brand;
        share.walkieName = walkieName;
        // The shared plan always goes out marked not saved.
        share.isSave = false;
    }

    /** The user's friends, none chosen. */
    public void loadFriends() {
        List<AdjunctionItemEntity> list = new ArrayList<>();
        for (FriendsInfoBean bean : PTTClient.getInstance().friendsManager().getAllRealFriends()) {
            // Each friend becomes an unchosen entry keyed by its uin cast to int; send later uses
            // that id as the message's target uin.
            list.add(new AdjunctionItemEntity((int) bean.getUin(), bean.userName, bean.userAvatar, false));
        }
        friendsObs.set(list);
    }

    public void send() {
        List<AdjunctionItemEntity> chosen = new ArrayList<>();
        for (AdjunctionItemEntity item : friendsObs.get()) {
            if (item.isSelect()) {
                chosen.add(item);
            }
        }
        // Two cases end here with the same hint: no plan was set, or no friend was chosen.
        if (share == null || chosen.isEmpty()) {
            ToastUtils.showShort(R.string.main_share_choose_friend);
            return;
        }
        for (AdjunctionItemEntity item : chosen) {
            // One ContentShare object is reused: its msgTime is stamped again for each friend and
            // serialized right after, so each message's content carries the same time as that
            // message. For example, three chosen friends give three messages, each with its own
            // time in both the message and its content.
            share.msgTime = System.currentTimeMillis();
            ChatMessage message = new ChatMessage();
            message.setMsgTime(share.msgTime);
            message.setTagUin(item.getfId());
            message.setSrcUin(SipLoginAccountInfo.getUinNum());
            message.setSendOrReceiver(1);
            message.setIsGroupMsgType(false);
            message.setContent(GsonUtil.GsonString(share));
            ChatNewHolder.getInstance().sendSingleMsg(message);
        }
        ToastUtils.showShort(R.string.blu_sent_successfully);
        // Toggling guarantees a change, so the observer fires on every send, not only the first.
        sentObs.set(!sentObs.get());
    }
}
