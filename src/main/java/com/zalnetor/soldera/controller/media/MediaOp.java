/*
 * Thin static wrapper over the native media library: each method logs through Tracer, converts its
 * arguments to the types MediaOpJNI takes, and returns or logs the native result. Sessions come
 * first (raiseSession, which also starts a heartbeat), then speak and listen streams opened on a
 * session handle, then local file playback keyed by ssrc. Connectivity values from
 * ConnectionMonitor are mapped to the native network-type and signal-strength codes before a speak
 * stream is created. Static state records consecutive speak-creation failures and the ssrc of the
 * last local file played.
 */
package com.zalnetor.soldera.controller.media;

import android.os.Build;

import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaLog;
import com.zenbeza.controller.media.MediaOpJNI;
import com.zenbeza.global.ConnectionMonitor;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

public class MediaOp {
	/**
	 * Signal-strength codes handed to native code; SignalLevelToJniStrength maps levels 1..4 onto
	 * these and anything else onto NONE_OR_UNKNOWN.
	 */
	public static final int JNI_SIGNAL_STRENGTH_NONE_OR_UNKNOWN = 0;
	public static final int JNI_SIGNAL_STRENGTH_POOR = 1;
	public static final int JNI_SIGNAL_STRENGTH_MODERATE = 5;
	public static final int JNI_SIGNAL_STRENGTH_GOOD = 8;
	public static final int JNI_SIGNAL_STRENGTH_GREAT = 10;

	/**
	 * Network-type codes handed to native code; NetWorkTypeToJni maps unrecognised types onto 2G.
	 */
	public static final int JNI_NETWORKTYPE_2G = 1;
	public static final int JNI_NETWORKTYPE_3G = 2;
	public static final int JNI_NETWORKTYPE_WIFI = 3;

	
	private static final String THIS_FILE = "MediaOp";
	/**
	 * Shared by every caller of startTalking: counts createSpeakNetParam failures in a row and is
	 * reset on the next successful create.
	 */
	private static int createSpeakerError=0;
	static {
		// Runs once at class initialisation, so the library is loaded before any method here
		// reaches MediaOpJNI.
		System.loadLibrary("vl_media");
	}

	/**
	 * Written by playLocalMeidaFile just before the native call; the no-argument stopPlayMediaFile
	 * stops this ssrc, and while it is still 0 that call returns false.
	 */
	private static int gLastPlayLocalSsrc = 0;

	public static void initial() {
		Tracer.d(THIS_FILE, "initial");
		MediaOpJNI.initial();
	}

	public static void release() {
		Tracer.d(THIS_FILE, "release");
		MediaOpJNI.release();
	}

	public static void setCallbackObject(StreamPlayCallback instance) {
		Tracer.d(THIS_FILE, "setCallbackObject" + Build.VERSION.SDK_INT);
		// The SDK level is passed along with the callback object.
		MediaOpJNI.setCallback(instance, Build.VERSION.SDK_INT);
	}

	/**
	 * 新建本地会话
	 * 
	 * @param sid
	 *            会话id
	 * @param id
	 *            会话所属用户标识符(uin？)
	 * @param ip
	 *            服务器地址
	 * @param port
	 *            服务器端口
	 * @param cacheDir
	 *            缓存目录
	 * @param encGross
	 *            是否采用加密流程
	 * @return 返回句柄(指针)
	 */
	public static long raiseSession(long sid, int id, int ip, int port, String cacheDir, boolean encGross) {
		long mHandle = 0;
		try {
			// The sid is narrowed to int and the port to short; a port above 32767, such as 50000,
			// keeps its low 16 bits and arrives as the negative short -15536.
			mHandle = MediaOpJNI.raiseSession1((int) sid, ip, (short) port, cacheDir, encGross);

			Tracer.d(THIS_FILE, "raiseSession1" + " - handle:" + mHandle + ", sid:" + sid + ", uin:" + id + ", ip:" + longToIP(ip) + ", port:" + port + ", cacheDir:" + cacheDir + ", egross:" + encGross);

			// The heartbeat starts only for a nonzero handle, and the user id reaches native code
			// only here; expired and interval are fixed at 100 and 10.
			if (0 != mHandle) {
				int expired = 100;
				int interval = 10;
				int hres = MediaOpJNI.startHeartBeat(mHandle, ip, (short) port, id, expired, interval, 0);

				Tracer.i(THIS_FILE, "startHeartBeat - ret:" + hres + ", expired:" + expired + ", interval:" + interval + ", timeout:0");
			}

		} catch (Exception e) {
			// Any exception from the native calls or the log line makes the caller see 0, the same
			// value as a failed create.
			return 0;
		}
		return mHandle;
	}

