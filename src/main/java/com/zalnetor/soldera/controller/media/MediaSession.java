/*
 * Wraps one audio session on a media server: reinseSession creates its native handle through
 * MediaOp, and endSession tears it down. Speak and listen streams are opened on that handle, one
 * of each at a time, tracked by their ssrc and transport handle, and starting to speak stops any
 * listen stream. A static counter gives each new instance its id, and a static count of speaking
 * streams across all sessions backs getTalkStatus. A main-looper Handler carries delayed speak
 * stops, which startSpeak cancels when the same ssrc resumes. Cached recordings live in per-user,
 * per-type, per-peer directories built by getMediaPath.
 */
package com.zalnetor.soldera.controller.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zalnetor.soldera.controller.data.SoundManager;
import com.zalnetor.soldera.global.Tools;
import com.zenbeza.filemgr.DirectoryManager;
import com.zenbeza.tracer.Tracer;

/**
 * 封装音频会话
 */
public class MediaSession {
	private static final String THIS_FILE = "MediaSession";

	public static class MediaType {
		public static final int MEDIATYPE_P2P = 0; // p2p通话
		public static final int MEDIATYPE_CONFERENCE = 1; // 会议组电话
		public static final int MEDIATYPE_GROUPCALL = 2; // 群呼电话
	}

	public static class MediaState {
		public final static int NONE = 0; // 没有媒体
		public final static int ACTIVE = 1; // 有媒体
		public final static int LOCAL_HOLD = 2; // 本地hold
		public final static int REMOTE_HOLD = 3; // 远端hold
		public final static int ERROR = 4; // 错误

		private MediaState() {
		}
	}

	public static final int INVALID_SESSION_ID = 0x0;

	/**
	 * Number of speak streams started with counting on, across all sessions; stopSpeak decrements
	 * it but never below zero.
	 */
	private static int globalTalkStatus = 0;

	/**
	 * Raised once per construction to give each instance its sId; initial() sets it back to 0, so
	 * ids start again at 1.
	 */
	private static long sessionId = 0; // 会话id计数

