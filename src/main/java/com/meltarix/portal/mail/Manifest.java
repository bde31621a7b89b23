/*
 * Holds permission names as compile-time string constants, so other code can refer to each
 * permission through a field instead of retyping the full string.
 */
package com.meltarix.portal.mail;

public final class Manifest {
    /**
     * Groups the permission names and holds only static string constants, one per permission.
     */
    public static final class permission {
        public static final String BACKGROUND_UPDATE_SERVICE_PERMISSION="de.alritor.mobile.android.mail.BACKGROUND_UPDATE_SERVICE_PERMISSION";
        public static final String C2D_MESSAGE="de.alritor.mobile.android.mail.permission.C2D_MESSAGE";
        public static final String DISMISS_NOTIFICATION_PERMISSION="de.alritor.mobile.android.mail.DISMISS_NOTIFICATION_PERMISSION";
        public static final String FULL_DATA_ACCESS="de.alritor.mobile.android.mail.FULL_DATA_ACCESS";
        public static final String PUSH_TOKEN_HANDLER_SERVICE_PERMISSION="de.alritor.mobile.android.mail.PUSH_TOKEN_HANDLER_SERVICE_PERMISSION";
    }
}
