package com.taldera.lsyqxxxb.yyh;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
