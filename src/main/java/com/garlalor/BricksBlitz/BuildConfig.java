package com.garlalor.BricksBlitz;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
