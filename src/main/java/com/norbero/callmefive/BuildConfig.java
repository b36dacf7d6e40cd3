package com.norbero.callmefive;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.norbero.callmefive";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "remote";
  public static final String VERSION_NAME = "1.1.6_2";
  public static final String VERSION_CODE = "1.1.6_2";
}