	/**
	 * Runs on the main thread; a delayed-stop message carries the session in obj and the ssrc in
	 * arg1.
	 */
	private static final Handler mHandler = new Handler(
			Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			MediaSession tmp = (MediaSession) msg.obj;
			if (msg.what == Handle_Msg_DelayStopSpeak) {
				if (null != tmp) {
					int ssrc = msg.arg1;
					tmp.stopSpeak(ssrc);
				}
			}

		}

	};

	private static final int Handle_Msg_DelayStopSpeak = 1;

	private int mediaType = 0; // 媒体类型
	/**
	 * Assigned when the object is built, so ids follow construction order.
	 */
	private long sId = ++sessionId; // 会话id
	private int mediaIp = 0; // 媒体服务器地址
	private int mediaPort = 0; // 媒体服务器端口
	private String rootDir = null; // 工作目录

	/**
	 * Keeps the last ssrc even after the stream stops; startSpeak uses that to refuse a restart
	 * with the same ssrc.
	 */
	private int ssrcSpeak = 0; // 发言ssrc
	private int ssrcListen = 0; // 收听ssrc
	/**
	 * Chosen by startListen; stopListen calls native stop and release only when it is true.
	 */
	private boolean isListenGrab = false;
	protected int mediaStatus = MediaState.NONE; // 媒体状态
	private long handle = 0; // 引擎指针
	private int transHandleSpeak = 0; // 发言媒体指针
	private int transHandleListen = 0; // 收听媒体指针
	private long dstId;

	public MediaSession(int mediaType, long dstId) {
		this.mediaType = mediaType;
		this.dstId = dstId;
	}

	public static void initial() {
		// Resetting the id counter means sessions created afterwards can reuse ids of earlier
		// ones.
		sessionId = 0;
		globalTalkStatus = 0;
	}

	public static void release() {
		globalTalkStatus = 0;
		// Drops every pending delayed speak stop, for any session.
		mHandler.removeMessages(Handle_Msg_DelayStopSpeak);
	}

	public boolean isReady() {
		Tracer.i(THIS_FILE, "isReady" + " -- sId:" + sId + ", handle:"
				+ handle);
		return (0 != handle);
	}

	public int getMediaStatus() {
		return mediaStatus;
	}

	public String getMediaDirName(Context context) {
		return getMediaPath(context, this.mediaType, SipLoginAccountInfo.getUinNum(), dstId);
	}

	/**
	 * 建立或重新建立会话
	 * 
	 * @param ip
	 *            会话服务器地址
	 * @param port
	 *            会话服务器端口
	 * @param dir
	 *            工作目录
	 * @return
	 */
	public boolean reinseSession(int ip, int port, String dir) {
		// Any existing handle is ended first, whether or not the address matches; a matching
		// address changes only the log message.
		if (0 != handle) {
			if (mediaIp == ip && mediaPort == port) {
				Tracer.w(THIS_FILE, "reinseSession" + " -- reopen handle:"
						+ handle);
				endSession();
			} else {
				endSession();
			}
		}

		// Only P2P sessions ask for the encrypted flow.
		handle = MediaOp.raiseSession(sId, SipLoginAccountInfo.getUinNum(), ip, port, dir,
				(MediaType.MEDIATYPE_P2P == mediaType) ? true : false);
		// On failure the handle is 0 and the previous address and directory are left as they were.
		if (0 != handle) {
			mediaIp = ip;
			mediaPort = port;
			rootDir = dir;
		}

		Tracer.i(THIS_FILE, "reinseSession" + " -- sId:" + sId + ", dstId:" + dstId + ", ip:"
				+ MediaOp.longToIP(ip) + ", port:" + port
				+ ", handle:" + handle + ", result:" + (0 != handle));

		return (0 != handle);
	}

	/**
	 * 销毁会话
	 * 
	 * @return
	 */
	public boolean endSession() {
		Tracer.i(THIS_FILE, "endSession" + " -- sId:" + sId + " dstId:" + dstId
				+ ", ip:" + MediaOp.longToIP(mediaIp) + ", port:" + mediaPort + " handle:"
				+ handle);
		if (0 != handle) {
			// Streams are stopped while the handle is still nonzero, because stopSpeak and
			// stopListen return early when it is 0.
			if (0 != transHandleSpeak) { // 发言
				stopSpeak(ssrcSpeak);
			}

			if (0 != transHandleListen) { // 收听
				stopListen(ssrcListen);
			}

			MediaOp.releaseSession(sId);

			handle = 0;
		}

		return true;
	}

	/**
	 * 录音开关
	 * 
	 * @param flag
	 */
	public void enableRecordFile(boolean flag) {
		Tracer.d(THIS_FILE, "enableRecordFile -- handle:" + handle);

		if (0 == handle) {
			return;
		}

		MediaOp.enableRecordFile(handle, flag);
	}

	/**
	 * 是否已启动文件录制
	 * 
	 * @return
	 */
	public boolean isRecordFile() {
		Tracer.d(THIS_FILE, "isRecordFile" + " -- handle:" + handle);

		if (0 == handle) {
			return false;
		}

		return MediaOp.isRecordFile(handle);
	}
	
	/**
	 * @param mute
	 *            false = 不静音, true = 静音
	 */
	public void setMute(boolean mute) {
		Tracer.d(THIS_FILE, "setMute" + " -- handle:" + handle);

		if (0 == handle) {
			return;
		}

		MediaOp.setMute(handle, mute);
	}

	/**
	 * 是否静音
	 * 
	 * @return
	 */
	public boolean isMute() {
		Tracer.d(THIS_FILE, "isMute" + " -- handle:" + handle);

		if (0 == handle) {
			return false;
		}

		return MediaOp.isMute(handle);
	}

	/**
	 * 开始谁说
	 * 
	 * @param ssrc
	 *            源ssrc
	 * @return true = good, false = error
	 */
	public boolean startSpeak(int ssrc, int j1, int j2, boolean noGlobalCount) {
		Tracer.d(THIS_FILE, "startSpeak" + " -- handle:" + handle
				+ ", ssrc:" + ssrc);
		if ((0 == handle) || (0 == ssrc)) {
			Tracer.w(THIS_FILE, "startSpeak err! invalid args.");
			return false;
		}

		// Already speaking on this ssrc: cancel any pending delayed stop for this session and
		// report success without reopening.
		if (0 != transHandleSpeak) {
			if (ssrc == ssrcSpeak) {
				Tracer.w(THIS_FILE, "startSpeak" + " -- already done!!");
				mHandler.removeMessages(Handle_Msg_DelayStopSpeak, this);
				return true;
			}

			stopSpeak(ssrcSpeak);
			Tracer.w(THIS_FILE, "startSpeak" + " -- ssrc >> pre:"
					+ ssrcSpeak + ", new:" + ssrc);
		} else {
			// Not speaking but the ssrc equals the last one spoken on, e.g. after startSpeak(5)
			// then stopSpeak(5), a new startSpeak(5) returns false while startSpeak(6) goes ahead.
			if (ssrc == ssrcSpeak) {
				Tracer.w(THIS_FILE, "startSpeak" + " -- discard!!");
				return false;
			}
		}

		// Speaking and listening are not kept open together on one session; the listen stream is
		// closed first.
		if (0 != transHandleListen) {
			stopListen(ssrcListen);
		}

		// The session handle is what reaches MediaOp.startTalking as its sid argument.
		transHandleSpeak = MediaOp.startTalking(handle, ssrc, SipLoginAccountInfo.getUinNum(),
				(int) dstId, mediaType);

		if (0 == transHandleSpeak) {
			Tracer.w(THIS_FILE, "startSpeak" + " -- error!!!" + " handle:"
					+ handle + ", ssrc:" + ssrc + ", dstId:" + dstId + ", mediaType:" + mediaType);
			return false;
		}

		ssrcSpeak = ssrc;
		// With noGlobalCount set, this stream does not raise the talk count.
		if(!noGlobalCount){
			globalTalkStatus++;
		}
		
		Tools.logD("globalTalkStatus >>>"+globalTalkStatus);
		SoundManager.notifyMediaPlayStatusChanged();
		return true;
	}

	/**
	 * 停止谁说
	 * 
	 * @param ssrc
	 *            源ssrc
	 * @return true = good, false = error
	 */
	public boolean stopSpeak(int ssrc) {
		if ((0 == handle) || (0 == ssrc)) {
			Tracer.w(THIS_FILE, "stopSpeak err! invalid args.");
			return false;
		}

		// Only the current speak ssrc can be stopped; ssrcSpeak itself is not cleared here.
		if (ssrc != ssrcSpeak) {
			Tracer.w(THIS_FILE, "stopSpeak" + " error - ssrc:" + ssrc + ", cur:"
					+ ssrcSpeak);
			return false;
			
		}
		
		if (0 != transHandleSpeak) {
			MediaOp.stopTalking(handle, transHandleSpeak);

			transHandleSpeak = 0;
			if(globalTalkStatus>0){
				globalTalkStatus--;
			}
			
			SoundManager.notifyMediaPlayStatusChanged(100L);
		}

		return true;
	}

	/**
	 * 延迟停止谁说
	 * 
	 * @param ssrc
	 *            源ssrc
	 * @return true = good, false = error
	 */
	public boolean stopSpeakDelayed(int ssrc) {
		if ((0 == handle) || (0 == ssrc)) {
			Tracer.w(THIS_FILE, "stopSpeakDelayed err! invalid args.");
			return false;
		}

		if (ssrc != ssrcSpeak) {
			Tracer.w(THIS_FILE, "stopSpeakDelay" + " error -- ssrc >> pre:"
					+ ssrcSpeak + ", new:" + ssrc);
			return false;
		}

		// Posts the stop 300 ms later; a startSpeak on the same ssrc within that time cancels it.
		// True is returned even when no stream was open.
		if (0 != transHandleSpeak) {
			mHandler.sendMessageDelayed(
					mHandler.obtainMessage(Handle_Msg_DelayStopSpeak, ssrc, 0, this),
					300);
		} else {
			Tracer.w(THIS_FILE, "stopSpeakDelayed" + " -- handle:" + handle
					+ ", ssrc:" + ssrc + ", cur:" + transHandleSpeak + "|"
					+ ssrcSpeak);
		}

		return true;
	}

	/**
	 * 开始收说
	 * 
	 * @param ssrc
	 *            源ssrc
	 * @return true = good, false = error
	 */
	public boolean startListen(int ssrc, int extra1, int extra2,boolean isListenGrab) {
		if ((0 == handle) || (0 == ssrc)) {
			Tracer.w(THIS_FILE, "startListen err>>>invalid args.");
			return false;
		}

		// Same rules as startSpeak: the same ssrc while listening is a success, a new ssrc
		// replaces the old stream, and the last ssrc after a stop is refused until onMediaStop or
		// resetListenSSRC clears it.
		if (0 != transHandleListen) {
			if (ssrc == ssrcListen) {
				Tracer.w(THIS_FILE, "startListen >>> already done!!");
				return true;
			}

			stopListen(ssrcListen);
			Tracer.w(THIS_FILE, "startListen" + " -- ssrc >>> pre:"
					+ ssrcListen + ", new:" + ssrc);
		} else {
			if (ssrc == ssrcListen) {
				Tracer.w(THIS_FILE, "startListen >>> already stopped!"
						+ " discard!!");
				return false;
			}
		}

		transHandleListen = MediaOp.startListen(handle, ssrc);
		Tracer.i(THIS_FILE, "test_startListen >>>"+ " handle:" + handle+", sampleRate:"+extra1+", ssrc:"+ssrc+",transHandleListen:"+transHandleListen);

		if (0 == transHandleListen) {
			Tracer.w(THIS_FILE, "startListen >>>"+ " handle:" + handle+", sampleRate:"+extra1+", ssrc:"+ssrc);
			return false;
		}

		// The grab flag and ssrc are stored only once the stream is open.
		this.isListenGrab = isListenGrab;
		ssrcListen = ssrc;

		return true;
	}

	/**
	 * 停止收说
	 * 
	 * @param ssrc
	 *            源ssrc
	 * @return true = good, false = error
	 */
	public boolean stopListen(int ssrc) {
		Tracer.i(THIS_FILE, "stopListen" + " -- handle:" + handle
				+ ", ssrc:" + ssrc);
		if ((0 == handle) || (0 == ssrc)) {
			Tracer.w(THIS_FILE, "stopListen err! invalid args.");
			return false;
		}

		if (ssrc != ssrcListen) {
			Tracer.w(THIS_FILE, "stopListen -- ssrc:  pre:"
					+ ssrcListen + ", new:" + ssrc);
			return false;
		}

		// The transport handle is cleared even when no native stop is made.
		if (0 != transHandleListen) {
			if(isListenGrab){
				MediaOp.stopListen(handle, transHandleListen);
			}
			
			transHandleListen = 0;
		}

		return true;
	}

	public boolean onMediaStart() {
		mediaStatus = MediaState.ACTIVE;
		return true;
	}

	public boolean onMediaStop() {
		Tracer.w(THIS_FILE, "onMediaStop listen ssrc reset !!!");

		mediaStatus = MediaState.NONE;
		// Clearing the listen ssrc lets startListen accept that same ssrc again.
		ssrcListen = 0;
		return true;
	}

	public void resetListenSSRC() {
		ssrcListen = 0;
	}

	public boolean onVideoStart(int ssrc, int id, int varifyCode, int dataType,
			int anim, int otherData) {
		Tracer.w(THIS_FILE, "onVideoStart !!!"+" ssrc:"+ssrc+"ip:"+id+"port:"+varifyCode);
		// During an active group call the address values come from ConversationsHolder; they are
		// only logged.
		if(ConversationsHolder.isGroupCallActiving()){
			id = ConversationsHolder.getCurIp();
			varifyCode = ConversationsHolder.getCurPort();
		}
		Tracer.w(THIS_FILE, "onVideoStart22 !!!"+" ssrc:"+ssrc+"ip:"+id+"port:"+varifyCode);
		return true;
	}

	public boolean onVideoStop(int ssrc) {

		Tracer.w(THIS_FILE, "onVideoStop !!! ");
		return false;
	}

	public synchronized void setVideoPlay(int ssrc, int sRef) {
	}

	public static String getMediaPath(Context ctx, int mediaType, long uid, long dstId) {
		// Type and peer id are joined with no separator: base "/x", uid 42, type 1 and dstId 300
		// give "/x/42/1300". The directory is created before the path is returned.
		String path = String.format("%s/%s/%d%d", DirectoryManager.getBaseDir(ctx, "media_cache"), uid, mediaType, dstId);
		DirectoryManager.MakeDir(path);
		return path;
	}

	public static boolean getTalkStatus() {
		return globalTalkStatus > 0;
	}

	public static int playConferenceRecord(Context context, long gId, int ssrc) {
		Tracer.d(THIS_FILE, "playConferenceRecord." + " gId:" + gId + "ssrc:" + ssrc);
		// The file played is <path>/<ssrc>.sil in the conference directory for the current user
		// and this group.
		String path = getMediaPath(context, MediaType.MEDIATYPE_CONFERENCE, SipLoginAccountInfo.getUinNum(), gId);
		return MediaOp.playLocalMeidaFile(path, ssrc);
	}

	public static int playConversationRecord(Context context, long uId, int ssrc) {
		Tracer.d(THIS_FILE, "playConferenceRecord." + " uId:" + uId + "ssrc:" + ssrc);
		String path = getMediaPath(context, MediaType.MEDIATYPE_P2P, SipLoginAccountInfo.getUinNum(), uId);
		return MediaOp.playLocalMeidaFile(path, ssrc);
	}

}
