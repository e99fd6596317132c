/*
 * Wraps the native SoldeRa media library as one process-wide object. It opens listen sessions on a
 * media IP and port, pushes the local microphone stream, and plays local audio files. The session
 * state lives in shared fields: the current session ID, the list of opened listen IDs, the media
 * address, the target ID and three speaking flags. startSessionListen fills these fields, and
 * stopSessionListen or unloadLibrary resets them. startTalking reads mediaIp, mediaPort and
 * mediaType, so a listen must be started first. Native callbacks arrive through the Observer
 * overrides, are relaunched on a main-thread coroutine scope, and speaking changes are broadcast
 * on EventBus as SpeakingStateUpdateEvent.
 */
package com.zalnetor.soldera.controller.media

import android.content.Context
import android.os.Build
import android.util.Log
import com.soldera.SoldeRa
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.eventbusbean.SpeakingStateUpdateEvent
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.soldera.R
import com.zalnetor.soldera.blu.SPPBluetooth2Controller
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo
import com.zalnetor.soldera.controller.conference.ConferencesHolder
import com.zalnetor.soldera.controller.data.SoundManager
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zenbeza.filemgr.DirectoryManager
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 与JNI交互的接口
 */
object SoldeRaMediaSession : SoldeRa.Observer {
    const val TAG = "SoldeRaMediaSession"
    @JvmField
    internal var mediaType = MediaType.MEDIATYPE_CONFERENCE
    /**
     * Holds every ID returned by a successful startMediaListen. startSessionListen stops and
     * clears earlier IDs first, so after it runs the list holds at most one entry.
     */
    private var listCurrentSessionId = ArrayList<Int>()

    //JNI接入的IP。
    private var mediaIp = 0

    //JNI接入的端口。
    private var mediaPort = 0

    //目标ID
    private var dstId: Long = 0

    //是否有其他人在说话
    @JvmField
    internal var isOtherSpeaking = false

    //是否在播放本地音频文件
    @JvmField
    internal var isLocalPlaying = false

    /**
     * Set true only when createPushStream returns 0, and cleared by stopTalking. isPlay and
     * stopSessionListen read it.
     */
    @JvmField
    internal var isMySelfSpeaking = false

    //当前会话ID
    @JvmField
    internal var currentSessionId = 0

    /**
     * Holds the delayed AT-stop job for TD devices, so that a later soundChannelSettings call can
     * cancel a stop that is still pending.
     */
    private var bluetoothJob: Job? = null

    /**
     * SupervisorJob keeps one failing child from cancelling the others. unloadLibrary only cancels
     * the children, so the scope stays usable after a later initial call.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob()) // 创建主作用域

    private const val TIMEOUT_SPEAKING: Long = 60_000 // 60秒超时
    /**
     * Holds the job that startTalking launches with SoldeRaMediaSessionDelayedDeviceCloseTask.
     * stopTalking cancels it.
     */
    private var speakingStateJob: Job? = null

    //判断当前是否有人在说话
    fun isPlay(): Boolean {
        KLog.e("当前正在说话/当前接听说话")
        return isMySelfSpeaking || isOtherSpeaking
    }

    /**
     * 判断自己是否在说话
     */
    fun isMySpeaking(): Boolean {
        return isMySelfSpeaking
    }

    fun getMediaType(): Int {
        return mediaType
    }

    /**
     * SDK初始化
     * @param context
     */
    fun initial(context: Context) {
        SoldeRa.loadLibrary(true, null)
        // Registering this object routes the native callbacks to the overrides at the end of this
        // object.
        SoldeRa.setObserver(this@SoldeRaMediaSession)
        KLog.e("初始化成功")
    }

