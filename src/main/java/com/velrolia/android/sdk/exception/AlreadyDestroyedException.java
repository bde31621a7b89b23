package com.velrolia.android.sdk.exception;

/** Thrown when a method is called on an AditionView that has already been destroyed. */
public class AlreadyDestroyedException extends Exception {
    public AlreadyDestroyedException(String message) {
        super(message);
    }

    public static AlreadyDestroyedException forMethodCalled(String method) {
        return new AlreadyDestroyedException("Cannot call " + method + "(): the AditionView has already been destroyed.");
    }
}
