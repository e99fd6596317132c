package com.zaltero.libzm;

/**
 * Contains the useful constants variables as the name suggest
 *
 */
public class Constants {
    /**
     * Compile-time constant, so callers inline it; changing it needs their recompilation.
     */
    public static final String TAG = "LibZM";  // Tag for Logging
}
