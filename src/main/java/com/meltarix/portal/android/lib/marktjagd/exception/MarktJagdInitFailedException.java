/*
 * A checked Exception, not an IOException, distinguished only by type and optional message.
 */
package com.meltarix.portal.android.lib.marktjagd.exception;

public class MarktJagdInitFailedException extends Exception {
    public MarktJagdInitFailedException() {
    }

    public MarktJagdInitFailedException(String detailMessage) {
        super(detailMessage);
    }

}
