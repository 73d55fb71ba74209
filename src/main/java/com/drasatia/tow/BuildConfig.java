package com.drasatia.tow;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
