package com.meltarix.davsync.syncframework.utils;

import android.provider.ContactsContract;

import org.dmfs.android.contentpal.RowSnapshot;

import timber.log.Timber;

/**
 * Utility class for parsing data from a {@link RowSnapshot}.
 */
public class RowDataParser
{
    /**
     * Parses the given value as integer.
     *
     * @param value
     *         The character value of an integer.
     * @return The integer present in the value or {@code null} if the parsing has failed.
     */
    public static Integer parseInt(String value)
    {
        try
        {
            // Integer.parseInt throws NumberFormatException for null, empty, non-numeric and
            // out-of-int-range input, so all of these end up returning null.
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            Timber.d("Error parsing %s as an integer.", value);
            return null;
        }
    }

    /**
     * Tells whether an integer row data is not zero.
     *
     * @param rowSnapshot
     *         The {@link RowSnapshot} that holds the data.
     * @param rowDataName
     *         The name of the row data.
     * @return {@code true} if the row data is not zero, {@code false} if it is zero, anything did go wrong while
     * parsing the row data or the row data doesn't exist.
     */
    public static boolean evaluateRowDataIsNotZero(RowSnapshot<ContactsContract.RawContacts> rowSnapshot, String rowDataName)
    {
        // A missing or unparsable value comes back as null and is treated like zero, so "1" gives
        // true while "0", "abc" or absent give false.
        Integer favoriteData = rowSnapshot.values().data(rowDataName, RowDataParser::parseInt).value();
        return !(favoriteData == null || favoriteData == 0);
    }
}
