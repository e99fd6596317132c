// Stand-in for ZXing Lite (com.king.zxing; its camera dependencies are not served), on the served zxing core: the hints the decoder uses.
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public class DecodeConfig {
    private Map<DecodeHintType, Object> hints = DecodeFormatManager.DEFAULT_HINTS;

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public void setHints(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
    }
}
