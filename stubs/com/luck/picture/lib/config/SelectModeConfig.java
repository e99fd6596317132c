// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): one or several items.
package com.luck.picture.lib.config;

public final class SelectModeConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