    /**
     * 卸载SDK
     */
    fun unloadLibrary() {
        // The native library is unloaded first, then pending coroutines are cancelled and every
        // shared field goes back to its default.
        SoldeRa.unloadLibrary()
        listCurrentSessionId.clear()
        speakingStateJob?.cancel()
        bluetoothJob?.cancel()
        scope.coroutineContext.cancelChildren()
        currentSessionId = 0
        mediaIp = 0
        mediaPort = 0
        dstId = 0
        isOtherSpeaking = false
        isLocalPlaying = false
        isMySelfSpeaking = false
    }

    /**
     * 设置录音保存路径
     */
    private fun setRecordSavePathUseDocuments(context: Context) {
        // The path uses mediaType and dstId, so this call must come after startSessionListen has
        // assigned them.
        val path = getMediaPath(context, mediaType, SipLoginAccountInfo.getUinNum().toLong(), dstId)
        SoldeRa.setRecordSavePath(path)
        Log.d(TAG, "录音保存路径设置为: $path")
    }

    /**
     * 开始会话监听（提供监听会话）
     *
     * @param mediaIpStr
     * @param mediaPortStr
     * @param dstId
     * @return 成功返回当前会话ID，失败返回错误码
     */
    fun startSessionListen(context: Context, mediaIpStr: Int, mediaPortStr: Int, dstId: Long, mediaType: Int): Int {
        // stopSessionListen zeroes mediaIp, mediaPort and dstId, so it has to run before the new
        // values are stored; otherwise they would be wiped.
        stopSessionListen()
        this.mediaType = mediaType
        this.dstId = dstId
        mediaIp = mediaIpStr
        mediaPort = mediaPortStr
        KLog.d("会话监听参数 IP=$mediaIpStr Port=$mediaPortStr mediaType=$mediaType dstId=$dstId")
        // A zero IP or port returns -1 without calling native code, and the fields keep the values
        // just stored.
        if (mediaIp == 0 || mediaPort == 0) {
            KLog.e(TAG, "会话监听参数错误 IP=$mediaIp Port=$mediaPort")
            return -1
        }
        setRecordSavePathUseDocuments(context)
        val mediaListenParam = SoldeRa.MediaListenParam()
        //辨识身份使用
        mediaListenParam.sendId = SipLoginAccountInfo.getUinNum().toLong()
        mediaListenParam.mediaIp = longToIP(mediaIp)
        mediaListenParam.mediaPort = mediaPort
        val errCode = SoldeRa.startMediaListen(mediaListenParam)
        // A positive result is the new session ID. Zero or a negative code is returned unchanged,
        // and nothing is recorded.
        if (errCode > 0) {
            currentSessionId = errCode
            listCurrentSessionId.add(currentSessionId)
            KLog.d(TAG, "开启会话监听成功 sessionId =$currentSessionId")
        } else {
            KLog.e(TAG, "开启会话监听失败 errCode=$errCode")
        }
        return errCode
    }


    /**
     * 取消所有监听会话
     */
    fun stopSessionListen() {
        KLog.d(TAG, "停止会话监听listCurrentSessionId大小${listCurrentSessionId.size}")
        // The stop event posted by stopTalking still carries the old currentSessionId, because the
        // ID is only reset further down.
        if (isMySelfSpeaking) {
            stopTalking()
        }
        if (listCurrentSessionId.size != 0) {
            listCurrentSessionId.forEach { id ->
                KLog.e("所有取消的监听ID=$id")
                SoldeRa.stopMediaListen(id)
            }
        }
        listCurrentSessionId.clear()
        currentSessionId = 0
        mediaIp = 0
        mediaPort = 0
        dstId = 0
        // isLocalPlaying is left as it is, so local file playback survives a stop of the listens.
        isOtherSpeaking = false
    }

