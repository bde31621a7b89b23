package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request;

import java.io.IOException;

/**
 * Thrown when the service a request needs is not available (no session or no service URI).
 */
public class ServiceUnavailableException extends IOException {

    public ServiceUnavailableException() {
    }

    public ServiceUnavailableException(String message) {
        super(message);
    }
}
