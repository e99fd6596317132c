/*
 * Tracks the push-to-talk state of one call (own talk state, current remote speaker, currently
 * playing stream) and drives a MediaSession to match. Own speech moves talkStatus through
 * startTalk, onTalking, stopTalk and onTalkingEnd, while remote speech goes through onListenStart
 * and onListenStop; waitForAction counts stops not yet confirmed, and while it is positive new
 * talk is blocked and getTalkInternal grows. Native media events arrive through onEvent only for
 * ssrcs registered in cacheSsrc, and play start/stop events are re-posted on EventBus. Timeout
 * Messages are stored so handler callbacks can be matched to the current ssrc, and genTalkSsrc
 * makes new talk ids from an MD5 value, falling back to a counter.
 */
package com.zalnetor.soldera.controller.conference;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;

import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.media.JNIMediaManager;
import com.zalnetor.soldera.controller.media.MediaCallback;
import com.zalnetor.soldera.controller.media.MediaSession;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaLog;
import com.zalnetor.soldera.utils.MD532Bit;
import com.zenbeza.tracer.Tracer;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * the object of class used for the POC call
 */
public class Intercom implements MediaCallback, Serializable {
    private static final long serialVersionUID = -4635375017818414464L;

    /**
     * START_TALK is set by startTalk before an ssrc is assigned, TALKING once onTalking has
     * started speaking, STOP_TALK between stopTalk and onTalkingEnd, and LISTENING while a remote
     * speaker is active.
     */
    public enum EN_STATUS_TALK {
        IDLE,
        START_TALK,
        TALKING,
        STOP_TALK,
        LISTENING
    }

    private static final String THIS_FILE = "Intercom";
    private MediaSession session = null;
    private EN_STATUS_TALK talkStatus = EN_STATUS_TALK.IDLE;
    private boolean isAudipPlaying = false;          //是否正在播放语音
    /**
     * Incremented by each stopTalk and cleared by onTalkingEnd, reset, allReset, stopMeidaSession
     * and release; while it is positive, startTalk refuses and isAllowSpeak is false.
     */
    private int waitForAction = 0;                  //已经停止说话的次数
    private boolean isMute = false;                 //是否禁听禁说
    private int sampleRate = 0;
    private int codec = 0;
    private int mediaIp = 0;
    private int mediaPort = 0;
    private String mediaDir = null;
    private int ownSsrc = 0;               //自己的编号
    private int speakerUin = 0;
    private int speakerSsrc = 0;
    private int playingUin = 0;
    private int playingSsrc = 0;
    /**
     * Maps a remote ssrc to its uin for streams registered with JNIMediaManager; onEvent looks the
     * uin up here.
     */
    private SparseIntArray cacheSsrc = new SparseIntArray(); //创建一个键值对数组

    /**
     * The start and stop sets are both guarded by the lock on cacheReqStart, and adding to one
     * clears the other, so they are not filled at the same time.
     */
    private Set<Integer> cacheReqStart = new HashSet<Integer>();
    private Set<Integer> cacheReqStop = new HashSet<Integer>();
    //for timeout
    public Message timeOutMsgSpeak = null;
    public Message timeOutMsgListen = null;
    /**
     * Used only by getTalkInternal to build the wait interval in milliseconds.
     */
    private static final int TALK_INTERNAL_MAX_NORMAL = 1000;
    private static final int TALK_INTERNAL_MAX_INCR = 2000;
    private static final int TALK_INTERNAL_MAX_BUSY = 3000;
    /**
     * Fallback id counter shared by all instances; it is changed only inside the class-locked
     * genTalkSsrc.
     */
    private static int glbSsrc = 1;

    protected Intercom(int isGroup, long cid) {
        initial(isGroup, cid);
    }

    protected void initial(int isGroup, long cid) {
        // Only the first call creates the session; a later call keeps the existing session even if
        // it passes a different cid.
        if (session == null) {
            session = new MediaSession(isGroup, cid);
        }
    }

