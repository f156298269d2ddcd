package com.daltatia.supercharger;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
