package com.welderia.drivegreen;

import android.os.SystemClock;

/**
 * The end of a wait in the tests. It has passed only once both the wall clock and the main
 * looper's clock have run the time given: on a slow, shared machine the app's timers still get
 * their time, and on a fast one a wait ends when the wall clock says.
 */
final class Deadline {

    private final long mWallEnd;
    private final long mLooperEnd;

    Deadline(long millis) {
        mWallEnd = System.currentTimeMillis() + millis;
        mLooperEnd = SystemClock.uptimeMillis() + millis;
    }

    boolean passed() {
        return System.currentTimeMillis() > mWallEnd && SystemClock.uptimeMillis() > mLooperEnd;
    }
}
