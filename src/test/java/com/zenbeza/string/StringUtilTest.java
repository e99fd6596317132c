/*
 * Exercises StringUtil's SharedPreferences helpers, covering per-file storage, defaults for
 * missing keys and removal from the package's default preferences file. It also checks the
 * null-tolerant string comparison, the number parsing that falls back to a default, and the MD5
 * hex digest.
 */
package com.zenbeza.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

// a plain Application: these library classes need none of the app's start-up
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StringUtilTest {

    @Test
    public void preferencesKeepValuesPerFileWithTheirDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        // HeartBeatControl treats -1 as "new install"
        assertEquals(-1, StringUtil.loadPreferenceInt(context, "sessionKey", "key"));
        // Written and read back under the same file name and key.
        StringUtil.persistentPreferenceInt(context, "sessionKey", "key", 42);
        assertEquals(42, StringUtil.loadPreferenceInt(context, "sessionKey", "key"));

        // AutoRegisterUtil keeps one flag per host+uin file
        StringUtil.persistentPreferenceBoolean(context, "isAutoRegister-hostA-1", "k", true);
        assertTrue(StringUtil.loadPreferenceBoolean(context, "isAutoRegister-hostA-1", "k"));
        // Each file name is a separate preferences file, so a different host finds nothing there
        // and gets false.
        assertFalse(StringUtil.loadPreferenceBoolean(context, "isAutoRegister-hostB-1", "k"));

        StringUtil.persistentPreferenceInfo(context, "isAutoLogin", true);
        // persistentPreferenceInfo writes to the package's default preferences file, whose name is
        // the package name plus "_preferences"; mode 0 is MODE_PRIVATE.
        assertTrue(context.getSharedPreferences(context.getPackageName() + "_preferences", 0)
                .getBoolean("isAutoLogin", false));
        StringUtil.removePreferenceKey(context, "isAutoLogin");
        assertFalse(context.getSharedPreferences(context.getPackageName() + "_preferences", 0)
                .contains("isAutoLogin"));
    }

    @Test
    public void stringChecksAcceptNullsAndBadNumbers() {
        assertTrue(StringUtil.emptyString(null));
        assertTrue(StringUtil.emptyString(""));
        // Whitespace is not trimmed, so " " counts as non-empty.
        assertFalse(StringUtil.emptyString(" "));

        // Two nulls are equal; a single null never is.
        assertTrue(StringUtil.equalNoThrow(null, null));
        assertFalse(StringUtil.equalNoThrow(null, "0"));
        assertFalse(StringUtil.equalNoThrow("200", null));
        assertTrue(StringUtil.equalNoThrow("200", "200"));

        // The one-argument form falls back to 0.
        assertEquals(0, StringUtil.parseIntNotEmpty(null));
        // Non-numeric text gives the fallback instead of throwing.
        assertEquals(-1, StringUtil.parseIntNotEmpty("abc", -1));
        assertEquals(17, StringUtil.parseIntNotEmpty("17", -1));
        assertEquals(-1L, StringUtil.parseLongNotEmpty("", -1L));
        // Beyond the int range, so the long parser is required.
        assertEquals(1234567890123L, StringUtil.parseLongNotEmpty("1234567890123", -1L));
    }

    @Test
    public void md5IsLowerCaseHexOfTheText() {
        // the password hash the login and register requests carry (RegisterUtil cuts chars 4..28)
        assertEquals("e10adc3949ba59abbe56e057f20f883e", StringUtil.getMD5Str("123456"));
        // Even empty input hashes to 32 hex digits.
        assertEquals(32, StringUtil.getMD5Str("").length());
    }
}
