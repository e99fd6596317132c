/*
 * Tab positions, tab data and pages are all derived from the two SharedUtils switches.
 * getFragmentList caches its pages on the first call, while getTabData rebuilds its list every
 * call, so they agree only while the switches stay unchanged between calls. Between onCreate and
 * onCleared the view model listens to group speaking changes and turns each one into a name plus a
 * toggled flag. Server requests go through HttpRequest, and their results land in observable
 * fields that the activity reacts to.
 */
package com.zalnetor.main.module.home;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.chaychan.library.TabData;
import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.AppConfigUtils;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.dao.RecommendedFriBean;
import com.zalnetor.basic_res.dao.RecommendedGroupBean;
import com.zalnetor.basic_res.dao.offlinemsg.OfflineUserMsgBean;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.R;
import com.zalnetor.main.module.index.IndexFragment;
import com.zalnetor.mine.module.my.MineFragment;
import com.zalnetor.soldera.chatnew.database.ChatManager;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.pttmanager.callback.GroupSpeakingStateUpdateListener;
import com.zalnetor.soldera.utils.ToastUtil;
import com.zalnetor.social.module.index.LdbTalkFragment;
import com.zalnetor.social.module.index.TalkFragment;
import com.zalnetor.social.module.socialnew.home.SocialHomeControllerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's tabs and their pages, the unread badge, the name of whoever talks in the
 * current group (for the floating window) and the recommended group and friend shown once.
 * <p>
 * The tabs are, in order: talk, write-frequency (index), compose, social, mine. The talk tab is
 * left out while the PoC module is switched off ("btnPoc"); the social tab and the compose tab
 * with it are left out while the social module is switched off ("btnStatus"). A tab that is left
 * out has the position -1.
 */
public class HomeVM extends BaseViewModel<HomeRepository> implements GroupSpeakingStateUpdateListener {
    /** Unread messages, shown on the mine tab. */
    public ObservableField<Integer> nubObs = new ObservableField<>(0);
    /** The name of who talks now, "" when nobody does. */
    public ObservableField<String> userNameObs = new ObservableField<>();
    /** Changes every time userNameObs is set, even to the same name. */
    public ObservableBoolean userNameState = new ObservableBoolean();
    /**
     * Both are set only to the first item of a non-empty result, so a failure or an empty page
     * leaves the previous value.
     */
    public ObservableField<RecommendedGroupBean.ItemsBean> itemsGroupObs = new ObservableField<>();
    public ObservableField<RecommendedFriBean.ItemsBean> itemsFriObs = new ObservableField<>();

    /**
     * Tab positions, -1 for a tab that is left out; adjustTAB recomputes them.
     */
    private int TALK_TAB;
    private int INDEX_TAB;
    /**
     * Position of the compose slot, the third entry in the full tab order.
     */
    private int FLOAT_ENABLE_TAB;
    private int SOCIAL_TAB;
    private int MINE_TAB;
    /**
     * Built once by getFragmentList and kept for the life of the view model.
     */
    private List<Fragment> fragments;

    public HomeVM(@NonNull Application application, HomeRepository model) {
        super(application, model);
        adjustTAB();
    }

    private boolean isPocOn() {
        // The stored flag means the module is switched off, so a missing key, read as false,
        // counts as on.
        return !SharedUtils.INSTANCE.getBoolean("btnPoc", false);
    }

    private boolean isSocialOn() {
        // Same inverted meaning as btnPoc: true turns the social module off.
        return !SharedUtils.INSTANCE.getBoolean("btnStatus", false);
    }

    /** Works out each tab's position from the module switches. */
    public void adjustTAB() {
        int position = 0;
        // Example: PoC on and social off gives TALK 0, INDEX 1, FLOAT_ENABLE -1, SOCIAL -1, MINE
        // 2; with everything on the positions are 0 to 4.
        TALK_TAB = isPocOn() ? position++ : -1;
        INDEX_TAB = position++;
        FLOAT_ENABLE_TAB = isSocialOn() ? position++ : -1;
        // Reads the switch a second time, so compose and social appear or vanish together,
        // matching getFragmentList and getTabData.
        SOCIAL_TAB = isSocialOn() ? position++ : -1;
        // Takes position without incrementing it, because the mine tab is always last.
        MINE_TAB = position;
    }

