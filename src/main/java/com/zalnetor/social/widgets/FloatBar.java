/*
 * Shows the current chat group's name, online count and member total, and who is speaking, on a
 * card. The view registers as a listener with PTTClient's conference and group managers when built
 * and again on reattach, and unregisters on detach; mListening keeps the two registration paths
 * from both running. Group and list callbacks only post UPDATE_FLOAT to a main-looper handler,
 * which reads the current chat group and refreshes the labels. Speaking-state callbacks also
 * change the bar's background directly and post UPDATE_NAME with the text for the first label.
 */
package com.zalnetor.social.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.pttmanager.GroupsManager;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.pttmanager.callback.GroupSpeakingStateUpdateListener;
import com.zalnetor.soldera.pttmanager.callback.GroupsInfoUpdateListener;
import com.zalnetor.social.R;

public class FloatBar extends CardView implements GroupSpeakingStateUpdateListener, GroupsInfoUpdateListener, GroupsManager.GroupListUpdateListener {
    private TextView tvId;
    private TextView tvName;
    private TextView tvOnline;
    private TextView tvTotal;
    private LinearLayout ll;
    private Context mContext;
    private final static int UPDATE_FLOAT=0;
    private final static int UPDATE_NAME=1;
    /**
     * True while registered; init sets it so the first onAttachedToWindow after construction does
     * not add the same listeners twice.
     */
    private boolean mListening;

    public FloatBar(Context context) {
        super(context);
        init(context);
    }

    public FloatBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.social_float_bar, this);
        ll = findViewById(R.id.ll);
        tvId = findViewById(R.id.tv_group_id);
        tvName = findViewById(R.id.tv_group_name);
        tvTotal = findViewById(R.id.tv_total);
        tvOnline = findViewById(R.id.tv_group_online);
        PTTClient.getInstance().conferencesManager().addGroupSpeakListener(this);
        PTTClient.getInstance().conferencesManager().addGroupsInfoUpdateListener(this);
        PTTClient.getInstance().groupsManager().addGroupListUpdateListener(this);
        mListening = true;
        tvId.setText(":" + mContext.getString(R.string.str_casual));
        // Queued rather than applied directly, so the labels fill only once the main looper
        // handles the message; mHandler is a field initializer, so it exists before init runs.
        mHandler.sendEmptyMessage(UPDATE_FLOAT);
    }

    public void setValue(ChatGroup chatGroup) {
        if (chatGroup != null) {
            // Adds one to the active member list size, so a group with 3 active members shows
            // ":4".
            int onlineCount = GroupsHodler.getGroupMemberActiveList(chatGroup.getGid()).size() + 1;
            tvOnline.setText(":" + onlineCount);
            tvTotal.setText(":" + chatGroup.getGroupMemNum());
            tvName.setText(":" + chatGroup.getGroupName());
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mListening) {
            PTTClient.getInstance().conferencesManager().addGroupSpeakListener(this);
            PTTClient.getInstance().conferencesManager().addGroupsInfoUpdateListener(this);
            PTTClient.getInstance().groupsManager().addGroupListUpdateListener(this);
            mListening = true;
            mHandler.sendEmptyMessage(UPDATE_FLOAT);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        PTTClient.getInstance().conferencesManager().removeGroupSpeakListener(this);
        PTTClient.getInstance().conferencesManager().removeGroupsInfoUpdateListener(this);
        PTTClient.getInstance().groupsManager().removeGroupListUpdateListener(this);
        mListening = false;
        // Drops queued UPDATE_FLOAT and UPDATE_NAME messages so none touch the labels after the
        // view leaves the window.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onUpdate() {
        // Only queues a refresh, so this callback never writes the labels itself, whatever thread
        // it arrives on.
        mHandler.sendEmptyMessage(UPDATE_FLOAT);
    }

    @Override
    public void updateList() {
        mHandler.sendEmptyMessage(UPDATE_FLOAT);
    }

    @Override
    public void onSpeakingState(int state, long id) {
        KLog.e("当前状态state="+state+"-speakerId="+id);
        mHandler.sendEmptyMessage(UPDATE_FLOAT);
        // State 1 is shown as speaking: blue background and the speaker's name; every other state
        // gives the grey background and the casual text from init.
        if(state== 1){
            ll.setBackgroundColor(getResources().getColor(R.color.colorBaseBlue));
            Message message = new Message();
            message.what=UPDATE_NAME;
            // When the speaker id equals the logged-in account's number, the local user name is
            // used; otherwise the name comes from the company member lookup.
            if(id== SipLoginAccountInfo.getUinNum()){
                message.obj= SipLoginAccountInfo.getUserName();
            }else {
                message.obj=PTTClient.getInstance().groupsManager().getCompanyMember(id).getUserName();
            }
            mHandler.sendMessage(message);
        }else {
            ll.setBackgroundColor(getResources().getColor(R.color.colorToolBarBgGray));
            Message message = new Message();
            message.what=UPDATE_NAME;
            message.obj= mContext.getString(R.string.str_casual);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Bound to the main looper, so the label updates in handleMessage run on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case UPDATE_FLOAT:
                    // The group is read when the message is handled, not when it was posted, so
                    // several queued refreshes all show the latest current group.
                    ChatGroup chatGroup= PTTClient.getInstance().conferencesManager().getCurChatGroup();
                    setValue(chatGroup);
                    break;
                case UPDATE_NAME:
                    // The name gets the same colon prefix as the other labels.
                    tvId.setText(":"+(String)msg.obj);
                    break;
            }
        }
    };
}
