/*
 * Wraps a loading result as a status string, an optional payload and an optional message; the
 * private constructor means instances come only from the success, error and loading factories, and
 * equality compares all three parts.
 */
package com.welderia.drivegreen.data.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A generic class that contains data and status about loading this data.
 */
public class Resource<T> {

    @NonNull
    private final @Status
    String mStatus;

    @Nullable
    private final T mData;

    @Nullable
    private final String mMessage;

    private Resource(@NonNull final @Status String status, @Nullable final T data,
                     @Nullable final String message) {
        mStatus = status;
        mData = data;
        mMessage = message;
    }

    public static <T> Resource<T> success(@Nullable final T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * Only this factory sets a message; success and loading always leave it null.
     */
    public static <T> Resource<T> error(final String msg, @Nullable final T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> loading(@Nullable final T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    @NonNull
    public String getStatus() {
        return mStatus;
    }

    @Nullable
    public String getMessage() {
        return mMessage;
    }

    @Nullable
    public T getData() {
        return mData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Resource<?> resource = (Resource<?>) o;

        // Status is compared by reference, which holds because every instance is built with one of
        // the interned Status string constants.
        if (mStatus != resource.mStatus) return false;
        if (mMessage != null ? !mMessage.equals(resource.mMessage) : resource.mMessage != null)
            return false;
        return mData != null ? mData.equals(resource.mData) : resource.mData == null;

    }

    @Override
    public int hashCode() {
        // Status is never null here, so its hash is taken directly, while a null message or null
        // data contributes 0.
        int result = mStatus.hashCode();
        result = 31 * result + (mMessage != null ? mMessage.hashCode() : 0);
        result = 31 * result + (mData != null ? mData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // For example, Resource.error("timeout", null) prints Resource{status=error,
        // message='timeout', data=null}.
        return "Resource{"
                + "status=" + mStatus
                + ", message='" + mMessage + '\''
                + ", data=" + mData
                + '}';
    }
}
