/*
 * Marks one IOException case by its type alone, built with or without a detail message.
 */
package com.meltarix.portal.android.lib.marktjagd.exception;

import java.io.IOException;

public class BrochureNotFoundException extends IOException {
    public BrochureNotFoundException() {
    }

    public BrochureNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
