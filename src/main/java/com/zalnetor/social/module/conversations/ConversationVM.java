/*
 * Holds the state of an active one-to-one PTT conversation and listens for speaking-state updates
 * from PTTClient's conversations manager. onCreate registers the listener and loads the current
 * call with its company member. onDestroy removes that listener, so the two calls are paired.
 * Speaking updates set the talker name and flip listeningObs or idleObs, which the fragment treats
 * as change events.
 */
package com.zalnetor.social.module.conversations;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.soldera.R;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.conference.Conversation;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.pttmanager.callback.P2PSpeakingStateUpdateListener;

public class ConversationVM extends BaseViewModel implements P2PSpeakingStateUpdateListener {

    public ObservableField<String> talkNameObs = new ObservableField<>();
    public ObservableField<Conversation> curCallObs = new ObservableField<>();
    public ObservableField<CompanyMember> memberObs = new ObservableField<>();
    /**
     * uc groups the UI event observables; talkingObs is not changed anywhere in this class.
     */
    public UIChangeObservable uc = new UIChangeObservable();


    public class UIChangeObservable {
        //说话
        public ObservableBoolean talkingObs = new ObservableBoolean(false);
        //监听
        public ObservableBoolean listeningObs = new ObservableBoolean(false);
        //空闲
        public ObservableBoolean idleObs = new ObservableBoolean(false);
    }


    public ConversationVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PTTClient.getInstance().conversationsManager().addSpeakListener(this);
        getInfoObs(PTTClient.getInstance().conversationsManager().getCurCall());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PTTClient.getInstance().conversationsManager().removeSpeakListener(this);
    }


    public void getInfoObs(Conversation conversation) {
        if (conversation != null) {
            curCallObs.set(conversation);
            // The member is looked up by the conversation's uin; a null conversation leaves both
            // fields unchanged.
            memberObs.set(PTTClient.getInstance().groupsManager().getCompanyMember(conversation.uin));
        }
    }

    @Override
    public void onSpeakingState(int state, long uin) {
        // State 1 sets the talker name: the local uin only sets the account's name, while a remote
        // uin also flips listeningObs. State 0 clears the name and flips idleObs, and other values
        // are ignored.
        if (state == 1) {
            if (uin == SipLoginAccountInfo.getUinNum()) {
                talkNameObs.set(PTTClient.getInstance().accountManager().getUserName());
            } else {
                // memberObs stays null when there was no current call in onCreate.
                CompanyMember member = memberObs.get();
                if (member != null) {
                    talkNameObs.set(member.getUserName());
                }
                // Flipping rather than setting true makes every update notify, since
                // ObservableBoolean only notifies when its value changes.
                uc.listeningObs.set(!uc.listeningObs.get());
            }
        } else if (state == 0) {
            talkNameObs.set("");
            uc.idleObs.set(!uc.idleObs.get());
        }
    }

    public void HungUp(){
        // The hung-up text is shown only when hangUp reports success.
        if(PTTClient.getInstance().conversationsManager().hangUp()){
            talkNameObs.set(getApplication().getString(R.string.str_you_hung_up));
        }
    }
}
