package com.zenbeza.controller.media;

/**
 * Static native entry points into a native media library. Nothing here loads that library, so it
 * has to be loaded before the first call or the call throws UnsatisfiedLinkError. Most int results
 * use 0 for success, but raiseSession1 and raiseSession2 use 0 for an error and -1 for retry.
 */
public class MediaOpJNI {

	/** 初始化，成功返回0 */
	public static final native int initial();

	/** 释放，成功返回0 */
	public static final native int release();
	
	/** Get default audio codec, return1 (AMR), 2 (G723) */
	public static final native int getDefaultAudioCodec();
	
	/** Set default audio codec, args: 1(AMR), 2(G723)  */
	public static final native void setDefaultAudioCodec(int audioCodec);

	/**
	 * Reports the mute state of the given session. setMute changes it and returns an int status.
	 */
	public static final native boolean isMute(long sessionID);

	/**
	 * Reports whether received data for the session is being recorded. enableRecordFile turns this
	 * on or off.
	 */
	public static final native boolean isRecordFile(long sessionID);

	/**
	 * Takes a single flag with no session ID, so it is not tied to one session the way setMute is.
	 */
	public static final native void setCloseMute(boolean isOpen);

	/** 设置回调,type: 0:Speak 1:Listen */
	public static final native int setCallback(Object sinkObject, int type);

	/**
	 * 开启监听 参数Session：将本地唯一sessionID作为参数传入，后续再不使用此参数
	 * 返回：返回0表示成功，返回-1表示要重试。
	 */
	public static final native int createListen(long sessionID,int type);

	/**
	 * 释放Listen 参数Session：将startListen时返回的sessionID作为参数传入，后续再不使用此参数 返回：返回0表示成功
	 */
	public static final native int releaseListen(long sessionID, int type, int mediaType);

	/**
	 * 开启SPEAK 参数Session：将本地唯一sessionID作为参数传入，后续再不使用此参数
	 * 返回：返回0表示成功，返回-1表示要重试。
	 */
	public static final native int createSpeak(long sessionID,int type,int involveState,int typeSrc,int typeDest);

	/**
	 * 为NetParam新添加的方式
	 */
	public static final native int createSpeakNetParam(long sessionID,int type,int involveState,
			int typeSrc,int typeDest,int maxTtl,int port);
	
	/**
	 * 释放SPEAK 参数Session：将startSpeak时返回的sessionID作为参数传入，后续再不使用此参数 返回：返回0表示成功
	 */
	public static final native int releaseSpeak(long sessionID, int type, int mediaType);

	/**
	 * 发送建立一个还回通道
	 * 参数：一个flag，选择建立哪一种类型的Listen
	 * 返回：返回0表示异常，返回-1表示要重试。否则返回另一个sessionID.
	 */
	public static final native long raiseSession1(int type, int another1, short another2, String another3,boolean another4);

	/**
	 * 发送释放一个还回通道
	 *ID:上面发起session后返回的sessionId
	 * 返回：返回0表示异常，返回-1表示要重试。否则返回另一个sessionID.
	 */
	public static final native int releaseSession(int ID);

	/**
	 * 发送建立一个还回通道
	 * 参数：一个flag，选择建立哪一种类型的Listen
	 * 返回：返回0表示异常，返回-1表示要重试。否则返回另一个sessionID.
	 */
	public static final native int raiseSession2(int ID, String another1, short another2, String another3,boolean another4);

	/**
	 * Set Mute Controller
	 */
	public static final native int setMute(long sessionID, boolean isMute);

	/**
	 * 播放本地的文件 参数type:媒体文件格式
	 * 返回<=0表示失败，否则表示SessionID
	 */
	public static final native int playLocalFile(String path, int type);

	/**
	 * 停止本地文件播放 参数SessionID:playLocalFile返回的SessionID
	 * 说明：当发生错误的时候，存在着重新播发所有本地的文件，否则不需要管理这个sessionID
	 */
	public static final native int stopPlayLocalFile(int SessionID);
	
	/**
	 * 添加一个定时计时方法
	 */
	public static final native int onMiniteTick();
	
	/**
	 * 添加一个开启心跳包的接口
	 * @param type sessionType
	 * @param port 目标的socket端口
	 * @param IP 目标的IP地址
	 * @param heatPort1 播发的短信端口
	 * @param heatPort2 发送的Socket端口
	 */
	public static final native int startHeartBeat(long sessionID,int type,short port,int IP,int heatPort1,int heatPort2,int ChatPort);

	/** 开启扩音   参数Session：将本地唯一sessionID作为参数传入，后续再不使用此参数 返回：返回0表示成功  */
	public static final native int startListen(long sessionID,int type);
	
	/** 停止扩音   参数Session：将本地唯一sessionID作为参数传入，后续再不使用此参数 返回：返回0表示成功  */
	public static final native int stopListen(long sessionID,int type);
	
	/** 开启对讲   参数Session：将本地唯一sessionID作为参数传入，后续再不使用此参数 返回：返回0表示成功  */
	public static final native int startSpeak(long sessionID,int type);
	
	/** 停止对讲   参数Session：将本地唯一sessionID作为参数传入，后续再不使用此参数 返回：返回0表示成功  */
	public static final native int stopSpeak(long sessionID,int type);
	
	/** 对接受到的数据进行录音处理  参数isRecordFile:true表示录音，false表示不录音 返回：返回0表示成功  */
	public static final native int enableRecordFile(long sessionID,boolean isRecordFile);
	
	/** 开始函数的调用  返回：返回0表示成功  */
	public static final native int jni_raise_incoming();
	
	/* 暂停触发 */
	public static final native boolean pauseMediaplay(boolean local, boolean incall);

	/* 播发触发 */
	public static final native boolean resumeMediaplay();


}
