/*
 * Shows a one-to-one voice call screen that wakes the device, appears over the lock screen and
 * follows the call held by PTTClient's conversations manager. initView, onNewIntent and onUpdate
 * each load the current Conversation into curCall and post UpdateUIFromCallRunnable, which maps
 * the conversation status to a call type, fills the name and status text and switches layouts
 * through setVisibility. When the call reaches CLOSED, the runnable may save one call-record chat
 * message, shows an error tip and calls delayedQuit, which finishes the activity after one second
 * through quitTimer. The listener registered in initView and the timer are released in onDestroy;
 * callType and isTopShowing are static and shared by all instances.
 */
package com.zalnetor.social.module.call;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.BR;
import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.conference.ConferencesHolder;
import com.zalnetor.soldera.controller.conference.Conversation;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zalnetor.soldera.controller.data.SoundManager;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.database.op.ChatHistoryOp;
import com.zalnetor.soldera.global.GlobalDefine;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.pttmanager.callback.P2PCallStatcListener;
import com.zalnetor.soldera.utils.VibratorUtil;
import com.zalnetor.soldera.weigets.BluetoothConnAnimView;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialCallBinding;
import com.zalnetor.social.module.conversations.ConversationFragment;
import com.zalnetor.social.utils.L;
import com.zenbeza.string.TimeUtils;
import com.zenbeza.tracer.Tracer;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implementing P2PCallStatcListener is what lets the conversations manager push status changes
 * into onUpdate once initView has registered this instance.
 */
public class CallActivity extends BaseActivity<SocialCallBinding, CallVM> implements P2PCallStatcListener {

    private static final String THIS_FILE = "CallActivity";
    /**
     * Call types are chosen by UpdateUIFromCallRunnable from the conversation status and read by
     * setVisibility; CALL_TYPE_NONE has no case there, so passing it changes no views.
     */
    public static final int CALL_TYPE_NONE = 0;
    public static final int CALL_TYPE_INCALL = 1;
    public static final int CALL_TYPE_OUTCALL = 2;
    public static final int CALL_TYPE_CALLING = 3;
    public static final int CALL_TYPE_CLOSING = 4;
    /**
     * Static, so the value outlives one activity; a status that hits the runnable's default branch
     * leaves whatever type the previous update or instance set.
     */
    private static int callType = CALL_TYPE_NONE;
    /**
     * Delay in milliseconds before QuitTimerTask finishes the activity (1 * 1000 = one second).
     */
    private static final int QUIT_DELAY = 1 * 1000;
    /**
     * Created lazily in initView and onNewIntent, cancelled and nulled in onDestroy; while it is
     * null, delayedQuit finishes at once instead of scheduling.
     */
    private Timer quitTimer = null;

    private static final int Handler_Update_UI = 1;
    /**
     * The only message code mHandler acts on: it picks the loudspeaker background from
     * SoundManager's current speaker state.
     */
    private static final int Handler_Update_SpeakerState = 2;
    public TextView mCallerName; // 主叫用户名称

    private RoundImageView mHeaderPortrait; // 头像
    private TextView mCallStatus; // 等待接听、通话中 等提示
    private LinearLayout mCallControls; // Call buttons container: contain answer/reject
    private LinearLayout mOutcallLayout;
    private LinearLayout mIncallLayout;
    private Button incall_hangup_btn;
    public ImageView calling_hangup_btn;
    private ImageView  mloudspeaker;//扬声器
    private RelativeLayout mConversationCallLayout;//点对点语音
    private RelativeLayout mConversationNowLayout;//点对点当前的通话
    private BluetoothConnAnimView mConnAnimView;//动画
    private Conversation curCall;//当前的通话
    private CompanyMember member;

    /**
     * Bound to the main looper so the background change always runs on the UI thread whatever
     * thread sends the message; onDestroy drops any message still queued.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Handler_Update_SpeakerState:
                    if (SoundManager.getInstance(CallActivity.this).isSpeakerOn()) {
                        mloudspeaker.setBackgroundResource(R.drawable.loudspeaker_focus_selector);
                    } else {
                        mloudspeaker.setBackgroundResource(R.drawable.loudspeaker_normal_selector);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private Spinner spinner;
    private Spinner spinner2;
    private Spinner spinner3;
    /**
     * Keeps the call direction across status updates until CLOSED saves it; it is then replaced by
     * a new instance so the next call starts with a null direction.
     */
    ChatMessage chatMessage = new ChatMessage(); //聊天内容的model类
    /**
     * Filled only in the CLOSED branch, serialized to JSON as the message content, then cleared
     * after the insert.
     */
    Map<String, Object> map = new HashMap<>(); //聊天内容
    /**
     * Initialised when the activity is built and reset on the first CONNECTED update; if the call
     * never connects, the stored duration runs from activity creation to close.
     */
    long startTime = System.currentTimeMillis(); //开始时间
    /**
     * Guards startTime so repeated CONNECTED updates keep the first connect time; it is saved as
     * "connect" and reset to false after the record is inserted.
     */
    boolean isConnect = false; //是否接通

