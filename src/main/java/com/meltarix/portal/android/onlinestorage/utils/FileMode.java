/*
 * Gives each file handling mode a fixed integer id and converts an id back into its mode.
 */
package com.meltarix.portal.android.onlinestorage.utils;

public enum FileMode {

    MODE_VIEW(0),

    MODE_TARGET_FILE(1),

    MODE_SEND_VIA_INTENT(2),

    MODE_SHARE(3),

    UNKNOWN(-1);

    public final int id;

    FileMode(final int id) {
        this.id = id;
    }

    /**
     * This overloads the built-in valueOf(String). The case numbers must stay equal to the
     * constructor ids, and any other id, including -1, gives UNKNOWN.
     */
    public static FileMode valueOf(int id) {
        switch (id) {
            case 0:
                return MODE_VIEW;
            case 1:
                return MODE_TARGET_FILE;
            case 2:
                return MODE_SEND_VIA_INTENT;
            case 3:
                return MODE_SHARE;
            default:
                return UNKNOWN;
        }
    }
}
