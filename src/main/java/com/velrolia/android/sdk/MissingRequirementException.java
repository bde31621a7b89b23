package com.velrolia.android.sdk;

/** A permission or manifest declaration the AditionView needs is missing, or it is not in a view hierarchy. */
public class MissingRequirementException extends RuntimeException {
    public MissingRequirementException(String message) {
        super(message);
    }
}
