/*
 * Static facade that forwards every call to one shared SoldeRaImpl instance, and defines the
 * parameter holders and callback interface its callers use. Callers fill a PushStreamParam or
 * MediaListenParam and pass it in. The returned int comes straight from the implementation, which
 * rejects a null holder or a null mediaIp before native code is reached. Events come back through
 * the single Observer registered with setObserver.
 */
package com.soldera;

public final class SoldeRa {

  /**
   * Creating this instance initializes SoldeRaImpl, which loads the native library, so if that load
   * fails the first use of SoldeRa throws.
   */
  private static final SoldeRaImpl IMPL = new SoldeRaImpl();

  /**
   * Mutable holder whose six fields createPushStream copies into the native call one by one.
   * mediaIp must be non-null, or the call returns -1091.
   */
  public static class PushStreamParam {
    public long sendId;
    public int recvType;
    public long recvId;
    public boolean enableBid;
    public String mediaIp;
    public int mediaPort;
  }

  /**
   * Holder for startMediaListen, where a null mediaIp also yields -1091.
   */
  public static class MediaListenParam {
    public long sendId;
    public String mediaIp;
    public int mediaPort;
  }

  /**
   * Every method has an empty default body, so an implementation overrides only the events it
   * cares about and the rest are silently dropped.
   */
  public interface Observer {
    default void onSpeakingStateUpdate(int reason, int recvType, long recvId, int liveCount) {}

    default void onReceivingNotify(int sendType, long sendId) {}

    default void onLocalCurrentPushing() {}

    default void onHeartbeatTimeout(int sendId) {}

    default void onRecordDone(int result, String path, long startTime, long stopTime, int duration) {}

    default void onVolumeChange(int volume) {}

  }

  public static void loadLibrary(boolean isTeraOs, String logDir) {
    IMPL.loadLibrary(isTeraOs, logDir);
  }

  public static void unloadLibrary() {
    IMPL.unloadLibrary();
  }

  public static void setObserver(Observer observer) {
    IMPL.setObserver(observer);
  }

  public static void setRecordSavePath(String path) {
    IMPL.setRecordSavePath(path);
  }

  public static void setAudioIsMute(boolean isMute) {
    IMPL.setAudioIsMute(isMute);
  }

  public static String getErrorDescription(int errorCode) {
    return IMPL.getErrorDescription(errorCode);
  }

  public static int startMediaListen(MediaListenParam param) {
    return IMPL.startMediaListen(param);
  }

  public static void stopMediaListen(int sendId) {
    IMPL.stopMediaListen(sendId);
  }

  public static int createPushStream(PushStreamParam param) {
    return IMPL.createPushStream(param);
  }

  public static void stopPushStream() {
    IMPL.stopPushStream();
  }

  /**
   * play is passed unchanged as the second native argument, and a null fileName returns -1091
   * without playing anything.
   */
  public static int playLocalAudioFile(String fileName, boolean play) {
    return IMPL.playLocalAudioFile(fileName, play);
  }

  public static void stopLocalAudioFile() {
    IMPL.stopLocalAudioFile();
  }
}
