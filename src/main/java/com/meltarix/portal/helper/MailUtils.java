/*
 * Recognises out-of-storage failures from exception text and announces them on the default
 * EventBus.
 */
package com.meltarix.portal.helper;

import com.meltarix.portal.event.NoSpaceLeftEvent;

import org.greenrobot.eventbus.EventBus;

public class MailUtils {
    private MailUtils() {}

    public static boolean isOutOfStorageException(final String exceptionText) {
        // Null text returns false. Otherwise a match on any one of the three markers from
        // Constants is enough, and the matching is case-sensitive.
        return exceptionText != null &&
            (exceptionText.contains(Constants.SQLITE_FULL_EXCEPTION_NO_SPACE_LEFT) ||
            exceptionText.contains(Constants.SQLITE_FULL_EXCEPTION_SQL_DISK_FULL) ||
            exceptionText.contains(Constants.SQLITE_FULL_EXCEPTION_SQL_DISK_FULL_STATEMENT));
    }

    public static void handleOutOfStorageException() {
        // Posts a NoSpaceLeftEvent with no payload; whatever subscribers are registered on the
        // default bus handle the reaction.
        EventBus.getDefault().post(new NoSpaceLeftEvent());
    }

}
