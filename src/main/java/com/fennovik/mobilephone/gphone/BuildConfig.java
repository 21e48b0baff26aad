package com.fennovik.mobilephone.gphone;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
