/*
 * Defines the listener that JNIMediaManager uses to deliver per-ssrc media events, along with the
 * integer event ids shared by the media layer and that manager's handler.
 */
package com.zalnetor.soldera.controller.media;

import java.io.Serializable;

public interface  MediaCallback {
    /**
     * JNIMediaManager calls this on its main-looper handler with an EventMediaCallback id, the
     * stream's ssrc and an optional payload, such as the statistics object sent with
     * EV_RTP_RECV_END.
     */
    public void onEvent(int event, int ssrc, Object obj);

    Serializable getSerializable();

    /**
     * Ids below EV_INTERNAL_MEDIA are passed to listeners. EV_INTERNAL_MEDIA and the ids above it
     * are handled inside JNIMediaManager's handler.
     */
    public class EventMediaCallback {

        public static final int EV_TRANS_DONE = 0x00000000;
        public static final int EV_AUD_RECORD_ERR = 0x00000001;
        public static final int EV_AUD_RECORD_OCCUPY = 0x00000002;// 录音未启动，录音资源被占用
        public static final int EV_AUD_RECORD_START = 0x00000003;
        public static final int EV_AUD_RECORD_STOP = 0x00000004;
        public static final int EV_RTP_OUTGOING_TIMEOUT = 0x00000005;
        public static final int EV_AUD_PLAY_ERR = 0x00000006;
        public static final int EV_AUD_PLAY_OCCUPY = 0x00000007;// 播放未启动，播放资源被占用
        public static final int EV_AUD_PLAY_START = 0x00000008;
        public static final int EV_AUD_PLAY_STOP = 0x00000009;

        /**
         * This must stay above every listener event id, because the handler compares ids against
         * it to choose the dispatch path.
         */
        public static final int EV_INTERNAL_MEDIA = 0x00002711;
        public static final int EV_RTP_INCOMING_TIMEOUT = 0x0000000B;
        public static final int EV_RTP_LACKOF_START_FRAME = 0x0000000C;
        public static final int EV_RTP_LACKOF_END_FRAME = 0x0000000D;
        public static final int EV_RTP_LOSS_SEVERE = 0x0000000E;
        public static final int EV_RTP_BREAK_OFF = 0x0000000F;
        public static final int EV_RTP_CLOSURE = 0x00000010;
        public static final int EV_MEDIA_CONNECT_TIMEOUT = 0x00002712;

        public static final int EV_RTP_RECV_READY = 0x0000000A;
        public static final int EV_RTP_RECV_END = 0x00000014;
        public static final int EV_RTP_RECV_RELEASE = 0x00000015;
        public static final int EV_RTP_RECV_INCOMING_CONF = 0x00002713;
        public static final int EV_RTP_RECV_INCOMING_CONV = 0x00002714;
    }

}
