package com.dormelin.weeye;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.langshixing.cloudhome";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ui2";
  public static final int VERSION_CODE = 203;
  public static final String VERSION_NAME = "2.0.3";
  // Field from the product flavor: ui2
  public static final int UI_TYPE = 2;
}
