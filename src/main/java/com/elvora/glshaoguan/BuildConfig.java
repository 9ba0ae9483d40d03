package com.elvora.glshaoguan;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
