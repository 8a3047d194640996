package com.welderia.drivegreen.data.exception;

/**
 * A failed Google sign-in, reported to the auth manager's result callback.
 */
public class GoogleLoginException extends Exception {

    public GoogleLoginException(String message) {
        super(message);
    }
}
