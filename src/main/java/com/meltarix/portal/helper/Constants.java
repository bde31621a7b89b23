/*
 * Shared constants: markers searched for in exception text to detect a full disk, plus the name of
 * a preference file and the keys stored in it.
 */
package com.meltarix.portal.helper;

public class Constants {

    private Constants() {}

    public static final int LOCAL_PREVIEW_LENGTH = 300;

    /**
     * MailUtils.isOutOfStorageException looks for these three as substrings, and a match on any
     * one of them counts as out of storage.
     */
    public static final String SQLITE_FULL_EXCEPTION_NO_SPACE_LEFT = "ENOSPC";
    public static final String SQLITE_FULL_EXCEPTION_SQL_DISK_FULL = "SQLiteFullException";
    public static final String SQLITE_FULL_EXCEPTION_SQL_DISK_FULL_STATEMENT =
            "database or disk is full";

    public static final String SQL_EXCEPTION_DATABASE_FULL_NO_COMMIT_POSSIBLE =
            "cannot commit - no transaction is active (code 1)";

    public static final String STORE_SHOW_ALL_FOLDERS = "STORE_SHOW_ALL_FOLDERS";

    /**
     * EmailMadeInGermanyUtils reads and writes its first-run flag in the SharedPreferences file
     * with this name.
     */
    public static final String PREFERENCES_CHIPS = "com.meltarix.portal.k9ui.chips";

    public static final String STORE_CHIPS_FIRST_RUN = "chipsFirstTimeRun";
}
