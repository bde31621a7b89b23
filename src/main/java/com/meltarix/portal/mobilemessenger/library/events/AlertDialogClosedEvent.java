/*
 * Event reporting that an alert dialog closed, with a Bundle of extras and the button that closed
 * it.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogClosedEvent {
    private Bundle extra;
    private int closingButton;

    public AlertDialogClosedEvent(Bundle extra) {
        this.extra = extra;
        // The one-argument form records the positive button as the closing button.
        closingButton = DialogInterface.BUTTON_POSITIVE;
    }

    public AlertDialogClosedEvent(Bundle extra, int closingButton) {
        this.extra = extra;
        this.closingButton = closingButton;
    }

    public Bundle getExtra() {
        return extra;
    }

    public int getClosingButton() {
        return closingButton;
    }
}