    public int getTALK_TAB() {
        return TALK_TAB;
    }

    public int getINDEX_TAB() {
        return INDEX_TAB;
    }

    public int getFLOAT_ENABLE_TAB() {
        return FLOAT_ENABLE_TAB;
    }

    public int getSOCIAL_TAB() {
        return SOCIAL_TAB;
    }

    public int getMINE_TAB() {
        return MINE_TAB;
    }

    /**
     * One page per tab, made once. The compose tab opens a popup instead of its page, so its page
     * is an empty fragment.
     */
    public List<Fragment> getFragmentList() {
        // Later calls return the same pages even if the switches change. adjustTAB runs first so
        // the positions match the list being built now.
        if (fragments == null) {
            adjustTAB();
            fragments = new ArrayList<>();
            if (isPocOn()) {
                // LdbTalkFragment replaces TalkFragment when AppConfigUtils reports the Ldb
                // config.
                fragments.add(AppConfigUtils.INSTANCE.isLdbConfig() ? new LdbTalkFragment() : new TalkFragment());
            }
            fragments.add(new IndexFragment());
            if (isSocialOn()) {
                // Occupies FLOAT_ENABLE_TAB's index so the social and mine pages keep the indices
                // adjustTAB gave them.
                fragments.add(new Fragment());
                fragments.add(new SocialHomeControllerFragment());
            }
            fragments.add(new MineFragment());
        }
        return fragments;
    }

