/*
 * Blocks a test until a LiveData holds a non-null value that passes a check. Each round advances
 * the Robolectric main looper by 50 ms, then sleeps 10 ms of real time so background threads can
 * post. The observer is removed before the method returns or fails.
 */
package com.welderia.drivegreen;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/** Waits for a LiveData value while the main looper and the app's threads run. */
public final class Live {

    public interface Check<T> {
        boolean ok(T value);
    }

    private Live() {
    }

    public static <T> T await(LiveData<T> data, Check<T> check, long millis) {
        AtomicReference<T> seen = new AtomicReference<>();
        Observer<T> observer = seen::set;
        data.observeForever(observer);
        Deadline end = new Deadline(millis);
        try {
            while (!end.passed()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                T value = seen.get();
                if (value != null && check.ok(value)) {
                    return value;
                }
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            // An interrupt keeps the thread's flag set and ends the wait with the same
            // AssertionError as a timeout.
            Thread.currentThread().interrupt();
        } finally {
            data.removeObserver(observer);
        }
        throw new AssertionError("no such value within " + millis + " ms; last: " + seen.get());
    }
}