    /**
     * Stays -1 until the CLOSED branch picks a value from the error code and missed flag; it is
     * stored under "callStatus" and is not reset after saving.
     */
    int intCallStatus = -1;
    /**
     * Set to 1 by DIALING and CALLING and to 2 by INCOMING; used as the fallback direction when
     * chatMessage has none and to pick the closed text in the default error branch.
     */
    int sendOrReceiver = 1; // 发送:1 接收:2

    @Override
    public void initParam() {
        super.initParam();
        turnOnScreenAndShowOverLockScreen();
    }

    /**
     * 唤醒屏幕并在锁屏上显示本页面
     */
    private void turnOnScreenAndShowOverLockScreen() {
        // API 27 and later use the Activity methods; older versions set window flags, which also
        // include FLAG_DISMISS_KEYGUARD, something the newer branch does not request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.setShowWhenLocked(true);
            this.setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_call;
    }
    @Override
    public ToolBar initView() {
        // This registration is the one that onDestroy removes, so updates reach onUpdate only
        // while this instance lives.
        PTTClient.getInstance().conversationsManager().addP2PCallStatcListener(this);
        curCall = PTTClient.getInstance().conversationsManager().getCurCall();
        if (curCall != null) {
            // A start time of 0 means none was recorded, so reopening the screen during a call
            // keeps the first value.
            if (curCall.getCallStart() == 0) {
                // No start time recorded yet
                curCall.setCallStart(System.currentTimeMillis());
            }
            // 查询用户信息
            member = PTTClient.getInstance().groupsManager().getCompanyMember(curCall.uin);
        }
        if (quitTimer == null) {
            quitTimer = new Timer("Quit-timer");
        }

        mConversationCallLayout = (RelativeLayout) findViewById(R.id.conversation_call_layout);
        mloudspeaker = (ImageView) findViewById(R.id.calling_loudspeaker_btn);

        mHeaderPortrait = (RoundImageView) findViewById(R.id.header_portrait);
        mCallerName = (TextView) findViewById(R.id.calling_caller_name);
        mCallStatus = (TextView) findViewById(R.id.call_status);
        mOutcallLayout = (LinearLayout) findViewById(R.id.outcall_layout);
        mIncallLayout = (LinearLayout) findViewById(R.id.incall_layout);
        mCallControls = (LinearLayout) findViewById(R.id.callcontrol_layout);


        // Both specs are UNSPECIFIED with size 0, so measure() gives the button its natural size
        // before any layout pass.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mloudspeaker.measure(w, h);
        int height = mloudspeaker.getMeasuredHeight();
        int width = mloudspeaker.getMeasuredWidth();

        mConversationNowLayout = (RelativeLayout) findViewById(R.id.conversation_now_layout);
        mConnAnimView = (BluetoothConnAnimView) findViewById(R.id.conn_anim_view);
        // The wave runs from the start; setVisibility stops it for CALLING and CLOSING, restarts
        // it for INCALL and OUTCALL, and onStop stops it as well.
        mConnAnimView.startWaveAnimation();

        calling_hangup_btn = (ImageView) findViewById(R.id.calling_hangup_btn);
        incall_hangup_btn = (Button) findViewById(R.id.incall_hangup_btn);

        spinner = (Spinner) findViewById(R.id.spinner);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinner3 = (Spinner) findViewById(R.id.spinner3);
        // All three spinners are hidden and nothing else in this class touches them.
        spinner.setVisibility(View.GONE);
        spinner2.setVisibility(View.GONE);
        spinner3.setVisibility(View.GONE);

        // First render from curCall; if the manager had no current call, the runnable returns
        // without touching any view.
        runOnUiThread(new UpdateUIFromCallRunnable());
        //初始化会话列表
        switchFrament(new ConversationFragment(), R.id.frame_content_view);
        // No ToolBar is handed back to BaseActivity.
        return null;
    }

