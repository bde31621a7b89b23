/*
 * An IOException subtype set apart by its type alone, with an optional detail message.
 */
package com.meltarix.portal.android.lib.marktjagd.exception;

import java.io.IOException;

public class ZipCodeNotFoundException extends IOException {
    public ZipCodeNotFoundException() {
    }

    public ZipCodeNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
