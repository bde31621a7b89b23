package com.meltarix.portal.android.lib.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.IOException;
import java.io.InputStream;

/**
 * Utility for the access to Android's contact database.
 */
public class ContactUtils {

    // Value which indicates, that there is no contact
    public static final long NO_CONTACT_ID = -1;

    /**
     * Retrieves the ID of the contact, which is associated with a given
     * e-Mail address.
     *
     * @param context      To retrieve the application context.
     * @param emailAddress emailAddress for which the contact shall be retrieve.
     * @return ID of the contact, which is associated with the email address.
     */
    public static long getContactIdByEmailAddress(Context context, String emailAddress) {

        // Matching is an exact comparison on the stored address value, so case or spelling
        // variants do not match.
        final String lookupKey = ContactsContract.CommonDataKinds.Email.DATA;
        long contactId = NO_CONTACT_ID;

        String[] projection = {
                ContactsContract.CommonDataKinds.Email.CONTACT_ID
        };
        String selection = lookupKey + " = ?";
        String[] selectionArgs = {emailAddress};

        ContentResolver contactResolver = context.getContentResolver();
        Cursor query = contactResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, selection, selectionArgs, null);

        if (query != null) {
            // When several contacts share the address, only the first row returned is used.
            if (query.moveToFirst()) {
                int contactIdIndex = query.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID);
                contactId = query.getLong(contactIdIndex);
            }
            // The cursor is closed on both the found and not-found paths.
            query.close();
        }

        // NO_CONTACT_ID (-1) is returned when there is no match or the query yields no cursor.
        return contactId;
    }

    /**
     * Retrieves the thumbnail for an eMailAddress from the phone's address book
     *
     * @param context      To retrieve the application context.
     * @param emailAddress emailAddress for which the contact shall be retrieve.
     * @return bitmap, which represents the contact photo, or <code>null</code>
     */
    public static Bitmap getContactPhotoByEmailAddress(Context context, String emailAddress) {

        Bitmap bitmapContact = null;

        long contactId = ContactUtils.getContactIdByEmailAddress(context, emailAddress);
        // Without a matching contact no photo lookup happens and null is returned.
        if (contactId != NO_CONTACT_ID) {
            Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
            ContentResolver contactResolver = context.getContentResolver();
            InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(contactResolver, uri);

            if (inputStream != null) {
                // decodeStream can itself return null for unreadable image data, which the caller
                // receives as is.
                bitmapContact = BitmapFactory.decodeStream(inputStream);
                try {
                    // A failure while closing is ignored because the bitmap is already decoded.
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }

        return bitmapContact;
    }
}
