package com.calderio.colorful;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "wl.elk.smartled";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "smartledHuawei";
  public static final int VERSION_CODE = 162;
  public static final String VERSION_NAME = "6.5.02";
  public static final String CHANNEL = "smartledHuawei";
  public static final String VERSION_DATE = "20251127";
}