    protected void release() {
        // The session is ended first, which also clears talk state, and mediaDir is dropped so the
        // next getMediaDir asks the session for a name again.
        stopMeidaSession();
        cacheClearAll();
        mediaDir = null;
        waitForAction = 0;
        timeOutMsgListen = timeOutMsgSpeak = null;
    }

    protected boolean startMeidaSession(Context context, long cid, int ip, int port) {
        // ip and port are recorded only on success; onStartVideo reuses them.
        boolean res = session.reinseSession(ip, port, getMediaDir(context, cid));
        if (res) {
            mediaIp = ip;
            mediaPort = port;
        }
        return res;
    }

    protected void stopMeidaSession() {
        if (session != null) {
            session.endSession();
        }
        talkStatus = EN_STATUS_TALK.IDLE;
        waitForAction = 0;
        ownSsrc = speakerUin = speakerSsrc = 0;
    }

    protected void reset() {
        // Only an active listen is stopped here, whereas allReset calls onListenStop for the
        // current speaker whatever the state.
        if (EN_STATUS_TALK.LISTENING == talkStatus) {
            onListenStop(speakerUin, speakerSsrc);
        }
        waitForAction = 0;
        Tracer.i(THIS_FILE, "reset. talkStatus:" + talkStatus);
    }

    protected void allReset() {
        onListenStop(speakerUin, speakerSsrc);
        waitForAction = 0;
        Tracer.i(THIS_FILE, "allreset. talkStatus:" + talkStatus);
    }
    public void setMute(boolean isMute) {
        this.isMute = isMute;
        if (isMute ) {
            // Muting stops the current speaker's stream, and while muted onListenStart and
            // onListenStartMedia skip session.startListen.
            session.stopListen(speakerSsrc) ;
        }
        Tracer.d(THIS_FILE, "setMute:" + isMute);
    }

    public EN_STATUS_TALK getTalkStatus() {
        return talkStatus;
    }


    public int getMediaStatus() {
        return session.getMediaStatus();
    }

    public String getMediaDir(Context context, long cid) {
        // The name is cached after the first call; cid does not affect it.
        if (mediaDir == null) {
            mediaDir = session.getMediaDirName(context);
        }
        Tracer.d(THIS_FILE, "getMediaDir:" +mediaDir);
        return mediaDir;
    }

    protected Object cacheStartReq(Integer ssrc) {
        synchronized (cacheReqStart) {
            // Returns the Boolean from add, so false means the ssrc was already pending.
            cacheReqStop.clear();
            return cacheReqStart.add(ssrc);
        }
    }

    protected Object cacheStopReq(Integer ssrc) {
        synchronized (cacheReqStart) {
            cacheReqStart.clear();
            return cacheReqStop.add(ssrc);
        }
    }

    protected Object cacheReqOut(Integer ssrc) {
        synchronized (cacheReqStart) {
            // Looks in the start set first and then the stop set; the result is true if the ssrc
            // was removed from either.
            Boolean res = cacheReqStart.remove(ssrc);
            if (!res) {
                res = cacheReqStop.remove(ssrc);
            }
            return res;
        }
    }

    protected void cacheClearAll() {
        synchronized (cacheReqStart) {
            cacheReqStart.clear();
            cacheReqStop.clear();
        }
    }

    //readyToTalk
    public boolean isReadyToTalk() {
        return session.isReady();
    }

    //IDLE
    public boolean isTalkIdle() {
        return EN_STATUS_TALK.IDLE == talkStatus;
    }

    //TALKING
    public boolean isTalking() {
        return EN_STATUS_TALK.TALKING == talkStatus;
    }

    public boolean isTryToTalk() {
        return EN_STATUS_TALK.START_TALK == talkStatus;
    }

    public boolean isOnTalk() {
        return EN_STATUS_TALK.START_TALK == talkStatus || EN_STATUS_TALK.TALKING == talkStatus;
    }

    //Playing
    public boolean isPlaying() {
        return isAudipPlaying;
    }

