package com.welvavio.flappy.appyselfie;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
