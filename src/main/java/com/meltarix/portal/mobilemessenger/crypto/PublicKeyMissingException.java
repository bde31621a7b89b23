/*
 * IOException subtype for a missing public key, so IOException handlers also catch it.
 */
package com.meltarix.portal.mobilemessenger.crypto;

import java.io.IOException;

public class PublicKeyMissingException extends IOException {
    public PublicKeyMissingException(String message) {
        super(message);
    }
}
