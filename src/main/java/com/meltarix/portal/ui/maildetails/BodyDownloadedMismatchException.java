/*
 * Checked exception carrying the fixed MESSAGE text, built only inside this package and without
 * arguments.
 */
package com.meltarix.portal.ui.maildetails;

class BodyDownloadedMismatchException extends Exception {

    public static final String MESSAGE = "Mismatch in loadMailBody() due to getBodyDownloaded(), "
            + "possible blank screen";

    BodyDownloadedMismatchException() {
        super(MESSAGE);
    }
}
