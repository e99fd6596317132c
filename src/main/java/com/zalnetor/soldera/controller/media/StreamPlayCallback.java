/*
 * Callbacks handed to native code through MediaOp.setCallbackObject, reporting per-ssrc playback
 * and receive start and end, plus a nested holder of three int counters.
 */
package com.zalnetor.soldera.controller.media;

public interface StreamPlayCallback {
	/**
	 * java2c用来初始化c结构体,需要在创建音讯会话调用
	 * @param sref
	 * @param ssrc
	 * @param id
	 * @param verifyCode
	 */
	void onRelease(int sref, int ssrc, int id, int verifyCode);
	
    void onPlayStoped(int ssrc);
    void onPlayStarted(int ssrc);
    void onReceiveStart(int ssrc);
    void onReceiveEnd(int ssrc);
    
    
    
    public class SpsResultInfo{
    	int mediaCount;
    	int lostCount;
    	int lastError;
    }
    
}
