/*
 * Watches the contacts provider and, on any change, marks in the messenger settings that a
 * contacts sync is required. register checks the read-contacts permission first and gives null
 * when it is not granted. Otherwise it creates an observer whose callbacks run on the main looper
 * and registers it for the contacts authority and every descendant URI. Both onChange overloads
 * end in the same settings write.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;

import javax.annotation.Nullable;

public class ContactsChangeObserver extends ContentObserver {
    private static final String TAG = ContactsChangeObserver.class.getSimpleName();
    public static final Uri URI = ContactsContract.AUTHORITY_URI;

    @Nullable
    public static ContactsChangeObserver register(Context context) {
        // only register if permission is already granted
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // Callers must handle null here, because nothing is registered without the permission.
            return null;
        }

        ContactsChangeObserver observer = new ContactsChangeObserver();
        // observe URI and descendents
        context.getContentResolver().registerContentObserver(URI, true, observer);
        return observer;
    }

    private ContactsChangeObserver() {
        super(new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onChange(boolean selfChange) {
        // Delegates to the two-argument overload with a null URI, so the log line shows null for
        // this path.
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        LogUtils.d(TAG, "change observed on uri: " + uri);
        // mark contacts sync as required
        MessengerModule.INSTANCE.getLibComponent().getMessengerSettings().setContactsSyncRequired(true);
    }
}
