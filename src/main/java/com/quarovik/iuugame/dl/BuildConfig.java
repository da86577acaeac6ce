package com.quarovik.iuugame.dl;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
