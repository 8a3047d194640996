package com.welderia.drivegreen.data.exception;

/**
 * A failed Facebook sign-in, reported to the auth manager's result callback.
 */
public class FacebookLoginException extends Exception {

    public FacebookLoginException(String message) {
        super(message);
    }
}
