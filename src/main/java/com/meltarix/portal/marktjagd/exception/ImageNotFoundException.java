/*
 * IOException subtype; BitmapProviderPicasso hands one to its callback when Picasso yields a null
 * bitmap.
 */
package com.meltarix.portal.marktjagd.exception;

import java.io.IOException;

public class ImageNotFoundException extends IOException {

    public ImageNotFoundException() {
        super();
    }

    public ImageNotFoundException(String message) {
        super(message);
    }
}
