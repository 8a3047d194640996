/*
 * Holds the result code of a user removal request for callers to branch on. Unlike the sibling
 * classes, it offers no message resource, only getStatus.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * UserRemoval status parser
 */
public class RemoveUserStatus {

    /**
     * The constructor always overwrites this, so the UNKNOWN default is never returned.
     */
    private int mStatus = Status.UNKNOWN;

    public RemoveUserStatus(int status) {
        mStatus = status;
    }

    @Status
    public int getStatus() {
        return mStatus;
    }

    /**
     * Lint-only constraint. NOT_VALID_USER is 0, so a zero code means the user was not found
     * rather than success, which is 1.
     */
    @IntDef({ Status.UNKNOWN, Status.SUCCESS, Status.SERVER_ERROR, Status.PASSWORD_INCORRECT, Status.AUTH_FAILED, Status.NOT_VALID_USER })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int UNKNOWN = Integer.MAX_VALUE;    // 2147483647
        int SUCCESS = 1;                    // User removed
        int SERVER_ERROR = -4;              // Server error
        int PASSWORD_INCORRECT = -2;        // Password is incorrect
        int AUTH_FAILED = -99;              // Users login or password is not valid
        int NOT_VALID_USER = 0;             // UserDoesNotExist
    }
}
