/*
 * Turns folder data into text for the mail list screens: a localized label for how many days a
 * folder keeps its messages, a yes/no check on a folder type number, and a short path form of a
 * nested folder name for the action bar. The three static methods share no state except the
 * precompiled pattern, so they can be called in any order.
 */
package com.meltarix.portal.mail.maillist.ui;

import android.content.Context;

import com.meltarix.portal.mail.maillist.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class FolderHelper {

    /**
     * Lazily matches one or more characters up to and including the nearest slash, so each parent
     * segment of a path is a separate match; the last segment has no trailing slash and is never
     * matched.
     */
    private static final Pattern PARENT_FOLDER_PATTERN = Pattern.compile(".+?/");

    public static String getDisplayableFolderExpireDaysLabel(final Context context, final String folderDisplayName, final int folderExpireDays) {
        String expireDaysDisplayableValue;
        // Only these exact day counts have their own string; 92, 184 and 365 are shown as three,
        // six and twelve months, and 0 picks the string for a folder that is not emptied.
        switch (folderExpireDays) {
            case 0:
                expireDaysDisplayableValue = context.getString(R.string.message_empty_folder_not,
                        folderDisplayName);
                break;
            case 1:
                expireDaysDisplayableValue = context.getString(R.string.message_empty_folder_1_day,
                        folderDisplayName);
                break;
            case 3:
                expireDaysDisplayableValue = context.getString(R.string.message_empty_folder_3_days,
                        folderDisplayName);
                break;
            case 7:
                expireDaysDisplayableValue = context.getString(R.string.message_empty_folder_7_days,
                        folderDisplayName);
                break;
            case 14:
                expireDaysDisplayableValue = context.getString(R.string.message_empty_folder_14_days,
                        folderDisplayName);
                break;
            case 21:
                expireDaysDisplayableValue = context.getString(R.string.message_empty_folder_21_days,
                        folderDisplayName);
                break;
            case 30:
                expireDaysDisplayableValue = context.getString(R.string.message_empty_folder_30_days,
                        folderDisplayName);
                break;
            case 92:
                expireDaysDisplayableValue = context.getString(R.string.message_empty_folder_3_months,
                        folderDisplayName);
                break;
            case 184:
                expireDaysDisplayableValue = context.getString(R.string.message_empty_folder_6_months,
                        folderDisplayName);
                break;
            case 365:
                expireDaysDisplayableValue = context.getString(R.string.message_empty_folder_12_months,
                        folderDisplayName);
                break;

            // Any other count, such as 60, is logged as a warning and passed with the folder name
            // into the fallback string, so the label still shows the raw number.
            default:
                Timber.w("Unexpected value received from server: %d. " +
                                "If this number is not the folder expire days, the text displayed is wrong!", folderExpireDays);
                expireDaysDisplayableValue = context.getString(R.string.message_empty_folder_fallback,
                        folderDisplayName, folderExpireDays);
                break;
        }
        return expireDaysDisplayableValue;
    }

    public static boolean isPclAllowedInFolder(long folderType) {
        // Returns false only for types 3 and 5; every other value, including zero and negatives,
        // gives true.
        return folderType != 3L && folderType != 5L;
    }

    /**
     * Returns a displayable string-representation of the specified database name of a folder.
     * Database folder names of IMAP folders that have parent-child relationship are represented by their full paths like
     * in this example 'INBOX/Parent/Child'. Because the folder name is mostly used in the ActionBar environment, the actionbar
     * should invoke this function to get a displayable representation of the folder name of the form '../../Child'.
     */
    public static String formatFolderNameForActionBar(String databaseFolderName) {
        Matcher matcher = PARENT_FOLDER_PATTERN.matcher(databaseFolderName);
        // Each match becomes "../", so "INBOX/Parent/Child" gives "../../Child", and a name with
        // no slash comes back unchanged.
        return matcher.replaceAll("../");
    }

}