    //LISTENING
    public boolean isListening() {
        return EN_STATUS_TALK.LISTENING == talkStatus;
    }

    public boolean isOnListen() {
        return isListening() || isPlaying();
    }

    //AllowSpeak
    public boolean isAllowSpeak() {
        return waitForAction == 0 && EN_STATUS_TALK.LISTENING != talkStatus;
    }

    public boolean isShowAllowSpeak() {
        // Unlike isAllowSpeak, this ignores waitForAction, so it stays true while a stop is still
        // being confirmed.
        return EN_STATUS_TALK.LISTENING != talkStatus;
    }

    public boolean isSpeakTimeOut(Message msg) {
        // Matches only the exact stored Message whose arg2 still equals ownSsrc, so a timeout from
        // an earlier talk ssrc is rejected.
        return null != timeOutMsgSpeak && timeOutMsgSpeak.equals(msg) && msg.arg2 == ownSsrc;
    }

    public boolean isListenTimeOut(Message msg) {
        return null != timeOutMsgListen && timeOutMsgListen.equals(msg) && msg.arg2 == speakerSsrc;
    }

    public synchronized void setTimeOutSpeak(Handler handler, int what, int timeOut, int key, int ssrc) {
        Message msg = timeOutMsgSpeak;
        if (null != msg) {
            // A pending timeout for the same ssrc is kept, not restarted; otherwise every queued
            // message with this what and this object is removed before the new one is posted with
            // arg1 = key and arg2 = ssrc.
            if (msg.arg2 == ssrc) {
                return;
            }
            handler.removeMessages(what, this);
        }

        msg = handler.obtainMessage(what, key, ssrc, this);
        handler.sendMessageDelayed(msg, timeOut);
        timeOutMsgSpeak = msg;
        Tracer.d(THIS_FILE, "setTimeOut Speak. key:" + key + ", ssrc:" + ssrc + ", delay:" + timeOut + ", obj:" + this);
    }

    public synchronized void setTimeOutListen(Handler handler, int what, int timeOut, int key, int ssrc) {
        Message msg = timeOutMsgListen;
        if (null != msg) {
            // Same rule as setTimeOutSpeak: the same ssrc keeps its running timer, and a new ssrc
            // replaces it.
            if (msg.arg2 == ssrc) {
                return;
            }

            handler.removeMessages(what, this);
        }

        msg = handler.obtainMessage(what, key, ssrc, this);
        handler.sendMessageDelayed(msg, timeOut);
        timeOutMsgListen = msg;
        Tracer.d(THIS_FILE, "setTimeOut Listen. key:" + key + ", ssrc:" + ssrc + ", delay:" + timeOut + ", obj:" + this);
    }

    public boolean startTalk() {
        // Refuses when the session is not ready, when already TALKING, or while a stop is pending;
        // an earlier START_TALK does not block a repeated call.
        if (!session.isReady()) {
            return false;
        }
        if (isTalking()) {
            return false;
        }
        if (isWaitForAction()) {
            return false;
        }

        talkStatus = EN_STATUS_TALK.START_TALK;
        return true;
    }

    public boolean onTalking(int ssrc, boolean isGroup) {
        boolean res = false;
        // ownSsrc is updated even when starting fails, so a retry with the same ssrc is not
        // treated as new and fails unless already TALKING.
        if (ownSsrc != ssrc) {
            ownSsrc = ssrc;
            if (EN_STATUS_TALK.START_TALK == talkStatus && session.startSpeak(ownSsrc, sampleRate, codec, isGroup)) {
                res = true;
                talkStatus = EN_STATUS_TALK.TALKING;
                Tracer.i(THIS_FILE, "onTalking suc!!  ssrc:" + ssrc + ", talkStatus:" + talkStatus);
                MinaLog.i(THIS_FILE);
            }
        } else if (isTalking()) {
            return true;
        }

        if (!res) {
            Tracer.w(THIS_FILE, "onTalking failed !! ssrc:" + ssrc + ", talkStatus:" + talkStatus);
            // onTalkFailed only moves START_TALK back to IDLE; other states are left as they are.
            onTalkFailed(1002);
        }
        return res;
    }

