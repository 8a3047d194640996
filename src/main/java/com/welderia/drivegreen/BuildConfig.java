package com.welderia.drivegreen;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welderia.drivegreen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "beta";
  public static final int VERSION_CODE = 23000166;
  public static final String VERSION_NAME = "0.1.65";
  public static final String API_ENDPOINT_NONSECURE = "api-test.example";
  public static final String API_ENDPOINT_REST_CUSTOMER = "rest-api.example";
  public static final String API_ENDPOINT_REST_SMARTHOME = "rest-api.example";
  public static final String API_ENDPOINT_SOAP = "api-test.example:8443";
  public static final String API_CLIENT_ID = "YOUR_CLIENT_ID";
  public static final String API_CLIENT_SECRET = "YOUR_CLIENT_SECRET";
  public static final String API_CLIENT_APPNAME = "Drive Green#ExampleBrand#Android";
  public static final String GOOGLE_WEB_CLIENT_ID = "YOUR_GOOGLE_WEB_CLIENT_ID";
  public static final String BRAND_NAME = "ExampleBrand";
  public static final String APP_NAME = "Drive Green";
}
