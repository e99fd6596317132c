// Stand-in for ZXing Lite (com.king.zxing; its camera dependencies are not served), on the served zxing core: decoder hint sets.
package com.king.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class DecodeFormatManager {
    /** QR codes only, trying harder, UTF-8. */
    public static final Map<DecodeHintType, Object> QR_CODE_HINTS = hints(true);
    /** Every format zxing reads. */
    public static final Map<DecodeHintType, Object> DEFAULT_HINTS = hints(false);

    private static Map<DecodeHintType, Object> hints(boolean qrOnly) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (qrOnly) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return Collections.unmodifiableMap(hints);
    }
}