    public boolean onTalkFailed(int errcode) {
        if (EN_STATUS_TALK.START_TALK == talkStatus) {
            talkStatus = EN_STATUS_TALK.IDLE;
        }
        return true;
    }

    public boolean stopTalk() {
        // Counted before speaking stops; LISTENING is not overwritten so a remote speaker stays
        // tracked.
        waitForAction++;
        boolean res = session.stopSpeak(ownSsrc);
        if (!isListening()) {
            talkStatus = EN_STATUS_TALK.STOP_TALK;
        }
        return res;
    }

    public boolean stopTalk(int ssrc) {
        // A stop for an ssrc other than our own is ignored and reports false.
        return ownSsrc == ssrc ? stopTalk() : false;
    }

    public boolean onTalkingEnd(boolean succ, int ssrc) {
        Tracer.i(THIS_FILE, "onTalkingEnd -- success:" + succ + ", ownSsrc:" + ownSsrc + ", ssrc:" + ssrc + ", talkStatus:" + talkStatus);
        //cancel TIMEOUT
        Message msg = this.timeOutMsgSpeak;
        // The speak timeout is forgotten only when it refers to the ssrc being ended.
        if (msg != null && msg.arg2 == ssrc) {
            timeOutMsgSpeak = null;
        }

        // STOP_TALK and TALKING both end in IDLE; START_TALK and LISTENING are left unchanged
        // here.
        if (EN_STATUS_TALK.STOP_TALK == talkStatus) {
            talkStatus = EN_STATUS_TALK.IDLE;

        } else if (EN_STATUS_TALK.TALKING == talkStatus) {
            talkStatus = EN_STATUS_TALK.IDLE;
        }
        Tracer.i(THIS_FILE, "talkStatus:" + talkStatus);
        waitForAction = 0;
        session.stopSpeak(ownSsrc);
        // If the end reports a different positive ssrc, that one is adopted and stopped too, and
        // status drops to IDLE unless listening.
        if (ssrc > 0 && ownSsrc != ssrc) {
            ownSsrc = ssrc;
            if (EN_STATUS_TALK.LISTENING != talkStatus) {
                talkStatus = EN_STATUS_TALK.IDLE;
            }
            session.stopSpeak(ownSsrc);
        }

        // Refreshes conversation status only while a conversation is active.
        if (ConversationsHolder.isOnConversation()) {
            ConversationsHolder.notifyCallStatuChanged(SdkApp.getContext());
        }
        return true;
    }

    public int getTalkInternal() {
        if (waitForAction > 0) {
            // With 1 pending stop this gives 3000 ms, with 2 it gives 3000 + 2000 = 5000 ms, with
            // 3 it gives 7000 ms; with none it gives 1000 ms.
            return TALK_INTERNAL_MAX_BUSY + (waitForAction - 1) * TALK_INTERNAL_MAX_INCR;
        }
        return TALK_INTERNAL_MAX_NORMAL;
    }

    public boolean isWaitForAction() {
        if (waitForAction > 0) {
            return true;
        }
        return false;
    }

    public boolean onListenStart(int uin, int ssrc, int sampleRate, int codec) {
        boolean res = false;

        // A repeat of the same uin and ssrc, including the pair that onListenStop just recorded,
        // is refused without changing anything.
        if (uin != speakerUin || ssrc != speakerSsrc) {
            speakerUin = uin;
            speakerSsrc = ssrc;
        } else {
            Tracer.w(THIS_FILE, "onListenStart. stop before start!!! uin:" + uin + ", ssrc:" + ssrc);
            return false;
        }

        if (!isMute ) {
            // Own speech is stopped when a remote speaker starts; the status becomes LISTENING
            // below.
            if (EN_STATUS_TALK.TALKING == talkStatus) {
                session.stopSpeak(ownSsrc);
            }
            // first is true when the ssrc was newly mapped or remapped to a new uin, and only then
            // is it unregistered on failure, so an earlier registration survives.
            boolean first = cacheSsrcIn(ssrc, uin);
            res = session.startListen(ssrc, sampleRate, codec, true);
            if (!res) {
                if (first) {
                    cacheSsrcOut(ssrc);
                }
                return false;
            }
        } else {
            Tracer.w(THIS_FILE, "onListenStart - muted!!!");
        }

        //Set Listen
        talkStatus = EN_STATUS_TALK.LISTENING;
        return res;
    }

