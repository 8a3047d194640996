package com.welderia.drivegreen.utility;

import android.arch.core.util.Function;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v4.util.ObjectsCompat;

/**
 * LiveData helpers. Every method must be called on the main thread.
 */
public final class LiveDataUtil {

    private LiveDataUtil() {
    }

    /**
     * Observes forever until the first value, hands it (null included) to the observer and
     * removes itself. Unsafe because no lifecycle ends it: a LiveData that never emits keeps the
     * observer.
     */
    public static <T> void singleCallUnsafe(final LiveData<T> liveData, final Observer<T> observer) {
        liveData.observeForever(new Observer<T>() {
            @Override
            public void onChanged(@Nullable T value) {
                liveData.removeObserver(this);
                observer.onChanged(value);
            }
        });
    }

    /**
     * As singleCallUnsafe, but bound to the owner, so nothing is delivered after it is destroyed.
     */
    public static <T> void singleCall(LifecycleOwner owner, final LiveData<T> liveData,
                                      final Observer<T> observer) {
        liveData.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T value) {
                liveData.removeObserver(this);
                observer.onChanged(value);
            }
        });
    }

    /**
     * Maps every source value, and emits the result only when it differs (by equals) from the
     * last one emitted; the first result is always emitted. The returned object is a
     * MediatorLiveData.
     */
    public static <X, Y> LiveData<Y> mapChangeSensitiveAfter(MutableLiveData<X> source,
                                                             final Function<X, Y> func) {
        final MediatorLiveData<Y> result = new MediatorLiveData<>();
        result.addSource(source, new Observer<X>() {
            private boolean mHasEmitted = false;

            @Override
            public void onChanged(@Nullable X value) {
                Y mapped = func.apply(value);
                if (!mHasEmitted || !ObjectsCompat.equals(mapped, result.getValue())) {
                    mHasEmitted = true;
                    result.setValue(mapped);
                }
            }
        });
        return result;
    }
}
