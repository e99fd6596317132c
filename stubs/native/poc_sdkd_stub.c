/*
 * Stand-in for the device's voice-streaming engine libpoc_sdkd (a native media library that no registry
 * serves). It answers each native call of com.soldera.SoldeRaImpl so that the PTT code runs: a media listen
 * gets a fresh session id and tells the media server (the server stand-in's relay) where it listens; a push
 * stream tells the media server it starts and stops (no microphone here, so no voice is sent) and its end
 * is "recorded" as a file of silence as long as the push; a stream another member pushes is reported as the
 * engine does (onSpeakingStateUpdate, onReceivingNotify) and recorded the same way when it stops
 * (onRecordDone), into the folder the app set.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <time.h>
#include <pthread.h>
#include <unistd.h>
#include <arpa/inet.h>
#include <sys/socket.h>

static jint next_session = 0;
static jboolean loaded = JNI_FALSE;
static jboolean pushing = JNI_FALSE;

static JavaVM *vm;
static jclass impl;            /* com.soldera.SoldeRaImpl, whose static methods take the callbacks */
static jboolean observed = JNI_FALSE;
static char record_dir[1024] = "/tmp";
static int sock = -1;          /* the engine's one UDP socket: it listens and pushes through it */
static struct sockaddr_in media;
static volatile jint session = 0;

static long long push_start;
static jlong push_from, push_to;
static jint push_type;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
  vm = jvm;
  return JNI_VERSION_1_6;
}

static long long now_ms(void) {
  struct timespec ts;
  clock_gettime(CLOCK_REALTIME, &ts);
  return (long long) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

static void remember_class(JNIEnv *env, jclass c) {
  if (impl == NULL) impl = (*env)->NewGlobalRef(env, c);
}

/* A recording: 16-bit mono PCM at 8 kHz, silence, as long as the stream lasted. */
static void record(char *path, size_t size, long long start, long long duration) {
  snprintf(path, size, "%s/%lld.wav", record_dir, start);
  FILE *f = fopen(path, "wb");
  if (f == NULL) return;
  unsigned int samples = (unsigned int) (duration * 8), data = samples * 2, chunk = 36 + data, rate = 8000, bytes = 16000;
  unsigned int fmt_len = 16;
  unsigned short pcm = 1, mono = 1, align = 2, bits = 16;
  fwrite("RIFF", 1, 4, f); fwrite(&chunk, 4, 1, f); fwrite("WAVEfmt ", 1, 8, f); fwrite(&fmt_len, 4, 1, f);
  fwrite(&pcm, 2, 1, f); fwrite(&mono, 2, 1, f); fwrite(&rate, 4, 1, f); fwrite(&bytes, 4, 1, f);
  fwrite(&align, 2, 1, f); fwrite(&bits, 2, 1, f); fwrite("data", 1, 4, f); fwrite(&data, 4, 1, f);
  static const char zeros[1600];
  for (unsigned int left = data; left > 0;) {
    unsigned int n = left < sizeof zeros ? left : sizeof zeros;
    fwrite(zeros, 1, n, f);
    left -= n;
  }
  fclose(f);
}

static void speaking(JNIEnv *env, jint id, jint state, jlong speaker, jint type) {
  jmethodID m = (*env)->GetStaticMethodID(env, impl, "onSpeakingStateUpdate", "(IIJI)V");
  if (m) (*env)->CallStaticVoidMethod(env, impl, m, id, state, speaker, type);
}

static void receiving(JNIEnv *env, jint id, jlong speaker) {
  jmethodID m = (*env)->GetStaticMethodID(env, impl, "onReceivingNotify", "(IJ)V");
  if (m) (*env)->CallStaticVoidMethod(env, impl, m, id, speaker);
}

static void record_done(JNIEnv *env, jint id, const char *path, jlong duration, jlong speaker, jint type) {
  jmethodID m = (*env)->GetStaticMethodID(env, impl, "onRecordDone", "(ILjava/lang/String;JJI)V");
  jstring p = (*env)->NewStringUTF(env, path);
  if (m) (*env)->CallStaticVoidMethod(env, impl, m, id, p, duration, speaker, type);
  (*env)->DeleteLocalRef(env, p);
}

/* Streams others push, as the media server passes them on: "S uin type id" starts one, "E uin type id" ends it. */
static void *listen_loop(void *arg) {
  JNIEnv *env;
  if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL) != JNI_OK) return NULL;
  char buf[2048];
  long long start = 0;
  for (;;) {
    ssize_t n = recv(sock, buf, sizeof buf - 1, 0);
    if (n < 0) break;
    buf[n] = 0;
    char kind;
    long long uin, to;
    int type;
    if (sscanf(buf, "%c %lld %d %lld", &kind, &uin, &type, &to) != 4 || !observed || impl == NULL || session == 0) continue;
    if (kind == 'S') {
      start = now_ms();
      speaking(env, session, 1, uin, type);
      receiving(env, session, uin);
    } else if (kind == 'E' && start != 0) {
      char path[1200];
      long long duration = now_ms() - start;
      speaking(env, session, 0, uin, type);
      record(path, sizeof path, start, duration);
      record_done(env, session, path, duration, uin, type);
      start = 0;
    }
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
  }
  (*vm)->DetachCurrentThread(vm);
  return NULL;
}

