/*
 * Static logging entry points for errors, warnings and debug text; the private constructor allows
 * no instances.
 */
package com.welderia.drivegreen.utility;

// Logging calls are no-ops in this build.
public final class L {

    private L() {
    }

    /**
     * Compares two different literals, so it is always false.
     */
    private static boolean LOCAL_DEBUG_SECURITY = "release".equals("develop");

    public static void e(String m) {
    }

    public static void e(String m, Throwable t) {
    }

    public static void w(String s) {
    }

    public static void d(String s) {
    }

}
