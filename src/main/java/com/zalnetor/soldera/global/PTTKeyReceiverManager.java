/*
 * Turns broadcast intents sent by hardware push-to-talk, SOS, scanner and channel buttons into one
 * KEY_EVENT value. Press and release actions are gathered in two lists filled by static
 * initializers when the class loads. onEvent then tests an intent's action in a fixed order, and
 * the first match wins. A few actions carry the press or release state in an extra rather than in
 * the action name, and these are checked one by one.
 */
package com.zalnetor.soldera.global;

import android.content.Intent;

import com.zenbeza.tracer.Tracer;

import java.util.ArrayList;
import java.util.List;

public class PTTKeyReceiverManager {

    private static final String TAG = "PTTKeyReceiverManager";

    /**
     * These three actions do not say press or release in their name; onEvent reads a different
     * extra for each to decide.
     */
    public static final String PTT_BUTTON = "com.android.action.OPEN_THIRDPARTY_PTT_APPLICATION";
    public static final String PTT_BUTTON1 = "android.intent.action.PTT";
    public static final String PTT_BUTTON2 = "com.android.action.PTT_REQUEST_SPEAK";

    public static final String SPEAK_DOWN = "com.android.action.UPDATE_STATUS_BUSY";
    public static final String SPEAK_UP = "com.android.action.UPDATE_STATUS_FREE";

    public static final String SCANNER_BUTTON_DOWN = "android.intent.action.SCANNER_BUTTON_DOWN";
    public static final String SCANNER_BUTTON_UP = "android.intent.action.SCANNER_BUTTON_UP";

    public static final String PTT_YL_DOWN = "com.yl.ptt.keydown";
    public static final String PTT_YL_UP = "com.yl.ptt.keyup";

    public static final String PTT_DOWN_V126 = "android.intent.action.ptt.down";
    public static final String PTT_UP_V126 = "android.intent.action.ptt.up";

    public static final String PTT_DOWN_V8090 = "unipro.hotkey.ptt.down";
    public static final String PTT_UP_V8090 = "unipro.hotkey.ptt.up";

    public static final String PTT_DOWN_V126_NEW = "com.corget.ptt.down";
    public static final String PTT_UP_V126_NEW = "com.corget.ptt.up";

    public static final String PTT_DOWN_XW_DOWN1 = "com.simware.action.KEY_DOWN_F1";
    public static final String PTT_DOWN_XW_UP1 = "com.simware.action.KEY_UP_F1";

    //更多对讲相关ptt
    public static final String LAUNCH_PRE = "android.intent.action.PTT_PRESSED"; // 按下
    public static final String LAUNCH_REL = "android.intent.action.PTT_RELEASE"; // 松开
    public static final String LAUNCH_DOWN = "com.agold.hy.ptt.down";//按下
    public static final String LAUNCH_UP = "com.agold.hy.ptt";//松开
    public static final String KET_DOWN = "android.intent.action.PTT.down";
    public static final String KET_UP = "android.intent.action.PTT.up";
    public static final String KET_DOWN2 = "com.dfl.a9.camdown";
    public static final String KET_UP2 = "com.dfl.a9.camup";
    public static final String SOS_F22 = "android.intent.action.SOS.up";

    public static final String YSL_DOWN = "android.intent.action.PTT_BUTTON_DOWN";
    public static final String YSL_UP = "android.intent.action.PTT_BUTTON_UP";
    public static final String SOS_T298S = "android.intent.zrk.button1.down";

    public static final String PTT_DOWN_XW_DOWN2 = "com.dfl.a9.camdown";
    public static final String PTT_DOWN_XW_UP2 = "com.dfl.a9.camup";

    public static final String HEADSET_PTT_DOWN = "android.intent.action.HEADSET_PTT_DOWN";
    public static final String HEADSET_PTT_UP = "android.intent.action.HEADSET_PTT_UP";

    public static final String LE_MU_CENTER_RADIO = "SET_LOUDSPEAKER";
    public static final String LE_MU_CENTER_RADIO_REC = "SET_LOUDSPEAKER_REC";

    private static final String PTT_BUTTON_DOWN = "com.zenbeza.movnow.conference.VOLUME_UP_SPEAK_START";
    private static final String PTT_BUTTON_UP = "com.zenbeza.movnow.conference.VOLUME_UP_SPEAK_STOP";

    public static final String SELECT_GROUP_LEFT_YL = "com.yl.selectgroup.left";
    public static final String SELECT_GROUP_RIGHT_YL = "com.yl.selectgroup.right";

    public static final String SELECT_CHANNEL_DOWN_R887 = "android.intent.action.CHANNELDOWN.down";
    public static final String SELECT_CHANNEL_UP_R887 = "android.intent.action.CHANNELUP.down";
    public static final String BUTTON2_DOWN = "android.intent.zrk.button2.down";

    /**
     * Matched with contains, so order does not matter. KET_DOWN2 and PTT_DOWN_XW_DOWN2 are the
     * same string, so it is listed twice, and the same holds for the two UP counterparts below;
     * this does not change the result of contains.
     */
    public static final List<String> DOWN_ACTIONS = new ArrayList<String>();

