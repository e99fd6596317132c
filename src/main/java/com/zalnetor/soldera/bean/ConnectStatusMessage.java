/*
 * Describes one connection event. status holds a code from the instruction-channel range 100 to
 * 103 or the media-channel range 200 to 202, and errCode refines it. The constructor sets only
 * status, so errCode, errMsg and msgObj keep 0 and null unless assigned. Each is-method tests a
 * single status value, and the reset and reload checks also require an established instruction
 * channel.
 */
package com.zalnetor.soldera.bean;

public class ConnectStatusMessage {

	/**
	 * 0 is also errCode's default, so a message whose errCode is never set reads as OK.
	 */
	public static final int ERR_INSTRU_TRANS_OK = 0;

	public static final int ERR_INSTRU_TRANS_CONNECTION_RESET = 1;
	public static final int ERR_INSTRU_TRANS_CONNECTION_RELOAD = 2;

	// 连接状态
	public int status;
	public int errCode; // 错误码
	public String errMsg; // 错误描述
	public Object msgObj;

	// NetState
	public static final int NETWORK_NONE = 0;
	/**
	 * These codes reuse 0 to 2, the same numbers as the ERR_ and MEDIA_TRANS_OK values, so a bare
	 * number means something only together with the field it came from.
	 */
	public static final int NETWORK = 1;
	public static final int NETWORK_MOBILE = 2;

	public static final int INSTRU_TRANS_ESTABISH = 100;// 指令通道正常,信息可以正常收发
	public static final int INSTRU_TRANS_TIMEOUT = 101;// 指令通道异常，信息不能收发
	public static final int INSTRU_TRANS_DISCONNECT = 102;// 指令通道断开，请重登陆
	public static final int INSTRU_TRANS_ERROR = 103;// 指令通道出错，请重登陆

	/**
	 * MEDIA_TRANS_OK is 0, outside 200 to 202, and none of the status checks below tests for it.
	 */
	public static final int MEDIA_TRANS_OK = 0;
	// 连接状态
	public static final int MEDIA_TRANS_ESTABISH = 200; // 媒体通道正常,准备发送媒体
	public static final int MEDIA_TRANS_DISCONNECT = 201; // 媒体通道断开，无法发送媒体
	public static final int MEIDA_TRANS_ERROR = 202; // 媒体通道出错，无法发送媒体

	/**
	 * 连接状态
	 * 
	 * @param status
	 *            INSTRU_TRANS_ESTABISH = 100;//指令通道正常,信息可以正常收发 ;
	 *            INSTRU_TRANS_TIMEOUT = 101;//指令通道异常，信息不能收发;
	 *            INSTRU_TRANS_DISCONNECT = 102;//指令通道断开，请重登陆;
	 *            INSTRU_TRANS_ERROR = 103;//指令通道出错，请重登陆。
	 *            MEDIA_TRANS_ESTABISH = 200; //媒体通道正常,准备发送媒体
	 *            MEDIA_TRANS_DISCONNECT = 201; //媒体通道断开，无法发送媒体
	 *            MEIDA_TRANS_ERROR = 202;//媒体通道出错，无法发送媒体
	 */
	public ConnectStatusMessage(int status) {
		this.status = status;
	}

	public int getState() {
		return status;
	}

	public boolean isInstruConnected() {
		return INSTRU_TRANS_ESTABISH == status;
	}

	public boolean isInstruTimeOut() {
		return INSTRU_TRANS_TIMEOUT == status;
	}

	public boolean isInstruDisconnected() {
		return INSTRU_TRANS_DISCONNECT == status;
	}

	public boolean isMediaConnected() {
		return MEDIA_TRANS_ESTABISH == status;
	}

	public boolean isConnectionReset() {
		// Both must hold: status 100 with errCode 1 gives true, but status 101 with errCode 1
		// gives false.
		if ((INSTRU_TRANS_ESTABISH == status) && (ERR_INSTRU_TRANS_CONNECTION_RESET == errCode)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否 后台 重新取信息
	 * 
	 * @return
	 */
	public boolean isConnectionReload() {
		// Same test as isConnectionReset but for errCode 2: status 100 with errCode 2 gives true.
		if ((INSTRU_TRANS_ESTABISH == status) && (ERR_INSTRU_TRANS_CONNECTION_RELOAD == errCode)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return "ConnectStatusMessage{" +
				"status=" + status +
				", errCode=" + errCode +
				", errMsg='" + errMsg + '\'' +
				", msgObj=" + msgObj +
				'}';
	}
}
