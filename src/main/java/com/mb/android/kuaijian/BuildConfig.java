package com.mb.android.kuaijian;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