    public boolean onListenStartMedia(int uin, int ssrc, int sampleRate, int codec) {
        // Unlike onListenStart, there is no duplicate check and no status change, the last
        // startListen flag is false, and a failure unregisters the ssrc even if it was registered
        // before.
        speakerUin = uin;
        speakerSsrc = ssrc;
        boolean res = false;
        if (!isMute) {
            Tools.logD("isMute >>>" + isMute);
            cacheSsrcIn(ssrc, uin);
            res = session.startListen(ssrc, sampleRate, codec, false);
            if (!res) {
                cacheSsrcOut(ssrc);
            }
        } else {
            Tools.logD("isMute >>>" + isMute);
            Tracer.w(THIS_FILE, "onListenStartMedia - muted!!!");
        }
        return res;
    }

    public boolean onListenStop(int uin, int ssrc) {
        Tracer.i(THIS_FILE, "onListenStop");
        Message msg = this.timeOutMsgListen;
        // The listen timeout is forgotten only when it refers to this ssrc.
        if (msg != null && msg.arg2 == ssrc) {
            timeOutMsgListen = null;
        }
        boolean res = session.stopListen(ssrc);

        // The stopped pair stays recorded as speaker, so a later onListenStart with the same uin
        // and ssrc is refused.
        speakerUin = uin;
        speakerSsrc = ssrc;

        //Set Listen
        if (EN_STATUS_TALK.LISTENING == talkStatus) {
            talkStatus = EN_STATUS_TALK.IDLE;
        }

        return res;
    }

    public boolean onListenStop(int uin) {
        // Stops whatever stream is currently recorded as the speaker's.
        return onListenStop(uin, speakerSsrc);
    }

    public boolean onPlayStart(int uin, int ssrc) {


        // A repeated pair is only logged; when muted the media start is skipped and false is
        // returned, but playback is still marked as active.
        if (uin != playingUin || ssrc != playingSsrc) {
            playingUin = uin;
            playingSsrc = ssrc;
        } else {
            Tracer.w(THIS_FILE, "onPlayStart. stop bef start !!! uin:" + uin + ", ssrc:" + ssrc);
        }
        boolean res = true;
        if (!isMute) {
            session.onMediaStart();
        } else {
            res = false;
            Tracer.w(THIS_FILE, "onPlayStart >>> is disable!!");
        }
        isAudipPlaying = true;
        return res;
    }

    public boolean onPlayStop(int uin, int ssrc) {
        // Playback is marked stopped before the session is told, and the pair is kept as the last
        // playing stream.
        isAudipPlaying = false;
        session.onMediaStop();
        playingUin = uin;
        playingSsrc = ssrc;
        return true;
    }

    public boolean onStartVideo(int con_ssrc, int con_port) {
        // Uses the address saved by a successful startMeidaSession; before that both are 0.
        return session.onVideoStart(con_ssrc, mediaIp, mediaPort, SipLoginAccountInfo.getUinNum(), con_port, 0);
    }

    public void onStopVideo(int ssrc) {
        session.onVideoStop(ssrc);
    }

    public void setVideoPlay(int con_ssrc, int state) {
        session.setVideoPlay(con_ssrc, state);
    }

    public int getListeningUin() {
        // While audio is playing, the playing stream's ids take precedence over the speaker's.
        return isAudipPlaying ? playingUin : speakerUin;
    }

