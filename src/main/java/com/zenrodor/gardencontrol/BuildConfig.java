package com.zenrodor.gardencontrol;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
