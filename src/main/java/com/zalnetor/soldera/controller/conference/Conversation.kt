/*
 * Tracks one call with the remote uin as a state machine over ConversationStatus, together with
 * its timestamps, error code and missed flag. Outgoing calls move DIALING to CALLING through
 * startCall and onCalling. Incoming calls move INCOMING to ACCEPTING through onIncoming or
 * onGroupCallIncoming and then startAccept. Either path reaches CONNECTED through onConnected.
 * Every close path ends in onClosed, which sets CLOSED, stops media session listening and asks
 * ConferencesHolder to rejoin the group. Status changes lock mObj, while the timeout Message
 * fields are also guarded by the object's own monitor in the @Synchronized methods. Timeout
 * messages are posted to a caller-supplied Handler with this Conversation as obj, so they can
 * later be matched or removed.
 */
package com.zalnetor.soldera.controller.conference

import android.content.Context
import android.os.Handler
import android.os.Message
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.soldera.controller.data.GroupsHodler
import com.zalnetor.soldera.controller.data.SoundManager
import com.zalnetor.soldera.controller.media.SoldeRaMediaSession
import com.zalnetor.soldera.database.entity.CompanyMember
import com.zenbeza.tracer.Tracer

/**
 * isGroupCall only seeds isInGroupCall; nothing in this class changes it afterwards.
 */
class Conversation(@JvmField val uin: Long, isGroupCall: Boolean = false) {

    /**
     * CLOSED is both the initial and the final state. CLOSING is set only by startClose, which
     * moves on to CLOSED straight away.
     */
    enum class ConversationStatus {
        DIALING, CALLING, INCOMING, ACCEPTING, CONNECTED, CLOSING, CLOSED
    }

    /*local info
     */
    private val mObj = Any()
    var isInGroupCall = false
        private set
    // remote info
    protected var codecOther: Int = 0
    protected var sampleRateOther: Int = 0

    /* call info ----------
     */
    private var _userInfo: CompanyMember? = null
    /*
     * 来回调用切换的情况下，只要state = "INCOMING"的，后面都切成true
     */
    var isIncall: Boolean = false
        private set
    var callStart: Long = 0
    private var callConnected: Long = 0
    private var callStop: Long = 0
    var isMissed: Boolean = false
    var errCode: Int = 0

    var convStatus = ConversationStatus.CLOSED
        private set
    var isAutoAnswer: Boolean = false
    private var mGroupVedioCallType: Int = 0
    var isLoged: Boolean = false
        private set

    /**
     * Along the outgoing path this stays false, since startCall clears isIncall and the status is
     * never INCOMING there. For an incoming call it stays true past INCOMING until the next
     * resetStatus.
     */
    val isInCallState: Boolean
        get() = isIncall || isRinging

    val isInCall: Boolean
        get() = isIncall || isRinging

    val isOutGoing: Boolean
        get() = ConversationStatus.CALLING == convStatus

    /**
     * True from DIALING through CONNECTED, including ACCEPTING.
     */
    val isValid: Boolean
        get() = ConversationStatus.CLOSING != convStatus &&
                ConversationStatus.CLOSED != convStatus

    /**
     * The gap between callStop and callConnected, clamped at zero. For example, connected at 5000
     * and stopped at 65000 gives 60000. A stop still at 0 after connecting at 5000 gives -5000,
     * which is returned as 0.
     */
    val duration: Long
        get() {
            val diff = callStop - callConnected
            return if (diff < 0) {
                0
            } else diff
        }

    // pending delayed timeout messages
    @JvmField
    var timeOutMsgOutGoing: Message? = null
    @JvmField
    var timeOutMsgInComing: Message? = null

    val isConnected: Boolean
        get() = ConversationStatus.CONNECTED == convStatus

    val isRinging: Boolean
        get() = ConversationStatus.INCOMING == convStatus

    init {
        isInGroupCall = isGroupCall
    }


    fun getCallConnected(): Long {
        return this.callConnected
    }

    fun setCallConnected(callConnected: Long) {
        this.callConnected = callConnected
    }

    fun setGroupVedioCallType(mGroupVedioCallType: Int) {
        this.mGroupVedioCallType = mGroupVedioCallType
    }

    /**
     * Forces CLOSED without stopping the media session or running the onClosed bookkeeping.
     */
    fun release() {
        synchronized(mObj) {
            convStatus = ConversationStatus.CLOSED
            timeOutMsgOutGoing = null
            timeOutMsgInComing = null
        }
        Tracer.d(THIS_FILE, "release done.")
    }

