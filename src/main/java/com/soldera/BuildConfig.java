package com.soldera;

public final class BuildConfig {
    private BuildConfig() {
    }

    public static final boolean DEBUG = true;
}
