/*
 * Persists whether voice is switched on as "true"/"false" text; a value never saved reads back as
 * false.
 */
package com.zalnetor.soldera.utils.SharedPreferences;

/**
 * 语音
 */
public class SPVoice {
	
	private static final String NAME = "Voice_";

	private static final String VOICE_OPEN = "voice_open";

	public static void saveVoiceOpen(boolean voiceOpen) {
		SharedPreferenceUtils.persistentData(NAME, VOICE_OPEN, voiceOpen);
	}
	
	public static boolean loadVoiceOpen() {
		String voiceOpen = SharedPreferenceUtils.loadData(NAME,  VOICE_OPEN);
		return Boolean.valueOf(voiceOpen);
	}

}
