/*
 * An IOException subtype set apart by its type alone, with an optional detail message.
 */
package com.meltarix.portal.android.lib.marktjagd.exception;

import java.io.IOException;

public class ImageNotFoundException extends IOException {
    public ImageNotFoundException() {
    }

    public ImageNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
