/*
 * Checked exception extending IOException, so IOException handlers also catch it; carries an
 * optional message.
 */
package com.meltarix.portal.marktjagd.exception;

import java.io.IOException;

public class BrochureNotFoundException extends IOException {
    public BrochureNotFoundException() {
        super();
    }

    public BrochureNotFoundException(String message) {
        super(message);
    }
}