	/**
	 * 其中ip和port是远程地址
	 * 
	 * @param encGross
	 *            加密
	 * @return 0, -1, other
	 */
	public static int raiseSession(long sid, String host, int port, String cacheDir, boolean encGross) {
		Tracer.d(THIS_FILE, "raiseSession2" + " - sid:" + sid + ", ip:" + host + ", port:" + port + ", cacheDir:" + cacheDir + ", egross:" + encGross);

		return MediaOpJNI.raiseSession2((int) sid, host, (short) port, cacheDir, encGross);

	}

	public static int releaseSession(long sid) {
		Tracer.d(THIS_FILE, "releaseSession" + " - sid:" + sid);

		return MediaOpJNI.releaseSession((int) sid);
	}

	/**
	 * 只打印日志
	 * 
	 * @param ssrc
	 * @param ip
	 * @param port
	 */
	public static void blockSession(int ssrc, int ip, int port) {
		Tracer.d(THIS_FILE, "blockSession" + " - ssrc:" + ssrc + ", ip:" + longToIP(ip) + ", port:" + port);

	}

	/**
	 * 文件录制开关
	 * 
	 * @param handle
	 */
	public static void enableRecordFile(long handle, boolean flag) {

		int ret = MediaOpJNI.enableRecordFile(handle, flag);

		Tracer.d(THIS_FILE, "enableRecordFile" + " - ret:" + ret + ", session:" + handle + ", enable:" + flag);
	}

	/**
	 * 是否已启动文件录制
	 * 
	 * @param handle
	 * @return
	 */
	public static boolean isRecordFile(long handle) {

		Tracer.d(THIS_FILE, "isRecordFile" + " - session:" + handle);

		return MediaOpJNI.isRecordFile(handle);
	}

	/**
	 * @param handle
	 * @param mute=false
	 *            接听，mute=true静音
	 */
	public static void setMute(long handle, boolean mute) {

		int ret = MediaOpJNI.setMute(handle, mute);

		Tracer.d(THIS_FILE, "setMute" + " - ret:" + ret + ", session:" + handle + ", mute:" + mute);

	}

	/**
	 * 是否静音
	 * 
	 * @param handle
	 * @return
	 */
	public static boolean isMute(long handle) {
		boolean ret = MediaOpJNI.isMute(handle);

		Tracer.d(THIS_FILE, "isMute" + " - session:" + handle + ", mute:" + ret);

		return ret;
	}