    /**
     * Clears per-call bookkeeping so a reused Conversation starts its next call from zero.
     */
    private fun resetStatus() {
        isIncall = false
        isMissed = false
        isLoged = false
        errCode = 0
        callStart = 0
        callConnected = 0
        callStop = 0
    }

    /**
     * Caches the first non-null lookup; a null result is looked up again on the next call.
     */
    fun getUserInfo(context: Context?): CompanyMember? {
        if (_userInfo == null) {
            _userInfo = GroupsHodler.getCompanyMember(uin)
        }
        return _userInfo
    }

    /**
     * Returns an empty string when there is no member or the member has no phone.
     */
    fun getRemoteContact(context: Context?): String? {
        var rk: String? = ""
        val info = getUserInfo(context)
        if (info != null) {
            val phone = info.phone
            if (null != phone) {
                rk = phone
            }
        }
        return rk
    }

    fun getConversationStatus(): ConversationStatus {
        return convStatus
    }

    /**
     * True only while CALLING and only when msg equals the stored message, so a delivered message
     * can be checked against the timeout still pending.
     */
    fun isOutGoingTimeOut(msg: Message?): Boolean {
        if (isValid && isOutGoing) {
            val outGoing = timeOutMsgOutGoing
            if (null != outGoing) {
                return outGoing == msg
            }
        }
        return false
    }

    fun isInComingTimeOut(msg: Message?): Boolean {
        if (isValid && isRinging) {
            val inComing = timeOutMsgInComing
            if (null != inComing) {
                return inComing == msg
            }
        }
        return false
    }

    @Synchronized
    fun setTimeOutOutGoing(handler: Handler, timeId: Int, delay: Int) {
        timeOutMsgOutGoing = setTimeOut(handler, timeId, delay, timeOutMsgOutGoing)
        Tracer.i(THIS_FILE, "setTimeOut imcoming delay:" + delay + ", obj:" + this)
    }

    @Synchronized
    fun setTimeOutInComing(handler: Handler, timeId: Int, delay: Int) {
        timeOutMsgInComing = setTimeOut(handler, timeId, delay, timeOutMsgInComing)
        Tracer.i(THIS_FILE, "setTimeOut outgoing delay:" + delay + ", obj:" + this)
    }

    /**
     * If a message is already pending it is returned unchanged and nothing is posted, so a
     * repeated call does not restart the timer. Otherwise a message with what = timeId and obj =
     * this is posted after delay milliseconds.
     */
    private fun setTimeOut(handler: Handler, timeId: Int, delay: Int, msg: Message?): Message {
        if (null != msg) {
            return msg
        }
        val newMsg = handler.obtainMessage(timeId, this)
        handler.sendMessageDelayed(newMsg, delay.toLong())
        return newMsg
    }

    /**
     * removeMessages(timeId, this) drops every queued message with that what and this Conversation
     * as obj. It runs only if a timeout was recorded.
     */
    @Synchronized
    fun stopTimeOutOutGoing(handler: Handler, timeId: Int) {
        if (null != timeOutMsgOutGoing) {
            handler.removeMessages(timeId, this)
            timeOutMsgOutGoing = null
            Tracer.i(THIS_FILE, "stop outgoing auto stop timer !! uin- $uin")
        }
    }

    @Synchronized
    fun stopTimeOutInComing(handler: Handler, timeId: Int) {
        if (null != timeOutMsgInComing) {
            handler.removeMessages(timeId, this)
            timeOutMsgInComing = null
            Tracer.i(THIS_FILE, "stop incoming auto refuse timer !! uin- $uin")
        }
    }

    /**
     * Always succeeds: clears the outgoing timeout reference and all per-call bookkeeping before
     * dialing.
     */
    fun startCall(): Boolean {
        synchronized(mObj) {
            convStatus = ConversationStatus.DIALING
            timeOutMsgOutGoing = null
            resetStatus()
        }
        return true
    }

    /**
     * Only in DIALING does this open the listening session. If context is null or
     * startSessionListen returns 0 or less, it returns false and stays DIALING. In any other
     * status it skips the session and returns true. The sound manager is notified outside the
     * lock.
     */
    fun onCalling(context: Context?, ip: Int, port: Int): Boolean {
        synchronized(mObj) {
            if (ConversationStatus.DIALING == convStatus) {
                if (context == null || SoldeRaMediaSession.startSessionListen(context, ip, port, uin, 0) <= 0) {
                    return false
                }
                convStatus = ConversationStatus.CALLING
            }
        }
        KLog.e("那里开始的循环")
        SoundManager.getInstance(context).onMediaPlayStatusChanged()

        return true
    }

