/*
 * Binds the SoldeRa facade to the poc_sdkd native library. A static initializer loads the library.
 * Instance methods check their arguments and forward to private static native methods. Private
 * static callback methods relay events to the one stored Observer. The observer lives in a static
 * field, so every instance shares it, and setObserver both stores it and tells native code whether
 * one is present.
 */
package com.soldera;

final class SoldeRaImpl {

  /**
   * Replaced by each setObserver call. While it is null, every callback below does nothing.
   */
  private static SoldeRa.Observer sObserver;
  /**
   * Becomes true only after System.loadLibrary returns. While it is false, loadLibrary throws
   * IllegalStateException and unloadLibrary returns without doing anything.
   */
  private static boolean sInitialized = false;


  static {
    try {
      // The runtime maps this name to the platform file name, for example libpoc_sdkd.so on Linux
      // and Android.
      System.loadLibrary("poc_sdkd");
      sInitialized = true;
    } catch (UnsatisfiedLinkError e) {
      sInitialized = false;
      // Throwing here fails class initialization, so after a failed load neither SoldeRaImpl nor
      // the SoldeRa facade that creates it can be used.
      throw new RuntimeException("Failed to load poc_sdkd native library", e);
    }
  }

  private static native void nativeLoadLibrary(boolean isTeraOS, String logDir);

  private static native void nativeUnloadLibrary();

  private static native void nativeSetObserver(boolean valid);

  private static native void nativeSetRecordSavePath(String path);

  private static native void nativeSetAudioIsMute(boolean isMute);

  private static native String nativeGetErrorDescription(int errorCode);

  private static native int nativeStartMediaListen(long sendId, String mediaIp, int mediaPort);

  private static native void nativeStopMediaListen(int sendId);

  private static native int nativeCreatePushStream(long sendId, int recvType, long recvId, boolean enableBid,
                                                   String mediaIp, int mediaPort);

  private static native void nativeStopPushStream();

  private static native int nativePlayLocalAudioFile(String fullName, boolean onlyLoopback);

  private static native void nativeStopLocalAudioFile();

  void loadLibrary(boolean isTeraOS, String logDir) {
    if (!sInitialized) {
      throw new IllegalStateException("Native library not loaded");
    }
    nativeLoadLibrary(isTeraOS, logDir);
  }

  void unloadLibrary() {
    if (!sInitialized) {
      return;
    }
    nativeUnloadLibrary();
  }

  void setObserver(SoldeRa.Observer observer) {
    // The field is written before the native call, so the observer is already stored when native
    // code learns one exists. Passing null sends false.
    sObserver = observer;
    nativeSetObserver(observer != null);
  }

  void setRecordSavePath(String path) {
    nativeSetRecordSavePath(path);
  }

  void setAudioIsMute(boolean isMute) {
    nativeSetAudioIsMute(isMute);
  }

  String getErrorDescription(int errorCode) {
    return nativeGetErrorDescription(errorCode);
  }

  int startMediaListen(SoldeRa.MediaListenParam param) {
    // A null holder or null mediaIp returns -1091 without reaching native code. Other fields,
    // including a zero port or id, are passed through unchecked.
    if (param == null || param.mediaIp == null) {
      return -1091;
    }
    return nativeStartMediaListen(param.sendId, param.mediaIp, param.mediaPort);
  }

  void stopMediaListen(int sendId) {
    nativeStopMediaListen(sendId);
  }

  int createPushStream(SoldeRa.PushStreamParam param) {
    // Same early -1091 return as startMediaListen. recvType, recvId and enableBid are forwarded
    // without any range check.
    if (param == null || param.mediaIp == null) {
      return -1091;
    }
    return nativeCreatePushStream(param.sendId, param.recvType, param.recvId,
                                  param.enableBid, param.mediaIp, param.mediaPort);
  }

  void stopPushStream() {
    nativeStopPushStream();
  }

  int playLocalAudioFile(String fullName, boolean onlyLoopback) {
    // Only the file name is checked. The boolean goes to native code unchanged.
    if (fullName == null) {
      return -1091;
    }
    return nativePlayLocalAudioFile(fullName, onlyLoopback);
  }

  void stopLocalAudioFile() {
    nativeStopLocalAudioFile();
  }

  /**
   * No Java code in this class calls these callbacks. Each one reads sObserver once into a local
   * variable, so a setObserver(null) between the null check and the call cannot cause a
   * NullPointerException.
   */
  private static void onSpeakingStateUpdate(int reason, int recvType, long recvId, int liveCount) {
    SoldeRa.Observer observer = sObserver;
    if (observer != null) {
      observer.onSpeakingStateUpdate(reason, recvType, recvId, liveCount);
    }
  }

  private static void onReceivingNotify(int sendType, long sendId) {
    SoldeRa.Observer observer = sObserver;
    if (observer != null) {
      observer.onReceivingNotify(sendType, sendId);
    }
  }

  private static void onLocalCurrentPushing() {
    SoldeRa.Observer observer = sObserver;
    if (observer != null) {
      observer.onLocalCurrentPushing();
    }
  }

  private static void onHeartbeatTimeout(int sendId) {
    SoldeRa.Observer observer = sObserver;
    if (observer != null) {
      observer.onHeartbeatTimeout(sendId);
    }
  }

  private static void onRecordDone(int result, String path, long startTime, long stopTime, int duration) {
    SoldeRa.Observer observer = sObserver;
    if (observer != null) {
      observer.onRecordDone(result, path, startTime, stopTime, duration);
    }
  }

  /**
   * Like every callback here, this runs on whichever thread invokes it, and any exception thrown
   * by the observer propagates back to that caller.
   */
  private static void onVolumeChange(int volume) {
    SoldeRa.Observer observer = sObserver;
    if (observer != null) {
      observer.onVolumeChange(volume);
    }
  }
}
