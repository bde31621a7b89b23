/*
 * Finds email rows in two passes: the email filter URI yields the IDs of matching contacts, then
 * the email table is queried for rows of those contacts or rows whose DATA7, DATA8 or DATA9 value
 * matches the typed text. A null constraint returns null; otherwise the caller owns the returned
 * cursor and must close it.
 */
package com.melletix.k9.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;

public class ContactsSdk5p extends ContactsSdk5 {
    public ContactsSdk5p(Context context) {
        super(context);
    }

    @Override
    public Cursor searchContacts(CharSequence constraint) {
        if (constraint == null) {
            return null;
        }
        // The constraint is URI-encoded so spaces or slashes in the typed text stay one path
        // segment.
        Uri uri = Uri.withAppendedPath(Email.CONTENT_FILTER_URI, Uri.encode(constraint.toString()));

        Cursor c = mContentResolver.query(uri, new String[] {Email.CONTACT_ID}, null, null, null);
        StringBuilder contactIDs = new StringBuilder();
        boolean first = true;

        if (c != null) {
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    if (first) {
                        first = false;
                    } else {
                        contactIDs.append(",");
                    }
                    contactIDs.append(c.getLong(0));
                }
            }

            c.close();
        }

        StringBuilder where = new StringBuilder(
            "mimetype = 'vnd.android.cursor.item/email_v2' AND " +
            "(contact_id IN (");

        where.append(contactIDs.toString());

        where.append(") OR " + Email.DATA7 + " LIKE ? OR " + Email.DATA7 + " LIKE ? OR " + Email.DATA8 + " LIKE ? OR " + Email.DATA8 + " LIKE ? OR " + Email.DATA9 + " LIKE ? OR " + Email.DATA9 + " LIKE ?)");

        // For "ann" the parameters are "ann%" and "% ann%", matching values that start with ann or
        // contain a word starting with it, such as "Mary Ann".
        String contraintString = constraint.toString() + "%";
        String contraintString2 = "% " + contraintString;

        String[] whereParameters = new String[] {contraintString, contraintString2, contraintString, contraintString2, contraintString, contraintString2};

        // The most-contacted rows come first, and ties are ordered by display name, then by row
        // ID.
        c = mContentResolver.query(Email.CONTENT_URI, PROJECTION, where.toString(), whereParameters, "times_contacted DESC, display_name, _id");

        if (c != null) {
            // getCount() makes the cursor run the query right away
            c.getCount();
        }

        return c;
    }
}
