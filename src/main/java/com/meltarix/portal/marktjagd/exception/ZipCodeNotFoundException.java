/*
 * IOException subtype, so any IOException handler also catches it; it optionally carries a
 * message.
 */
package com.meltarix.portal.marktjagd.exception;

import java.io.IOException;

public class ZipCodeNotFoundException extends IOException {
    public ZipCodeNotFoundException() {
        super();
    }

    public ZipCodeNotFoundException(String message) {
        super(message);
    }
}
