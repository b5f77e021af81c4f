package com.telnodex.xingmm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
