package com.df;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "mml.studio.rhythmracing.musicgame.fnf.beatcar";
  public static final String BUILD_TYPE = "release";
}