    public int getListeningSsrc() {
        return isAudipPlaying ? playingSsrc : speakerSsrc;
    }

    public int getPlayingSsrc() {
        return playingSsrc;
    }

    public int getTalkingSsrc() {
        return ownSsrc;
    }

    protected boolean cacheSsrcIn(int ssrc, int uin) {
        // -1 marks an absent key; the callback is registered whenever the ssrc is new or its uin
        // changed, and true reports that.
        int oldUin = cacheSsrc.get(ssrc, -1);
        if (-1 == oldUin || oldUin != uin) {
            cacheSsrc.put(ssrc, uin);
            JNIMediaManager.getInstance().regCallBack(ssrc, this);
            return true;
        }
        return false;
    }

    protected void cacheSsrcOut(int ssrc) {
        // The native callback is removed before the mapping, so events for this ssrc stop being
        // handled here.
        JNIMediaManager.getInstance().unregCallBack(ssrc);
        cacheSsrc.delete(ssrc);
    }

    @Override
    public void onEvent(int event, int ssrc, Object param) {
        String state = "unknowned.";
        Integer uin = cacheSsrc.get(ssrc);
        if (null != uin) {
            boolean missed = false;
            // Release (21) also unregisters the ssrc; play start and stop (8, 9) update playback
            // state and are re-posted on EventBus so subscribers can re-read this object; 10 and
            // 20 are only logged.
            switch (event) {
                case 20:
                    state = "rtp rev stop!";
                    break;

                case 21:
                    state = "rtp rev release!";
                    cacheSsrcOut(ssrc);
                    break;

                case 10:
                    state = "rtp rev start!";
                    break;

                case 8:
                    state = "audio play start!";
                    onPlayStart(uin, ssrc);
                    missed = true;
                    break;

                case 9:
                    state = "audio play stop!";
                    onPlayStop(uin, ssrc);
                    missed = true;
                    break;

                default:
                    break;
            }
            if (missed) {
                EventBus.getDefault().post(this);
            }
            Tracer.i(
                    THIS_FILE,
                    "jni callback >> event:" + state + "(" + event + "), ssrc:" + ssrc + ", uin:" + uin + ", param:" + param
            );
        } else {
            Tracer.w(THIS_FILE, "callback >> not in cache!" + event + ", ssrc:" + ssrc + ", param:" + param);
        }
    }

    public static synchronized int genTalkSsrc(long cid) {
        // The input joins cid, the account uin and the current time; the counter advances on every
        // call even when the hash is used.
        String str = String.format("%d%s%d", cid, SipLoginAccountInfo.getUin(), System.currentTimeMillis());
        int md5 = glbSsrc++;

        try {
            int calc = MD532Bit.calIntMD5(str);
            // A zero hash or an exception falls back to the counter value taken before the
            // increment: with glbSsrc at 1 a failure returns 1 and leaves glbSsrc at 2.
            if (0 != calc) {
                md5 = calc;
            } else {
                Tracer.e(THIS_FILE, "calIntMD5 - err! md5:" + calc);
            }
        } catch (Exception e) {
            Tracer.e(THIS_FILE, "genTalkSsrc - err!!! exp:" + e.toString());
            Tracer.debugException(e);
        }
        Tracer.d(THIS_FILE, "genTalkSsrc - str:" + str + ", ssrc:" + md5 + ", glbSsrc:" + glbSsrc);
        return md5;
    }

    public void stopListen(int ssrc) {

        Tracer.i("wode", "stopListen");
        // Acts only on cached ssrcs; it does not call session.stopListen but marks playback
        // stopped and notifies EventBus subscribers.
        int uin = cacheSsrc.get(ssrc, -1);
        if (-1 != uin) {
            onPlayStop(uin, ssrc);
            EventBus.getDefault().post(this);
        }

    }

    @Override
    public Serializable getSerializable() {
        // The callback interface receives this same instance as its Serializable.
        return this;
    }
}
