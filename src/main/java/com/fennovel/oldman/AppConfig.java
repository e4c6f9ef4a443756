/*
 * Holds fixed build values as compile-time constants: the debug and logging switches, application
 * id, build type, version code and name, and the service base addresses that other constants are
 * concatenated onto.
 */
package com.fennovel.oldman;

/**
 * Build configuration values.
 */
public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fennovel.oldman";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10300;
  public static final String VERSION_NAME = "1.0.300";
  public static final boolean LOG_ENABLED = false;
  public static final String API_BASE_URL = "http://api.vendor.example/";
  public static final String API_URL = "http://vendor.example/api/";
  public static final String TEST_API_URL = "http://test.vendor.example/api/";
}