    /** The bottom bar's tabs, in the same order as getFragmentList. */
    public List<TabData> getTabData(Context context) {
        // A new list on every call; the compose tab uses one drawable for both its selected and
        // unselected states.
        List<TabData> tabs = new ArrayList<>();
        if (isPocOn()) {
            tabs.add(new TabData(context.getString(R.string.main_tab_talk), R.drawable.main_tab_talk_un, R.drawable.main_tab_talk_on));
        }
        tabs.add(new TabData(context.getString(R.string.main_tab_index), R.drawable.main_tab_index_un, R.drawable.main_tab_index_on));
        if (isSocialOn()) {
            tabs.add(new TabData(context.getString(R.string.main_tab_compose), R.drawable.main_tab_compose, R.drawable.main_tab_compose));
            tabs.add(new TabData(context.getString(R.string.main_tab_social), R.drawable.main_tab_social_un, R.drawable.main_tab_social_on));
        }
        tabs.add(new TabData(context.getString(R.string.main_tab_mine), R.drawable.main_tab_mine_un, R.drawable.main_tab_mine_on));
        return tabs;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and removed in onCleared, so speaking updates reach this view model only
        // while it lives.
        PTTClient.getInstance().conferencesManager().addGroupSpeakListener(this);
        getMessageAccount();
        // The recommended group and friend are offered once per user.
        if (UserUtils.getInstance().getUser() != null) {
            // Keyed by user id, so each user on the device gets the offer once. The flag is set
            // before the request, so a failed request is not tried again.
            String key = "HomeRecommShown:" + UserUtils.getInstance().getUser().getUserId();
            if (!SharedUtils.INSTANCE.getBoolean(key, false)) {
                SharedUtils.INSTANCE.setBoolean(key, true);
                getCommGroup(1);
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        PTTClient.getInstance().conferencesManager().removeGroupSpeakListener(this);
    }

    @Override
    public void onSpeakingState(int state, long speakerId) {
        String name = "";
        // Only state 1 looks up a name; every other state leaves it as "".
        if (state == 1) {
            // The user's own id is named from the SIP login. Other speakers are named from company
            // members, falling back to the number itself, so an unknown 10234 shows as "10234".
            if (speakerId == SipLoginAccountInfo.getUinNum()) {
                name = SipLoginAccountInfo.getUserName();
            } else {
                CompanyMember member = PTTClient.getInstance().groupsManager().getCompanyMember(speakerId);
                name = member != null ? member.getUserName() : String.valueOf(speakerId);
            }
        }
        userNameObs.set(name);
        // Flipped after the name is set, so when its observer fires, userNameObs already holds the
        // new name.
        userNameState.set(!userNameState.get());
    }

    /** Counts the unread one-to-one and group messages for the mine tab's badge. */
    public void getMessageAccount() {
        ChatManager chatManager = ChatManager.getInstance();
        // The badge is the sum of the two lists' sizes, and 0 when both are empty.
        int count = chatManager.loadHasUnreadMsg(false, 0).size() + chatManager.loadHasUnreadMsg(true, 0).size();
        nubObs.set(count);
    }

    /** Fetches the messages that came while offline, then counts the unread ones again. */
    public void getOfflineMsgList() {
        // The two requests run independently. Each success recounts the badge, so it can be
        // recounted twice; failures change nothing.
        HttpRequest.init(model.getOfflineUserMsgList()).request(new HttpRequest.ResultCallback<List<OfflineUserMsgBean>>() {
            @Override
            public void onSuccess(String message, List<OfflineUserMsgBean> data) {
                KLog.e("offline user messages: " + (data == null ? 0 : data.size()));
                getMessageAccount();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
        HttpRequest.init(model.getOfflineGroupMsgList()).request(new HttpRequest.ResultCallback<List<OfflineUserMsgBean>>() {
            @Override
            public void onSuccess(String message, List<OfflineUserMsgBean> data) {
                KLog.e("offline group messages: " + (data == null ? 0 : data.size()));
                getMessageAccount();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    /** The first recommended group; getting one asks for the recommended friend next. */
    public void getCommGroup(int pageNum) {
        HttpRequest.init(model.getRecommendedGroup(pageNum)).request(new HttpRequest.ResultCallback<RecommendedGroupBean>() {
            @Override
            public void onSuccess(String requestId, RecommendedGroupBean data) {
                // A null or empty page leaves itemsGroupObs unchanged.
                if (data != null && data.items != null && !data.items.isEmpty()) {
                    itemsGroupObs.set(data.items.get(0));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    /** The first recommended friend; getting one shows the recommendation dialog. */
    public void getCommFei(int pageNum) {
        HttpRequest.init(model.getRecommendedFri(pageNum)).request(new HttpRequest.ResultCallback<RecommendedFriBean>() {
            @Override
            public void onSuccess(String requestId, RecommendedFriBean data) {
                // As with the group, a null or empty page leaves itemsFriObs unchanged.
                if (data != null && data.items != null && !data.items.isEmpty()) {
                    itemsFriObs.set(data.items.get(0));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    public void joinGroups(int gid) {
        // The toast follows joinGroup's boolean result.
        if (PTTClient.getInstance().groupsManager().joinGroup(gid, false, "")) {
            ToastUtil.showToast(com.zalnetor.basic_res.R.string.social_request_success);
        } else {
            ToastUtil.showToast(com.zalnetor.basic_res.R.string.social_request_failed);
        }
    }

    public void addFriend(int target, String reason) {
        PTTClient.getInstance().friendsManager().addFriend(target, reason);
    }

    /** Saves whether the user takes the e-mail newsletter (1 yes, 2 no). */
    public void setEmailTop(final int isTop) {
        // Without a login nothing is sent. After a success, the local user copy is updated and
        // saved so it holds the same value.
        if (UserUtils.getInstance().getLogin() == null) {
            return;
        }
        HttpRequest.init(model.upDateUserEmailTop(isTop)).request(new HttpRequest.ResultCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                if (UserUtils.getInstance().getUser() != null) {
                    UserUtils.getInstance().getUser().setEmailTop(isTop);
                    UserUtils.getInstance().saveUser(UserUtils.getInstance().getUser());
                }
            }

            // Failures are silent, and the local user is left as it was.
            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }
}