    /**
     * Closes only from DIALING, and does so without going through onClosed. errCode is recorded in
     * every status.
     */
    fun onCallFailed(error: Int): Boolean {
        synchronized(mObj) {
            if (ConversationStatus.DIALING == convStatus) {
                convStatus = ConversationStatus.CLOSED
            }
            errCode = error
        }

        return true
    }

    /**
     * Bookkeeping is reset and isIncall set before the session is started. A failed start
     * therefore returns false with the status unchanged but isIncall already true.
     */
    fun onIncoming(context: Context?, ip: Int, port: Int, sampleRate: Int, codec: Int): Boolean {
        synchronized(mObj) {
            sampleRateOther = sampleRate
            codecOther = codec
            timeOutMsgInComing = null
            resetStatus()
            isIncall = true
            if (context == null || SoldeRaMediaSession.startSessionListen(context, ip, port, uin, 0) <= 0) {
                return false
            }
            convStatus = ConversationStatus.INCOMING
        }

        KLog.e("那里开始的循环")
        SoundManager.getInstance(context).onMediaPlayStatusChanged()

        return true
    }

    /**
     * Same as onIncoming but opens no listening session and cannot fail.
     */
    fun onGroupCallIncoming(context: Context?, sampleRate: Int, codec: Int): Boolean {
        synchronized(mObj) {
            sampleRateOther = sampleRate
            codecOther = codec
            timeOutMsgInComing = null
            resetStatus()
            isIncall = true
            convStatus = ConversationStatus.INCOMING
        }

        KLog.e("那里开始的循环")
        SoundManager.getInstance(context).onMediaPlayStatusChanged()

        return true
    }

    fun startAccept(): Boolean {
        synchronized(mObj) {
            if (isRinging) {
                convStatus = ConversationStatus.ACCEPTING
            } else {
                return false
            }
        }
        return true
    }

    /**
     * Acts only in ACCEPTING, otherwise it returns false. A closing failure clears missed and
     * closes; onClosed's own lock on mObj does not block because JVM monitors are reentrant. Any
     * other failure drops back to INCOMING so the call can be accepted again.
     */
    fun onAcceptFailed(isClosed: Boolean, error: Int): Boolean {
        synchronized(mObj) {
            if (ConversationStatus.ACCEPTING == convStatus) {
                if (isClosed) {
                    isMissed = false // clear missed flag
                    return onClosed(error)
                } else {
                    convStatus = ConversationStatus.INCOMING
                    errCode = error
                    return true
                }
            }
        }

        return false
    }

    /**
     * A timeout-driven refusal marks the call missed. Only a ringing call can be refused, and
     * refusal closes through startClose.
     */
    fun startRefuse(timeout: Boolean): Boolean {
        synchronized(mObj) {
            if (isRinging) {
                isMissed = timeout
            } else {
                return false
            }
        }
        return startClose()
    }

    fun onRefused(success: Boolean): Boolean {
        // terminate call stream
        return onClosedOk()
    }

    /**
     * Both timeout references are cleared even when the call is no longer valid and false is
     * returned.
     */
    fun onConnected(): Boolean {
        synchronized(mObj) {
            timeOutMsgOutGoing = null
            timeOutMsgInComing = null
            if (isValid) {
                convStatus = ConversationStatus.CONNECTED
            } else {
                return false
            }
        }
        return true
    }

    /**
     * CLOSING is visible only until onClosedOk, which runs at once and sets CLOSED.
     */
    fun startClose(): Boolean {
        synchronized(mObj) {
            convStatus = ConversationStatus.CLOSING
        }

        onClosedOk()
        return true
    }

    /**
     * Only the first close stamps callStop, so a later close keeps the original end time for
     * duration. Every close then stops the media session and triggers the group rejoin, whatever
     * the error.
     */
    fun onClosed(error: Int): Boolean {
        // terminate call stream

        if (0L == callStop) {
            callStop = System.currentTimeMillis()
        }

        synchronized(mObj) {
            convStatus = ConversationStatus.CLOSED
            errCode = error
        }

        SoldeRaMediaSession.stopSessionListen()

        KLog.e("只要挂断了，就重新进群")

        ConferencesHolder.hangUpStartJoinGroup()

        return true
    }

    fun onClosedOk(): Boolean {
        return onClosed(0)
    }

    /**
     * Acts only while CLOSING; otherwise it returns false and changes nothing.
     */
    fun onClosedTimeout(error: Int): Boolean {
        if (ConversationStatus.CLOSING != convStatus) {
            return false
        }
        return onClosed(error)
    }

    /**
     * A remote hang-up before the call is accepted marks it missed.
     */
    fun onClosedPassive(error: Int): Boolean {
        if (isRinging) {
            isMissed = true
        }

        return onClosed(error)
    }

    companion object {

        private val THIS_FILE = "Conversation"
    }
}