    @Override
    public int initVariableId() {
        // Binds CallVM to the layout variable whose generated id is BR.viewModel.
        return BR.viewModel;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // True only between onStart and onStop; being static, the last instance to start or stop
        // decides what isTopShowing() reports.
        isTopShowing = true;
    }

    @Override
    protected void onStop() {
        isTopShowing = false;
        if (mConnAnimView != null) {
            mConnAnimView.stopWaveAnimation();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Tracer.i(THIS_FILE, "onDestroy ...");

        // Passing null removes every pending message, so no speaker update runs against a
        // destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        PTTClient.getInstance().conversationsManager().removeP2PCallStatcListener(this);

        // cancel() stops any pending QuitTimerTask and purge() drops cancelled tasks from the
        // queue; nulling the field makes a later delayedQuit finish directly.
        if (quitTimer != null) {
            quitTimer.cancel();
            quitTimer.purge();
            quitTimer = null;
        }
        super.onDestroy();
    }

    private static boolean isTopShowing = false;

    public static boolean isTopShowing() {
        return isTopShowing;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent's contents are ignored: state is reloaded from the conversations manager, and
        // unlike initView the call start time is not set here.
        curCall = PTTClient.getInstance().conversationsManager().getCurCall();
        if (curCall != null) {
            // 查询用户信息
            member = PTTClient.getInstance().groupsManager().getCompanyMember(curCall.uin);
        }
        if (quitTimer == null) {
            quitTimer = new Timer("Quit-timer");
        }
        runOnUiThread(new UpdateUIFromCallRunnable());
    }

    @Override
    public void onUpdate(Conversation conversation) {
        // runOnUiThread runs the refresh at once when already on the main thread and posts it
        // otherwise, so this is correct from either thread.
        curCall = conversation;
        if (curCall != null) {
            // 查询用户信息
            member = PTTClient.getInstance().groupsManager().getCompanyMember(curCall.uin);
        }
        runOnUiThread(new UpdateUIFromCallRunnable());
    }

    /**
     * Synchronized on the activity, the same lock delayedQuit uses. curCall must be non-null,
     * which holds because the runnable, its only caller, returns early when curCall is null.
     * CLOSING only hides the controls and stops the wave, leaving both call layouts as the
     * previous type set them.
     */
    private synchronized void setVisibility(int calltype) {
        switch (calltype) {
            case CALL_TYPE_CALLING:
                KLog.d("callType=CALL_TYPE_CALLING");
                if (curCall.isInGroupCall()) {
                    finish();
                } else {
                    mConversationCallLayout.setVisibility(View.GONE);
                    mConversationNowLayout.setVisibility(View.VISIBLE);
                    if (null != mConnAnimView) {
                        mConnAnimView.stopWaveAnimation();
                    }
                    if (GlobalDefine.adLogPrint){
                        Tracer.e("Ad", "点对点通话");
                    }
                }
                break;
            case CALL_TYPE_INCALL:
                KLog.d("callType=CALL_TYPE_INCALL");
                mConversationCallLayout.setVisibility(View.VISIBLE);
                mConversationNowLayout.setVisibility(View.GONE);
                mCallControls.setVisibility(View.VISIBLE);
                mIncallLayout.setVisibility(View.VISIBLE);
                mOutcallLayout.setVisibility(View.GONE);
                if (null != mConnAnimView) {
                    mConnAnimView.startWaveAnimation();
                }
                break;
            case CALL_TYPE_OUTCALL:
                KLog.d("callType=CALL_TYPE_OUTCALL");
                mConversationCallLayout.setVisibility(View.VISIBLE);
                mConversationNowLayout.setVisibility(View.GONE);
                mCallControls.setVisibility(View.VISIBLE);
                mIncallLayout.setVisibility(View.GONE);
                mOutcallLayout.setVisibility(View.VISIBLE);

                if (null != mConnAnimView) {
                    mConnAnimView.startWaveAnimation();
                }
                break;
            case CALL_TYPE_CLOSING:
                KLog.d("callType=CALL_TYPE_CLOSING");
                mCallControls.setVisibility(View.GONE);
                if (null != mConnAnimView) {
                    mConnAnimView.stopWaveAnimation();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Maps an error code to a localized tip; codes without a case give resId 0 and so return null,
     * which the runnable treats as nothing to show.
     */
    private String errToMsg(int errCode) {
        int resId = 0;
        switch (errCode) {
            case 10005:
            case 10003:
                resId = R.string.tip_call_closed_timeout;
                break;
            case 10012:
                resId = R.string.tip_call_call_failed_busy_server;
                break;
            case 10013:
                resId = R.string.tip_call_call_failed_offline_other;
                break;
            case 10011:
                resId = R.string.tip_call_call_failed_busy_other;
                break;
            case 10010:
                resId = R.string.tip_call_call_failed_busy_me;
                break;
            case 10014:
                resId = R.string.tip_call_closed_timeout_notalk;
                break;
            case 10000:
                resId = R.string.tip_call_closed_unexpected;
                break;
            case 10001:
                resId = R.string.tip_call_closed_net_error;
                break;
            case 10002:
                resId = R.string.tip_call_closed_net_error_other;
                break;

            case 10101:
                resId = R.string.tip_call_accept_failed_network_timeout;
                break;

            default:
                resId = 0;
                break;
        }

        String outstr = null;
        if (resId > 0) {
            outstr = getResources().getString(resId);
        }

        return outstr;
    }

    // incall_answer_btn 点击接听
    public void onClick(View v) {
        // Both hang-up buttons take the same path. Answering takes the group branch only when
        // ConversationsHolder is in GroupInComing: it answers directly and, when the wave view
        // exists, schedules delayedQuit so this screen closes a second later; every other answer
        // goes through onAnswer.
        int id = v.getId();
        if (id == R.id.outcall_hangup_btn || id == R.id.incall_hangup_btn) {
            PTTClient.getInstance().conversationsManager().hangUp();
            if (null != mConnAnimView) {
                mConnAnimView.stopWaveAnimation();
            }
        } else if (id == R.id.incall_answer_btn) {
            if (curCall != null) {
                if (ConversationsHolder.mGroupCallStatus == ConversationsHolder.GroupCallStatus.GroupInComing) {
                    PTTClient.getInstance().conversationsManager().answer();
                    if (null != mConnAnimView) {
                        mConnAnimView.stopWaveAnimation();
                        delayedQuit();
                    }
                } else {
                    onAnswer();
                }
            }
        }
    }

    /**
     * When answer() returns false, the user gets a toast, the screen is redrawn from curCall and
     * the call is hung up; on success the ringtone is stopped.
     */
    private void onAnswer() {
        // If it is incoming call, should stop playing
        // the NEW_CALL ringtone
        if (!PTTClient.getInstance().conversationsManager().answer()) {
            ToastUtils.showLong(R.string.str_call_err_answer_failed);
            runOnUiThread(new UpdateUIFromCallRunnable());
            PTTClient.getInstance().conversationsManager().hangUp();
        } else {
            Utils.stopRing();
        }
    }

    /**
     * Runs on the UI thread and rebuilds the whole screen from curCall on each status update, so
     * it must stay cheap to repeat.
     */
    private class UpdateUIFromCallRunnable implements Runnable {
        @Override
        public void run() {
            String status = "";
            String msgShow = null;
            String name = "";
            boolean closing = false;
            String photoId = null;

            if (curCall == null) {
                Tracer.w(THIS_FILE, "UpdateUIFromCallRunnable mConversation:null");
                return;
            }
            Conversation.ConversationStatus conStatus = curCall.getConversationStatus();
            // The member is fetched again on every run; with no member the name stays empty and
            // photoId stays null, which is passed to the avatar loader as is.
            member = PTTClient.getInstance().groupsManager().getCompanyMember(curCall.uin);
            if (member != null) {
                name = member.getUserName();
                if (name == null) {
                    name = "";
                }
                photoId = member.getUserAvatar();
            }
            // DIALING and ACCEPTING set no status text, so the label is cleared; ACCEPTING already
            // uses the in-call layout. The default branch leaves callType as it was.
            switch (conStatus) {
                case INCOMING:
                    callType = CALL_TYPE_INCALL;
                    sendOrReceiver = 2;
                    // The resource is formatted with the caller's name; for a group call the
                    // group-call text replaces it.
                    status = String.format(getString(R.string.str_call_incoming), name);
                    if (curCall.isInGroupCall()) {
                        status = String.format(getString(R.string.str_temporary_group_call), name);
                    }
                    chatMessage.setSendOrReceiver(2);
                    L.INSTANCE.e("监听到接听状态", "来电-正在来电中");
                    break;
                case DIALING:
                    callType = CALL_TYPE_OUTCALL;
                    sendOrReceiver = 1;
                    chatMessage.setSendOrReceiver(1);
                    L.INSTANCE.e("监听到接听状态", "去电-正在拨号");
                    Utils.stopRing();
                    break;
                case ACCEPTING:
                    callType = CALL_TYPE_CALLING;
                    L.INSTANCE.e("监听到接听状态", "来电-接收中");
                    break;
                case CALLING:
                    callType = CALL_TYPE_OUTCALL;
                    sendOrReceiver = 1;
                    chatMessage.setSendOrReceiver(1);
                    status = String.format(getString(R.string.str_call_calling), name);
                    L.INSTANCE.e("监听到接听状态", "去电-正在呼叫");
                    break;
                case CONNECTED:
                    // Only the first CONNECTED sets the start, so the saved duration measures from
                    // when the call first connected.
                    if (!isConnect) {
                        startTime = System.currentTimeMillis();
                    }
                    isConnect = true;
                    callType = CALL_TYPE_CALLING;
                    status = getString(R.string.str_call_ongoing);
                    L.INSTANCE.e("监听到接听状态", "当前是通话中");
                    Utils.stopRing();
                    break;
                case CLOSING:
                    callType = CALL_TYPE_CLOSING;
                    break;
                case CLOSED:
                    callType = CALL_TYPE_CLOSING;
                    closing = true;
                    // Trace, outgoing call: CALLING sets sendOrReceiver to 1; CLOSED with an error
                    // code that has no case of its own gives str_call_closed3 and intCallStatus 7;
                    // the record then stores the local uin as source and curCall.uin as target.
                    VibratorUtil.startVibratorShort(getContext());
                    KLog.d("监听到挂断的状态 ===" + curCall.getErrCode());
                    // When the call was missed, case 10011 runs on into the default branch, which
                    // then sets status and intCallStatus. Cases
                    // listed after default are still matched by value, because switch order does
                    // not affect matching.
                    switch (curCall.getErrCode()) {
                        case 10011:
                            if (curCall.isMissed()) {
                                KLog.e("这里会有吗？");
                            } else {
                                status = getString(R.string.str_new_call_closed1);
                                intCallStatus = 4;
                                break;
                            }
                            // falls through
                        default:
                            if (sendOrReceiver == 1) {
                                status = getString(R.string.str_call_closed3);
                                intCallStatus = 7;
                            } else {
                                status = getString(R.string.str_new_call_closed3);
                                intCallStatus = 6;
                            }
                            break;
                        case 10003:
                            /*无人接听*/
                            if (curCall.isMissed()) {
                                status = getString(R.string.str_new_call_closed2);
                                intCallStatus = 5;
                            } else {
                                status = getString(R.string.str_new_call_closed1);
                                intCallStatus = 4;
                            }
                            break;
                        case 10005:
                            if (curCall.isMissed()) {
                                status = getString(R.string.str_new_call_closed3);
                                intCallStatus = 6;
                            } else {
                                status = getString(R.string.str_new_call_closed1);
                                intCallStatus = 4;
                            }
                            break;
                        case 10006:
                            if (curCall.isMissed()) {
                                status = getString(R.string.str_call_closed4);
                                intCallStatus = 1;
                            } else {
                                status = getString(R.string.str_call_closed3);
                                intCallStatus = 7;
                            }
                            break;
                    }
                    // Records only non-group calls and only while the static ChatMessage.isMessage
                    // is true; clearing that flag after the insert stops a repeated CLOSED update
                    // from saving the same call twice.
                    if (!curCall.isInGroupCall()) {
                        //保存标记
                        if (ChatMessage.isMessage) {
                            map.put("msgTime", System.currentTimeMillis());
                            map.put("msgType", 11);
                            // Duration from startTime to now, formatted by
                            // TimeUtils.getTimeDifference.
                            map.put("time", TimeUtils.getTimeDifference(startTime, System.currentTimeMillis()));
                            map.put("connect", isConnect);
                            map.put("callStatus", intCallStatus);
                            // Direction was never set if no INCOMING, DIALING or CALLING update
                            // reached this instance, so the field value is used instead.
                            if (chatMessage.getSendOrReceiver() == null) {
                                KLog.e("SendOrReceiver为空了,执行sendOrReceiver==" + sendOrReceiver);
                                chatMessage.setSendOrReceiver(sendOrReceiver);
                            }
                            // Direction 1 makes the local account the source and the peer the
                            // target; any other value reverses them.
                            if (chatMessage.getSendOrReceiver() == 1) {
                                chatMessage.setSrcUin(SipLoginAccountInfo.getUinNum());
                                chatMessage.setTagUin((int) curCall.uin);
                            } else {
                                chatMessage.setSrcUin((int) curCall.uin);
                                chatMessage.setTagUin(SipLoginAccountInfo.getUinNum());
                            }
                            chatMessage.setMsgTime(System.currentTimeMillis());
                            chatMessage.setIsGroupMsgType(false);
                            chatMessage.setContent(GsonUtil.GsonString(map));
                            ChatHistoryOp.getInstance(getContext()).insertOrChatMessage(chatMessage);

                            isConnect = false;
                            map.clear();
                            chatMessage = new ChatMessage();
                            ChatMessage.isMessage = false;
                        }

                    }
                    // Called on every CLOSED update, group calls included.
                    ConferencesHolder.INSTANCE.hangUpStartJoinGroup();
                    // msgShow stays null for codes errToMsg does not list, so no toast follows.
                    msgShow = errToMsg(curCall.getErrCode());
                    break;
                default:
                    closing = false;
                    break;
            }
            // Both texts are written on every run, so statuses that set no text show an empty
            // label.
            mCallerName.setText(name);
            mCallStatus.setText(status);

            setVisibility(callType);

            Tools.glideMemberBackground(BaseApp.mContext,mHeaderPortrait, photoId);

            boolean showMsg = false;
            // The waiting layout is hidden only after a CALLING type, and CLOSING keeps it as it
            // was. So closing an active call shows the toast, while closing a call still ringing
            // or dialing shows only the status text.
            if (mConversationCallLayout.getVisibility() == View.VISIBLE) {
                showMsg = true;
            }

            if (msgShow != null && !showMsg) {
                if (closing) {
                    ToastUtils.showShort(msgShow);
                } else {
                    ToastUtils.showShort(msgShow);
                }
            }

            // Only CLOSED sets closing; CLOSING alone never starts the quit timer.
            if (closing) {
                delayedQuit();
            }
        }
    }

    /*
     * Quit the activity after a delay when call terminated
     */
    private synchronized void delayedQuit() {
        // Stops the ringtone and makes the controls INVISIBLE, which keeps their space in the
        // layout, before scheduling the finish. It is called both from the CLOSED update and from
        // the group answer path.
        Tracer.i(THIS_FILE, "delay quit ...");
        Utils.stopRing();
        mCallControls.setVisibility(View.INVISIBLE);
        if (quitTimer != null) {
            quitTimer.schedule(new QuitTimerTask(), QUIT_DELAY);
            Tracer.i(THIS_FILE, "Start quit timer...");
        } else {
            finish();
            Tracer.i(THIS_FILE, "Finished now!");
        }
    }

    /**
     * Runs on the timer thread, not the main thread. When the group status is GroupInComing it is
     * set back to mPreGroupCallStatus, or to GroupCallClosed when that was the previous value; any
     * other status is only logged.
     */
    private class QuitTimerTask extends TimerTask {
        @Override
        public void run() {
            if (ConversationsHolder.mGroupCallStatus == ConversationsHolder.GroupCallStatus.GroupInComing) {
                if (ConversationsHolder.mPreGroupCallStatus != ConversationsHolder.GroupCallStatus.GroupCallClosed) {
                    ConversationsHolder.mGroupCallStatus = ConversationsHolder.mPreGroupCallStatus;
                } else {
                    ConversationsHolder.mGroupCallStatus = ConversationsHolder.GroupCallStatus.GroupCallClosed;
                }
            } else {
                Tracer.i(THIS_FILE, "The Group Call Status is wrong -- mGroupCallStatus:" + ConversationsHolder.mGroupCallStatus);
            }

            finish();
            Tracer.i(THIS_FILE, "Run quit timer - finished!");
            Log.e("----------------->", "run: ");
        }
    }

    /**
     * 拦截返回键，确认后挂断通话。
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves the screen directly: confirming hangs up and
        // dismisses the dialog, and cancelling just dismisses it. This handler does not finish the
        // activity.
        TipDialog.with(getContext()).setTip(getString(R.string.str_hangup_call) + "?").setOnClickListener(new TipDialog.OnClickListener() {
            @Override
            public void yesClick(Layer layer, View view) {
                PTTClient.getInstance().conversationsManager().hangUp();
                layer.dismiss();
            }

            @Override
            public void noClick(Layer layer, View view) {
                // cancel
                layer.dismiss();
            }
        }).show();
    }
}
