package com.brinefen.android.thewitcher2map;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