    /**
     * 开始说话，需要判断有没有人在说话 isOtherSpeaking
     */
    fun startTalking(recvId: Long): Boolean {
        // Local playback is stopped before pushing, which also sends the Bluetooth stop command if
        // that playback had started.
        if (isLocalPlaying) {
            stopPlayLocalAudioFile()
        }
        KLog.e("当前的监听ID=$currentSessionId")
        KLog.d(TAG, "开始说话 mediaIp=$mediaIp")
        val recvType: Int
        val enableBid: Boolean
        // P2P uses recvType 0 with enableBid true. Conference, group call and any unknown type all
        // use recvType 1 with enableBid false.
        when (mediaType) {
            MediaType.MEDIATYPE_P2P -> {
                recvType = 0
                enableBid = true
            }

            MediaType.MEDIATYPE_GROUPCALL -> {
                recvType = 1
                enableBid = false
            }

            MediaType.MEDIATYPE_CONFERENCE -> {
                recvType = 1
                enableBid = false
            }

            else -> {
                recvType = 1
                enableBid = false
            }
        }
        val pushStreamParam = SoldeRa.PushStreamParam()
        //辨识身份使用
        pushStreamParam.sendId = SipLoginAccountInfo.getUinNum().toLong()
        pushStreamParam.recvType = recvType
        pushStreamParam.recvId = recvId
        pushStreamParam.enableBid = enableBid
        pushStreamParam.mediaIp = longToIP(mediaIp)
        pushStreamParam.mediaPort = mediaPort
        // When another speaker is flagged, createPushStream is never called. stopTalking still
        // posts a state-0 event and stops any push.
        if (isOtherSpeaking) {
            KLog.e("JNI", "别人正在讲话")
            stopTalking()
            return false
        }
        val errCode = SoldeRa.createPushStream(pushStreamParam)

        // 调试日志
        Log.d(TAG, "返回码=$errCode")
        val errorDescription = SoldeRa.getErrorDescription(errCode)
        // Runs whatever errCode is, so the sound manager is notified even when the push fails.
        SoundManager.notifyMediaPlayStatusChanged()//开始说话
        KLog.d(TAG, "开始说话结果=$errorDescription")
        KLog.d(TAG, "SelfSpeaking=$isMySelfSpeaking, OtherSpeaking=$isOtherSpeaking")

        // Only 0 marks success. -1098 gets the same stopTalking cleanup as the isOtherSpeaking
        // case, and any other code returns false with no cleanup.
        if (errCode == 0) {
            isMySelfSpeaking = true
            val speakingEvent =
                SpeakingStateUpdateEvent(
                    currentSessionId,
                    1,
                    SipLoginAccountInfo.getUinNum().toLong(),
                    mediaType
                )
            KLog.e("广播的数据" + speakingEvent)
            // The job is stored before the state-1 event is posted, so a stopTalking triggered by
            // a subscriber can already cancel it.
            speakingStateJob = scope.launch(block = SoldeRaMediaSessionDelayedDeviceCloseTask())
            EventBus.getDefault().post(speakingEvent)
            return true
        } else if (errCode == -1098) {
            KLog.e("有人在说话")
            stopTalking()
        }
        return false
    }

    /**
     * 结束说话
     */
    fun stopTalking(): Boolean {
        KLog.d(TAG, "===停止说话===")
        // Runs unconditionally and always returns true. startTalking also calls it on failure
        // paths, when nothing was pushed.
        isMySelfSpeaking = false
        speakingStateJob?.cancel()

        // State 0 marks the end of speaking, matching the 1 that startTalking posts. The sender ID
        // is the logged-in account.
        EventBus.getDefault().post(
            SpeakingStateUpdateEvent(
                currentSessionId,
                0,
                SipLoginAccountInfo.getUinNum().toLong(),
                mediaType
            )
        )
        SoldeRa.stopPushStream()
        //停止说话，默认关闭悬浮窗显示
        EventBus.getDefault().post(EventBusToKen("FloatingViewEvent", false))
        KLog.e("那里开始的循环")
        SoundManager.notifyMediaPlayStatusChanged(100)//停止说话
        return true
    }

