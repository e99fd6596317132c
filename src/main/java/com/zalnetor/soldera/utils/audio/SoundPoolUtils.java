/*
 * Loads six prompt clips into two SoundPools, one on the music stream and one on the voice-call
 * stream, records each clip's length, and plays clips subject to stored preference switches and
 * the Bluetooth state held in SoundManager. It also measures microphone level. startRecord writes
 * AMR audio to the cache directory and, through a Handler, polls the peak amplitude every 100 ms.
 * Each reading is turned into decibels for a MediaRecorderUI callback until stopRecord clears the
 * recording flag. The singleton is built and initialized with the context passed to the first
 * getInstance call, and later contexts are ignored.
 */
package com.zalnetor.soldera.utils.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.soldera.R;
import com.zalnetor.soldera.controller.data.SoundManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SoundPoolUtils {
    /**
     * Each pool can play at most six streams at once.
     */
    private static final int maxStreams = 6;
    private static SoundPoolUtils soundPoolUtils;
    private MediaRecorder mMediaRecorder;
    private boolean isRecording = false;

    public static SoundPoolUtils getInstance(Context activity) {
        if (soundPoolUtils == null) {
            soundPoolUtils = new SoundPoolUtils();
            soundPoolUtils.init(activity);
        }
        return soundPoolUtils;
    }

    /**
     * These constants are the keys of soundIdMap and soundIdMapTime, not SoundPool ids.
     */
    public static final int SoundID_Starting = 1, SoundID_Over = 2, SoundID_Error = 3, SoundID_Conversations_Tip = 4, SoundID_Conversations_Starting = 5,SoundID_Conversations_Stop = 6 ;


    private SoundPool mSoundPool;
    /**
     * Holds the same six clips as mSoundPool but on the voice-call stream; play never uses it.
     */
    private SoundPool mBluSoundPool;
    // 正常播放的声音
    private final Map<Integer, Integer> soundIdMap = new HashMap<>();
    // 时间
    private final Map<Integer, Integer> soundIdMapTime = new HashMap<>();
    /**
     * Kept from init; startRecord uses it to find the cache directory.
     */
    Context context;

    /**
     * For each clip the pair from the music pool is put first, then the voice-call pool's pair is
     * put under the same key and replaces it. The maps therefore end up holding the voice-call
     * pool's sound ids and durations.
     */
    private void init(Context activity) {
        this.context = activity;
        mSoundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        mBluSoundPool = new SoundPool(maxStreams, AudioManager.STREAM_VOICE_CALL, 0);
        // loadRaw returns {sound id in that pool, duration in ms}.
        Integer[] index = loadRaw(mSoundPool, activity, R.raw.wavstart);
        Integer[] indexBlu = loadRaw(mBluSoundPool, activity, R.raw.wavstart);
        soundIdMap.put(SoundID_Starting,index[0]);
        soundIdMapTime.put(SoundID_Starting, index[1]);
        soundIdMap.put(SoundID_Starting,indexBlu[0]);
        soundIdMapTime.put(SoundID_Starting, indexBlu[1]);

        index = loadRaw(mSoundPool, activity, R.raw.wavover);
        indexBlu= loadRaw(mBluSoundPool, activity, R.raw.wavover);
        soundIdMap.put(SoundID_Over, index[0]);
        // This copies the Starting duration, but the put two lines below replaces it with the
        // voice-call pool's measured duration.
        soundIdMapTime.put(SoundID_Over, soundIdMapTime.get(SoundID_Starting));
        soundIdMap.put(SoundID_Over, indexBlu[0]);
        soundIdMapTime.put(SoundID_Over, indexBlu[1]);

        index = loadRaw(mSoundPool, activity, R.raw.mp3error);
        indexBlu = loadRaw(mBluSoundPool, activity, R.raw.mp3error);
        soundIdMap.put(SoundID_Error, index[0]);
        soundIdMapTime.put(SoundID_Error, soundIdMapTime.get(SoundID_Starting));
        soundIdMap.put(SoundID_Error, indexBlu[0]);
        soundIdMapTime.put(SoundID_Error, indexBlu[1]);

        index = loadRaw(mSoundPool, activity, R.raw.outgoing);
        indexBlu = loadRaw(mBluSoundPool, activity, R.raw.outgoing);
        soundIdMap.put(SoundID_Conversations_Tip, index[0]);
        soundIdMapTime.put(SoundID_Conversations_Tip, index[1]);
        soundIdMap.put(SoundID_Conversations_Tip, indexBlu[0]);
        soundIdMapTime.put(SoundID_Conversations_Tip, indexBlu[1]);

        index = loadRaw(mSoundPool, activity, R.raw.start);
        indexBlu = loadRaw(mBluSoundPool, activity, R.raw.start);
        soundIdMap.put(SoundID_Conversations_Starting, index[0]);
        soundIdMapTime.put(SoundID_Conversations_Starting, index[1]);
        soundIdMap.put(SoundID_Conversations_Starting, indexBlu[0]);
        soundIdMapTime.put(SoundID_Conversations_Starting, indexBlu[1]);

        index = loadRaw(mSoundPool, activity, R.raw.stop);
        indexBlu = loadRaw(mBluSoundPool, activity, R.raw.stop);
        soundIdMap.put(SoundID_Conversations_Stop, index[0]);
        soundIdMapTime.put(SoundID_Conversations_Stop, index[1]);
        soundIdMap.put(SoundID_Conversations_Stop, indexBlu[0]);
        soundIdMapTime.put(SoundID_Conversations_Stop, indexBlu[1]);
    }


    /*播放Raw中的音频
    soundId：要播放的Id
    loop：    0 is    播放一次，正数为次数
     */
    public int play(int soundId, int loop) {
        SharedPreferences sp = Utils.getContext().getSharedPreferences("permanentShare", Context.MODE_PRIVATE);
        // On a TD Bluetooth device, beeps play only if TurnOnH3PlusBeeps has been set to true.
        if (SoundManager.BluetoothDeviceState.TD == SoundManager.mBluetoothState && !sp.getBoolean("TurnOnH3PlusBeeps", false)) {
            return 0;
        }
        //勿扰模式
        if (Utils.getContext().getSharedPreferences("permanentShare", Context.MODE_PRIVATE).getBoolean("groupCloseMute", false)) {
            return 0;
        }
        //关闭按钮提示音
        if (Utils.getContext().getSharedPreferences("permanentShare", Context.MODE_PRIVATE).getBoolean("btnPromptTone", false)) {
            return 0;
        }
        // A BL2 device mutes every prompt regardless of the preferences above.
        if (SoundManager.BluetoothDeviceState.BL2 == SoundManager.mBluetoothState) {
            return 0;
        }
        // soundId goes straight to the music pool without a lookup in soundIdMap, at 0.4 volume on
        // both channels, priority 0 and normal rate. A muted call returns 0, as SoundPool does on
        // failure, so callers cannot tell the two apart.
        return mSoundPool.play(soundId, 0.4f, 0.4f, 0, loop, 1);
    }

    /*获取音频时长
    soundId：音频的Id，没有记录时返回-1
     */
    public int getTime(int soundId) {
        try {
            // An unknown key makes get return null, and unboxing it throws, which is mapped to -1;
            // for example getTime(9) returns -1.
            return soundIdMapTime.get(soundId);
        } catch (NullPointerException e) {
            return -1;
        }
    }


    /*
     * 停止播放
     * */
    public void stop(int soundId) {
        // SoundPool.stop expects a stream id, the value play returned, not a SoundID constant.
        mSoundPool.stop(soundId);
    }

    /**
     * 加载Raw Sound，
     * 返回:
     * 0、sound，声音
     * 1、time，声音的时长
     */
    private static Integer[] loadRaw(SoundPool soundPool, Context context, int rawId) {
        // SoundPool loads asynchronously, so the returned id exists at once but the clip may not
        // be playable until loading completes.
        int sound = soundPool.load(context, rawId, 1);
        // Duration comes from a separate MediaPlayer because SoundPool does not report clip
        // length.
        int time = getMp3Duration(context, rawId);
        return new Integer[]{sound, time};
    }

    private static int getMp3Duration(Context context, int rawId) {
        try {
            // The URI names the raw resource by package name and numeric id.
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + rawId);
            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(context, uri);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.prepare();
            return mp.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after an IOException, so a duration of 0 means the clip could not be read.
        return 0;
    }


    //开始分贝捕获
    public void startRecord(final MediaRecorderUI mediaRecorderUI, final Handler handler) {
        KLog.e("Home开始录音");
        // The flag is set before setup so the poller sees it; if setup fails, stopRecord clears it
        // again.
        isRecording = true;
        // An existing recorder is reused; stopRecord nulls the field, so the next start gets a
        // fresh one.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            String path = context.getCacheDir().getPath();
            // The file name is fixed, so each recording overwrites the previous one.
            final String fileName = path + File.separator + "111.amr";
            mMediaRecorder.setOutputFile(fileName);
            // 10 * 60 * 1000 = 600000 ms, a ten-minute cap.
            mMediaRecorder.setMaxDuration(10 * 60 * 1000);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            //开始刷新分贝
            updateMicStatus(handler, mediaRecorderUI);
        } catch (IllegalStateException | IOException e) {
            KLog.e("开始分贝捕获的异常状态" + e);
            e.printStackTrace();
            // Releases the half-configured recorder and resets the flag so no polling continues.
            stopRecord();
        }
    }

    //停止捕获
    public void stopRecord() {
        isRecording = false;
        // With no recorder, only the flag is cleared, which is enough to end the polling loop.
        if (mMediaRecorder == null)
            return;
        try {
            // If stop throws, the catch still releases the recorder and clears the field.
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        } catch (Exception e) {
            Log.e("", "分贝捕获的异常状态！" + e.toString());
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    //刷新捕获分贝
    private void updateMicStatus(final Handler handler, final MediaRecorderUI mediaRecorderUI) {
        // With a null handler nothing polls, although the recording itself still runs.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Clearing isRecording or nulling the recorder stops the loop, because
                        // this runnable is only rescheduled inside this branch.
                        if (null != mMediaRecorder && isRecording) {
                            //这里得到的最大振幅，得出的结果都接近于整数，不是很直观。一般计算分贝的方法是 20*log10(amplitude)
                            double amplitude = 1.0f * mMediaRecorder.getMaxAmplitude();
                            double db = 0;
                            // Amplitudes of 0 or 1 report 0 dB, which avoids the negative infinity
                            // that log10(0) gives.
                            if (amplitude > 1) {
                                db = 20 * Math.log10(amplitude);
                            }
                            mediaRecorderUI.db(db);
                            //每100毫秒更新一下分贝值
                            handler.postDelayed(this, 100);
                        }
                    } catch (Exception e) {
                        // Any error stops recording, and since the runnable is not reposted, the
                        // loop ends.
                        stopRecord();
                        KLog.e("捕获这个异常" + e);
                    }
                }
            }, 100);
        }
    }

    //回调接口，用来UI刷新
    public interface MediaRecorderUI {
        /**
         * Called on the Handler's thread with a value of 0 or more, about every 100 ms while
         * recording.
         */
        void db(double db);
    }
}
