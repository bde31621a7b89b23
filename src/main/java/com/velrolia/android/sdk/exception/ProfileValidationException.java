package com.velrolia.android.sdk.exception;

/** Thrown when a profile targeting key or value breaks the size limits. */
public class ProfileValidationException extends Exception {
    public ProfileValidationException(String message) {
        super(message);
    }
}
