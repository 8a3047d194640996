package com.welderia.drivegreen;

/**
 * Permission names here carry the application id as their prefix.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission to receive remote notifications from Google Play Services
     */
    public static final String C2D_MESSAGE = "com.welderia.drivegreen.permission.C2D_MESSAGE";
  }
}
