/*
 * Scans text one code point at a time and reports whether any code point falls in the ranges
 * counted as emoji.
 */
package com.zalnetor.basic_core.utils;

/**
 * Finds emoji in text.
 */
public final class Emojis {
    private Emojis() {
    }

    /** Whether the text holds any emoji (characters outside the basic plane, or dingbat and symbol blocks). */
    public static boolean containsEmojis(String source) {
        if (source == null) {
            return false;
        }
        // Advancing by charCount steps over both halves of a surrogate pair, so a supplementary
        // character is tested once, as a whole.
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            if (cp >= 0x1F000 || (cp >= 0x2600 && cp <= 0x27BF) || cp == 0xFE0F || cp == 0x200D) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