	/**
	 * 获取谁麦
	 * 
	 * @param sid
	 * @param id
	 *            上传用户标识符(uin)
	 * @param type
	 *            如果是群组的话，这是uin,如果是p2p对话的话，这是tk~,如果是群呼的话，这是gid
	 * @return
	 */
	public static int startTalking(long sid, int ssrc, int id, int dstId, int type) {
		int handle = 0;
		int netType = ConnectionMonitor.mNetWorkType;
		int strength = SignalLevelToJniStrength(ConnectionMonitor.getNetWorkSignalLevel());
		int networkType = NetWorkTypeToJni(netType);
		Tracer.d(THIS_FILE, "startTalking" + " - session:" + sid + ", ssrc:" + ssrc + ", srcId:" + id + ", dstid:" + dstId + ", sessType:" + type + ", type:" + networkType + ", strength:" + strength);
		/**
		 * session, // in ssrc, // in srcId, // in destId, // in sessionType,//
		 * in netType, // in signalStrength // in
		 */
		handle = MediaOpJNI.createSpeakNetParam(sid, ssrc, id, dstId, type, networkType, strength);
		MinaLog.i("handle:" + handle);
		if (0 != handle) {
			createSpeakerError = 0;
			// Create and start are separate steps; if start fails the stream is both stopped and
			// released, and 0 is returned so the caller treats it as no stream.
			int ret = MediaOpJNI.startSpeak(sid, handle);
			if (0 != ret) {
				Tracer.w(THIS_FILE, "startSpeak err" + " - ret:" + ret + ", session:" + sid + ", handle:" + handle);
				stopTalking(sid, handle);
				handle = 0;
			}
		} else {
			Tracer.w(THIS_FILE, "createSpeak err" + " - session:" + sid + ", ssrc:" + ssrc + ", srcId:" + id + ", dstid:" + dstId + ", sessType:" + type + ", type:" + networkType + ", strength:" + strength);
			// Consecutive create failures are counted across calls; the count is reset to zero
			// whenever a speak handle is created, so five failures in a row trigger the restart.
			MinaLog.e("createSpeak err 重启才能解决办法"+createSpeakerError);
			createSpeakerError++;
			if (createSpeakerError>=5) {
				SdkApp.getInstance().restartApp();
			}
		}

		return handle;
	}

	/**
	 * 释放谁麦 1.停止，并写合并文件，p2p通话完成后使用效果最明显
	 * 
	 * @param sid
	 * @param handle
	 */
	public static void stopTalking(long sid, int handle) {
		// Stop comes before release, and release is given up to 500 ms to finish.
		int ret = MediaOpJNI.stopSpeak(sid, handle);
		int waitMillsec = 500;
		int ret2 = MediaOpJNI.releaseSpeak(sid, handle, waitMillsec);
		Tracer.i(THIS_FILE, "stopTalking" + " >>> session:" + sid + ", handle:" + handle + ", stop:" + ret + ", rel:" + ret2 + ", waitMillsec:" + waitMillsec);
	}

	/**
	 * @param sid
	 * @param ssrc
	 *            源源ssrc
	 * @return
	 */
	public static int startListen(long sid, int ssrc) {
		// The returned value is the create handle; the native start result is only logged, so a
		// nonzero handle comes back even when starting failed.
		int handle = MediaOpJNI.createListen(sid, ssrc);
		int ret = 0;
		if (0 != handle) {
			ret = MediaOpJNI.startListen(sid, handle);
		}
		Tracer.d(THIS_FILE, "startListen" + " >>> session:" + sid + ", ssrc:" + ssrc + ", ret:" + ret + ", handle:" + handle);
		return handle;
	}

	/**
	 * 释放谁说
	 * 
	 * @param sid
	 * @param handle
	 */
	public static void stopListen(long sid, int handle) {
		// Same stop-then-release order as stopTalking, with a 500 ms release wait.
		int ret = MediaOpJNI.stopListen(sid, handle);
		Tracer.d(THIS_FILE, "stopListen" + " >>> session:" + sid + ", handle:" + handle + ", ret:" + ret);

		int waitMillsec = 500;
		ret = MediaOpJNI.releaseListen(sid, handle, waitMillsec);
		Tracer.d(THIS_FILE, "releaseListen" + " >>> ret:" + ret + ", waitMillsec:" + waitMillsec);
	}
	public static void setCloseMute(boolean isCloseMute){
		KLog.e("执行了这里？"+isCloseMute);
		MediaOpJNI.setCloseMute(isCloseMute);
		
	}
	public static boolean pauseMediaPlay(boolean stopWaitFirstFrame,boolean changeCurState){
		boolean ret = MediaOpJNI.pauseMediaplay(stopWaitFirstFrame,changeCurState);
		Tracer.d(THIS_FILE, "pauseMediaPlay >>> ret:" + ret);
		return ret;
	}
	