    /**
     * 播放本地音频文件
     *
     * @param path 文件绝对路径
     */
    fun startPlayLocalAudioFile(path: String) {
        KLog.d(TAG, "播放本地音频文件名 =$path")
        // 检查文件是否存在
        val file = File(path)
        // A missing file is only logged. isLocalPlaying stays unchanged.
        if (!file.exists()) {
            KLog.e(TAG, "未找到本地音频文件: $file")
            return
        }
        //当前有人在说话
        if (isPlay()) {
            ToastUtils.showShort(R.string.str_talk_status_listening)
            return
        }
        // 调用native方法播放
        val errCode = SoldeRa.playLocalAudioFile(path, false)
        // Only a return code of 0 counts as playing, and only then is the Bluetooth channel
        // switched.
        isLocalPlaying = errCode == 0
        if (isLocalPlaying) {
            KLog.e("播放本地音频成功")
            //根据蓝牙设备通过AT指令设置声道
            soundChannelSettings(true)
        } else {
            KLog.e(TAG, "播放失败: ${SoldeRa.getErrorDescription(errCode)}")
        }
    }

    /**
     * 停止本地音频文件播放
     */
    fun stopPlayLocalAudioFile() {
        KLog.d(TAG, "停止本地文件播放")
        // The native stop is always called. The AT stop command is only sent if a start was sent
        // earlier, keeping start and stop paired.
        SoldeRa.stopLocalAudioFile()
        if (isLocalPlaying) {
            KLog.e("发送结束AT指令")
            soundChannelSettings(false)
        }
        isLocalPlaying = false
    }

    /**
     * 设置麦克风是否静音
     *
     * @param isMute
     */
    fun setMute(isMute: Boolean) {
        SoldeRa.setAudioIsMute(isMute)
    }

    /**
     * 获取录音路径
     */
    private fun getMediaPath(context: Context, type: Int, srcId: Long, dstId: Long): String {
        // type and dstId are joined with no separator. srcId 1001, type 1 and dstId 2005 give
        // "<base>/1001/12005".
        val path = String.format(
            "%s/%s/%d%d",
            DirectoryManager.getBaseDir(context, "media_cache"),
            srcId,
            type,
            dstId
        )
        DirectoryManager.MakeDir(path)
        return path
    }

    /**
     * 获取日志存放路径
     */
    private fun getLogPath(context: Context): String {
        // Returns "<base>/log" after creating the directory.
        val baseDir = DirectoryManager.getBaseDir(context, "log_cache")
        val path = String.format("%s/log", baseDir)
        DirectoryManager.MakeDir(path)
        KLog.e("打印下日志存放的路径$baseDir")
        return path
    }

    /**
     * 将整型IP转换为点分十进制字符串（低字节在前）
     */
    fun longToIP(longIp: Int): String {
        // The low byte comes first. 0x0100A8C0 gives 192.168.0.1. Because ushr fills with zeros, a
        // negative Int still yields a top octet from 0 to 255.
        val sb = StringBuffer()
        sb.append(longIp and 0xFF).append(".")
            .append(longIp and 0xFFFF ushr 8).append(".")
            .append(longIp and 0xFFFFFF ushr 16).append(".")
            .append(longIp ushr 24)
        return sb.toString()
    }

    override fun onSpeakingStateUpdate(
        listenId: Int,
        state: Int,
        speakerId: Long,
        recvType: Int
    ) {
        // Each native callback is relaunched on the Main scope, so the handling runs on the main
        // thread.
        scope.launch(block = SoldeRaMediaSessionSpeakingStateUpdateTask(listenId, state, speakerId, recvType))
    }

    override fun onReceivingNotify(listenId: Int, speakerId: Long) {
        scope.launch {
            KLog.e("onReceivingNotify接收到的listenId=$listenId speakerId=$speakerId")
        }
    }

    override fun onLocalCurrentPushing() {
        scope.launch {
            KLog.e("本地推流状态")
        }
    }