    static {
        DOWN_ACTIONS.add(LAUNCH_PRE);
        DOWN_ACTIONS.add(LAUNCH_DOWN);
        DOWN_ACTIONS.add(YSL_DOWN);
        DOWN_ACTIONS.add(KET_DOWN);
        DOWN_ACTIONS.add(KET_DOWN2);
        DOWN_ACTIONS.add(HEADSET_PTT_DOWN);
        DOWN_ACTIONS.add(PTT_YL_DOWN);
        DOWN_ACTIONS.add(PTT_BUTTON_DOWN);
        DOWN_ACTIONS.add(SPEAK_DOWN);
        DOWN_ACTIONS.add(SCANNER_BUTTON_DOWN);
        DOWN_ACTIONS.add(PTT_DOWN_V126);
        DOWN_ACTIONS.add(PTT_DOWN_V8090);
        DOWN_ACTIONS.add(PTT_DOWN_V126_NEW);
        DOWN_ACTIONS.add(PTT_DOWN_XW_DOWN1);
        DOWN_ACTIONS.add(PTT_DOWN_XW_DOWN2);
    }

    public static final List<String> UP_ACTIONS = new ArrayList<String>();

    static {
        UP_ACTIONS.add(LAUNCH_REL);
        UP_ACTIONS.add(LAUNCH_UP);
        UP_ACTIONS.add(YSL_UP);
        UP_ACTIONS.add(KET_UP);
        UP_ACTIONS.add(KET_UP2);
        UP_ACTIONS.add(HEADSET_PTT_UP);
        UP_ACTIONS.add(PTT_YL_UP);
        UP_ACTIONS.add(PTT_BUTTON_UP);
        UP_ACTIONS.add(SPEAK_UP);
        UP_ACTIONS.add(SCANNER_BUTTON_UP);
        UP_ACTIONS.add(PTT_UP_V126);
        UP_ACTIONS.add(PTT_UP_V8090);
        UP_ACTIONS.add(PTT_UP_V126_NEW);
        UP_ACTIONS.add(PTT_DOWN_XW_UP1);
        UP_ACTIONS.add(PTT_DOWN_XW_UP2);
    }

    /**
     * onEvent does not consult this list; it compares against these three actions directly.
     */
    public static final List<String> DOWN_OR_UP_ACTIONS = new ArrayList<String>();

    static {
        DOWN_OR_UP_ACTIONS.add(PTT_BUTTON);
        DOWN_OR_UP_ACTIONS.add(PTT_BUTTON1);
        DOWN_OR_UP_ACTIONS.add(PTT_BUTTON2);
    }

    /**
     * The intent must not be null, since getAction is called on it straight away. A null action,
     * or one that no branch knows, gives KEY_EVENT.NULL.
     */
    public static KEY_EVENT onEvent(Intent intent) {

        String action = intent.getAction();
        if (action != null) {

            // This is a substring test on the constant, not an equality test. "SET_LOUDSPEAKER"
            // matches, and so does a shorter part such as "LOUDSPEAKER", but "SET_LOUDSPEAKER_REC"
            // does not because it is longer. isopen equal to 1 gives DOWN; a missing extra or any
            // other value gives UP.
            if (LE_MU_CENTER_RADIO.contains(action)) {
                Tracer.e("LEMU_RADIO", "SET_LOUDSPEAKER" + intent.getIntExtra("isopen", 0));
                if (1 == intent.getIntExtra("isopen", 0)) {
                    return KEY_EVENT.DOWN;
                } else {
                    return KEY_EVENT.UP;
                }
            } else if (DOWN_ACTIONS.contains(action)) {
                return KEY_EVENT.DOWN;
            } else if (UP_ACTIONS.contains(action)) {
                return KEY_EVENT.UP;
            } else if (action.equals(PTT_BUTTON)) {

                // A missing fromPttDown extra reads as false, so the event counts as a release.
                boolean fromPttDown = intent.getBooleanExtra("fromPttDown", false);
                if (fromPttDown == true) {
                    return KEY_EVENT.DOWN;
                } else {
                    return KEY_EVENT.UP;
                }
            } else if (action.equals(PTT_BUTTON1)) {

                // Any keycode other than 1 or 3, including the default -1 when the extra is
                // missing, matches neither branch and falls through to KEY_EVENT.NULL.
                int state = intent.getIntExtra("keycode", -1); // 1 press 3 release
                if (state == 1) {
                    return KEY_EVENT.DOWN;
                } else if (state == 3) {
                    return KEY_EVENT.UP;
                }
            } else if (action.equals(PTT_BUTTON2)) {

                // Same rule as PTT_BUTTON, but under a different extra name, "from_ptt_down".
                boolean fromPttDown = intent.getBooleanExtra("from_ptt_down", false);
                if (fromPttDown == true) {
                    return KEY_EVENT.DOWN;
                } else {
                    return KEY_EVENT.UP;
                }
            } else if (action.equals(SOS_F22)) {
                Tools.logD("action SOS1 = " + action);
                return KEY_EVENT.SOS;
            } else if (action.equals(BUTTON2_DOWN)) {
                return KEY_EVENT.OPEN_INTERCOM;
            } else if (action.equals(SELECT_GROUP_LEFT_YL) || action.equals(SELECT_CHANNEL_UP_R887)) {
                return KEY_EVENT.GROUP_LEFT;
            } else if (action.equals(SELECT_GROUP_RIGHT_YL) || action.equals(SELECT_CHANNEL_DOWN_R887)) {
                return KEY_EVENT.GROUP_RIGHT;
            }
        }

        return KEY_EVENT.NULL;
    }

    /**
     * Result of onEvent. NULL means the intent matched no known button, and OPEN_INTERCOM comes
     * only from BUTTON2_DOWN.
     */
    public enum KEY_EVENT {
        DOWN, UP, SOS, NULL, GROUP_LEFT, GROUP_RIGHT, OPEN_INTERCOM
    }
}