	public static boolean resumeMediaPlay(){
		boolean ret = MediaOpJNI.resumeMediaplay();
		Tracer.d(THIS_FILE, "resumeMediaPlay >>> ret:" + ret);
		return ret;
	}
	
	
	public static String longToIP(int longIp) {
		StringBuffer sb = new StringBuffer(""); 
		sb.append(String.valueOf((int) (longIp & 0xff))); 
		sb.append("."); 
		sb.append(String.valueOf((int) ((longIp & 0xffff) >>> 8)));
		sb.append("."); 
		sb.append(String.valueOf((int) ((longIp & 0xffffff) >>> 16))); 
		sb.append("."); 
		sb.append(String.valueOf((int) (longIp >>> 24))); 
		return sb.toString(); 
	} 
	
	public static int getLastPlayLocalSsrc() {
		return gLastPlayLocalSsrc;
	}

	/**
	 * 播放本地话音文件, 播放完成接口中回调.
	 * 
	 * @param path
	 *            : 本地绝对路径
	 * @param ssrc
	 * @return >=0,成功
	 */
	public static int playLocalMeidaFile(String path, int ssrc) {
		Tracer.d(THIS_FILE, "playConferenceRecord." + " filePath:" + path + "ssrc:" + ssrc);
		// A path that StringUtil reports as empty returns -1 before the last-played ssrc is
		// touched.
		if (StringUtil.emptyString(path)) {
			return -1;
		}

		// The argument is a directory; the file is <dir>/<ssrc>.sil, so "/a/b" with ssrc 7 becomes
		// "/a/b/7.sil", and "/a/b/" gives the same.
		if (!path.endsWith("/")) {
			path += "/";
		}
		path += ssrc + ".sil";

		gLastPlayLocalSsrc = ssrc;

		return MediaOpJNI.playLocalFile(path, ssrc);
	}

	/**
	 * 停止播放录音.
	 * 
	 * @param ssrc
	 *            播放该ssrc
	 */
	public static boolean stopPlayMediaFile(int ssrc) {
		Tracer.d(THIS_FILE, "pauseListen" + " -- ssrc:" + ssrc);

		// An ssrc of 0 returns false without calling native code.
		if (ssrc == 0) {
			return false;
		}

		// A nonzero native result is only logged; the method still returns true for any nonzero
		// ssrc.
		int ret = MediaOpJNI.stopPlayLocalFile(ssrc);
		if (ret != 0) {
			Tracer.w(THIS_FILE, "stopPlayMediaFile error!" + " -- ssrc:" + ssrc);
		}

		return true;
	}

	public static boolean stopPlayMediaFile() {
		return stopPlayMediaFile(gLastPlayLocalSsrc);
	}

	/**
	 * Input 2 gives JNI_NETWORKTYPE_3G (2), 3 gives JNI_NETWORKTYPE_WIFI (3), and any other value,
	 * 0 included, gives JNI_NETWORKTYPE_2G (1).
	 */
	public static int NetWorkTypeToJni(int type) {
		// 2:3g 3:wifi
		switch (type) {
		case 2:
			type = JNI_NETWORKTYPE_3G;
			break;
		case 3:
			type = JNI_NETWORKTYPE_WIFI;
			break;
		default:
			type = JNI_NETWORKTYPE_2G;
			break;
		}
		return type;
	}

	/**
	 * 信号强度 1表示强度最弱，4表示信号最好
	 * 
	 * @param level
	 * @return
	 */
	public static int SignalLevelToJniStrength(int level) {
		// Level 1 gives 1, 2 gives 5, 3 gives 8, 4 gives 10; 0, negatives and values above 4 give
		// 0.
		switch (level) {
		case 1:
			level = JNI_SIGNAL_STRENGTH_POOR;
			break;
		case 2:
			level = JNI_SIGNAL_STRENGTH_MODERATE;
			break;
		case 3:
			level = JNI_SIGNAL_STRENGTH_GOOD;
			break;
		case 4:
			level = JNI_SIGNAL_STRENGTH_GREAT;
			break;

		default:
			level = JNI_SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
			break;
		}
		return level;
	}

}