    override fun onHeartbeatTimeout(listenId: Int) {
        scope.launch {
            KLog.e("onHeartbeatTimeout接收到的listenId=$listenId")
            // currentSessionId is read when the coroutine runs, and timeouts for any other listen
            // ID are ignored. P2P and group call hang up, conference rejoins through
            // ConferencesHolder, and other types do nothing.
            if (listenId == currentSessionId) {
                when (mediaType) {
                    MediaType.MEDIATYPE_P2P -> {
                        KLog.e("点对点超时，挂断当前会话")
                        PTTClient.getInstance().conversationsManager().hangUp()
                        ToastUtils.showShort("超时挂断")
                    }

                    MediaType.MEDIATYPE_CONFERENCE -> {
                        KLog.e("群组超时重新进群")
                        ConferencesHolder.onMediaConnTimeOut()
                    }

                    MediaType.MEDIATYPE_GROUPCALL -> {
                        KLog.e("临时群呼超时，挂断当前会话")
                        PTTClient.getInstance().conversationsManager().hangUp()
                        ToastUtils.showShort("超时挂断")
                    }
                }
            }
        }
    }

    override fun onRecordDone(listenId: Int, saveFile: String, durationMs: Long, speaker: Long, recvType: Int) {
        // recvType is dropped, and the task receives the file, the duration, the speaker and the
        // listen ID.
        scope.launch(block = SoldeRaMediaSessionRecordDonePublishTask(saveFile, durationMs, speaker, listenId))
    }

    override fun onVolumeChange(dp: Int) {
        scope.launch(block = SoldeRaMediaSessionMicVolumePublishTask(dp))
    }


    /**
     * 声道设置
     */
    internal fun soundChannelSettings(isStart: Boolean) {
        // Only BL2, TD and MIC devices get an AT+MPTT command. BL2 on Android 14 (API 34) and
        // later also enables SCO first.
        if (SoundManager.mBluetoothState == SoundManager.BluetoothDeviceState.BL2 || SoundManager.mBluetoothState == SoundManager.BluetoothDeviceState.TD || SoundManager.mBluetoothState == SoundManager.BluetoothDeviceState.MIC) {
            if (SoundManager.mBluetoothState == SoundManager.BluetoothDeviceState.BL2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    SoundManager.getInstance(Utils.getContext()).setSco()
                }
            }
            val sendMsgService = if (isStart) "AT+MPTT=1" else {
                "AT+MPTT=0"
            }
            // On TD, a start is sent at once, while a stop runs as a delayed task on IO.
            // Cancelling the previous job first means a quick restart discards a stop that is
            // still pending.
            if (SoundManager.mBluetoothState == SoundManager.BluetoothDeviceState.TD) {
                bluetoothJob?.cancel() // 取消之前的任务
                if (isStart) {
                    SPPBluetooth2Controller.getInstance().sendData(sendMsgService)
                } else {
                    bluetoothJob = scope.launch(
                        Dispatchers.IO,
                        block = SoldeRaMediaSessionDelayedAtCommandTask(sendMsgService)
                    )
                }
            } else {
                SPPBluetooth2Controller.getInstance().sendData(sendMsgService)
            }
        }
        // Every state except BL2, including states with no Bluetooth device, reapplies the media
        // settings.
        if (SoundManager.mBluetoothState != SoundManager.BluetoothDeviceState.BL2) {
            SoundManager.getInstance(Utils.getContext()).applyMeidaSetting()
        }
        SoundManager.getInstance(Utils.getContext()).setMusicState(isStart)
    }

    /**
     * 媒体类型
     */
    object MediaType {
        /**
         * Callers must pass these values as mediaType. Any other value falls into the default
         * branches in startTalking and is ignored on heartbeat timeout.
         */
        const val MEDIATYPE_P2P = 0 // 个人
        const val MEDIATYPE_CONFERENCE = 1
        const val MEDIATYPE_GROUPCALL = 2
    }

}