static void to_media(const char *text) {
  if (sock >= 0 && media.sin_port != 0) sendto(sock, text, strlen(text), 0, (struct sockaddr *) &media, sizeof media);
}

JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeLoadLibrary(JNIEnv *env, jclass c, jboolean teraOS, jstring logDir) {
  remember_class(env, c);
  loaded = JNI_TRUE;
}
JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeUnloadLibrary(JNIEnv *env, jclass c) { loaded = JNI_FALSE; session = 0; }
JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeSetObserver(JNIEnv *env, jclass c, jboolean valid) {
  remember_class(env, c);
  observed = valid;
}
JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeSetRecordSavePath(JNIEnv *env, jclass c, jstring path) {
  if (path == NULL) return;
  const char *p = (*env)->GetStringUTFChars(env, path, NULL);
  snprintf(record_dir, sizeof record_dir, "%s", p);
  (*env)->ReleaseStringUTFChars(env, path, p);
}
JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeSetAudioIsMute(JNIEnv *env, jclass c, jboolean mute) {}

JNIEXPORT jstring JNICALL Java_com_soldera_SoldeRaImpl_nativeGetErrorDescription(JNIEnv *env, jclass c, jint code) {
  char buf[48];
  snprintf(buf, sizeof buf, code == 0 ? "ok" : "error %d", code);
  return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jint JNICALL Java_com_soldera_SoldeRaImpl_nativeStartMediaListen(JNIEnv *env, jclass c, jlong sendId, jstring ip, jint port) {
  if (!loaded) return -1;
  remember_class(env, c);
  if (sock < 0) {
    sock = socket(AF_INET, SOCK_DGRAM, 0);
    pthread_t t;
    if (sock < 0 || pthread_create(&t, NULL, listen_loop, NULL) != 0) return -1;
    pthread_detach(t);
  }
  const char *addr = (*env)->GetStringUTFChars(env, ip, NULL);
  memset(&media, 0, sizeof media);
  media.sin_family = AF_INET;
  media.sin_port = htons((unsigned short) port);
  inet_pton(AF_INET, addr, &media.sin_addr);
  (*env)->ReleaseStringUTFChars(env, ip, addr);
  char hello[64];
  snprintf(hello, sizeof hello, "L %lld", (long long) sendId);
  to_media(hello);
  session = ++next_session;
  return session;
}
JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeStopMediaListen(JNIEnv *env, jclass c, jint sendId) {
  if (sendId == session) session = 0;
}

JNIEXPORT jint JNICALL Java_com_soldera_SoldeRaImpl_nativeCreatePushStream(JNIEnv *env, jclass c, jlong sendId, jint recvType,
    jlong recvId, jboolean enableBid, jstring ip, jint port) {
  if (!loaded) return -1;
  char text[96];
  pushing = JNI_TRUE;
  push_start = now_ms();
  push_from = sendId;
  push_type = recvType;
  push_to = recvId;
  snprintf(text, sizeof text, "S %lld %d %lld", (long long) sendId, recvType, (long long) recvId);
  to_media(text);
  return 0;
}
JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeStopPushStream(JNIEnv *env, jclass c) {
  if (!pushing) return;
  pushing = JNI_FALSE;
  char text[96], path[1200];
  snprintf(text, sizeof text, "E %lld %d %lld", (long long) push_from, push_type, (long long) push_to);
  to_media(text);
  long long duration = now_ms() - push_start;
  record(path, sizeof path, push_start, duration);
  if (observed && impl != NULL) record_done(env, session, path, duration, push_from, push_type);
}
JNIEXPORT jint JNICALL Java_com_soldera_SoldeRaImpl_nativePlayLocalAudioFile(JNIEnv *env, jclass c, jstring name, jboolean loopback) {
  return loaded ? 0 : -1;
}
JNIEXPORT void JNICALL Java_com_soldera_SoldeRaImpl_nativeStopLocalAudioFile(JNIEnv *env, jclass c) {}
