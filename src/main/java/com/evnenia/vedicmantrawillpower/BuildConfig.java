package com.evnenia.vedicmantrawillpower;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
