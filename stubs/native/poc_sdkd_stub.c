/*
 * Stand-in for the device's voice-streaming engine libpoc_sdkd (a native media library that no registry
 * serves). It answers each native call of com.soldera.SoldeRaImpl plainly so that the PTT code runs:
 * a media listen gets a fresh session id, a push stream and a local playback succeed, nothing is sent.
 */
#include <jni.h>
#include <stdio.h>

static jint next_session = 0;
static jboolean loaded = JNI_FALSE;
static jboolean pushing = JNI_FALSE;

JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeLoadLibrary(JNIEnv *env, jclass c, jboolean teraOS, jstring logDir) { loaded = JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeUnloadLibrary(JNIEnv *env, jclass c) { loaded = JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeSetObserver(JNIEnv *env, jclass c, jboolean valid) {}
JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeSetRecordSavePath(JNIEnv *env, jclass c, jstring path) {}
JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeSetAudioIsMute(JNIEnv *env, jclass c, jboolean mute) {}

JNIEXPORT jstring JNICALL Java_com_soldera_SoldeRaImpl_nativeGetErrorDescription(JNIEnv *env, jclass c, jint code) {
  char buf[48];
  snprintf(buf, sizeof buf, code == 0 ? "ok" : "error %d", code);
  return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jint JNICALL Java_com_soldera_SoldeRaImpl_nativeStartMediaListen(JNIEnv *env, jclass c, jlong sendId, jstring ip, jint port) {
  return loaded ? ++next_session : -1;
}
JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeStopMediaListen(JNIEnv *env, jclass c, jint sendId) {}

JNIEXPORT jint JNICALL Java_com_soldera_SoldeRaImpl_nativeCreatePushStream(JNIEnv *env, jclass c, jlong sendId, jint recvType,
    jlong recvId, jboolean enableBid, jstring ip, jint port) {
  if (!loaded) return -1;
  pushing = JNI_TRUE;
  return 0;
}
JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeStopPushStream(JNIEnv *env, jclass c) { pushing = JNI_FALSE; }
JNIEXPORT jint JNICALL Java_com_soldera_SoldeRaImpl_nativePlayLocalAudioFile(JNIEnv *env, jclass c, jstring name, jboolean loopback) {
  return loaded ? 0 : -1;
}
JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeStopLocalAudioFile(JNIEnv *env, jclass c) {}
