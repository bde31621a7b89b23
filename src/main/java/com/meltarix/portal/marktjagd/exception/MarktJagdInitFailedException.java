/*
 * Checked exception extending Exception directly, not IOException; the no-argument form carries no
 * message.
 */
package com.meltarix.portal.marktjagd.exception;

public class MarktJagdInitFailedException extends Exception {
    public MarktJagdInitFailedException() {
    }

    public MarktJagdInitFailedException(String message) {
        super(message);
    }
}
