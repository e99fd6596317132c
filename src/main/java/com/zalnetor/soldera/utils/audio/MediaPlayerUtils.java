/*
 * Plays one of three bundled prompt clips by building a new MediaPlayer on each play call, tagged
 * as voice-communication speech on the voice-call stream. A lazily created singleton fills a
 * static map from the SoundID constants to raw resource ids. That map stays empty until
 * getInstance has run once. Each player releases itself when its clip finishes.
 */
package com.zalnetor.soldera.utils.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.R;

import java.util.HashMap;
import java.util.Map;

public class MediaPlayerUtils {

    public static final int SoundID_Starting = 1;
    public static final int SoundID_Over = 2;
    public static final int SoundID_Error = 3;
    private static MediaPlayerUtils mediaPlayerUtils;
    /**
     * Keys are the SoundID constants and values are raw resource ids; the map is static, so every
     * instance sees the entries added by init.
     */
    private static final Map<Integer, Integer> mMediaPlayerList = new HashMap<>();

    public static MediaPlayerUtils getInstance() {
        if (mediaPlayerUtils == null) {
            mediaPlayerUtils = new MediaPlayerUtils();
            // init runs only on the call that creates the instance, so the three entries are put
            // once.
            init();
        }
        return mediaPlayerUtils;
    }

    private static void init() {
        mMediaPlayerList.put(SoundID_Starting, R.raw.wavstart);
        mMediaPlayerList.put(SoundID_Over, R.raw.wavover);
        mMediaPlayerList.put(SoundID_Error, R.raw.mp3error);
    }

    /**
     * @param id 音乐ID
     */
    public void play(Context context, int id) {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL) // 设置音频流的合适属性
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH) // 设置音频的内容类型
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION) // 设置音频流的合适属性
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED) //设置一些标记
                .build();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // An id missing from the map makes get return null, and unboxing it to the int resource
        // argument throws NullPointerException before any player exists.
        MediaPlayer mMediaPlayer = MediaPlayer.create(context, mMediaPlayerList.get(id), attributes, audioManager.generateAudioSessionId());
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                KLog.e("播放完成，直接释放");
                // The listener releases the same player it was attached to, so each call owns and
                // frees its own player once playback completes.
                mMediaPlayer.release();
            }
        });

        try {
            mMediaPlayer.setAudioAttributes(attributes);
            mMediaPlayer.start();
        } catch (Exception e) {
            KLog.e("异常" + e);
            e.printStackTrace();
        }
    }
}
