/*
 * Wraps an IOException in an unchecked exception, and getCause casts the stored cause back to
 * IOException.
 */
package com.meltarix.portal.mobilemessenger.util;

import java.io.IOException;

public class UncheckedIOException extends RuntimeException {

    public UncheckedIOException(final IOException cause) {
        super(cause);
    }

    @Override
    public Throwable getCause() {
        return (IOException) super.getCause();
    }
}
