/*
 * Chooses a display name for a new account: it reads the device owner's profile contact when the
 * contacts permission is granted and otherwise falls back to the given account name. The
 * constructor pulls its fields from the application component, so that component must exist before
 * an instance is created.
 */
package com.meltarix.portal.commands.login;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.validation.EmailAddressValidator;

import javax.inject.Inject;

import timber.log.Timber;

public class OwnerNameResolver {
    @Inject
    Context context;
    @Inject
    Preferences preferences;

    public OwnerNameResolver() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * Returns the profile name only when the permission is granted, the query yields a first row
     * and EmailAddressValidator.isValidAddressOnly returns false for it; in every other case,
     * including any exception while reading, it returns accountName, which may itself be null.
     */
    public String getOwnerName(String accountName) {
        String senderIdentity = null;
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Cursor c = null;
            try {
                ContentResolver resolver = context.getContentResolver();
                c = resolver.query(ContactsContract.Profile.CONTENT_URI, null, null, null, null);
                if (c != null && c.moveToFirst()) {
                    // getColumnIndexOrThrow throws when the column is missing, and the catch below
                    // turns that into the fallback.
                    String name = c.getString(c.getColumnIndexOrThrow("display_name"));
                    if (!EmailAddressValidator.isValidAddressOnly(name)) {
                        Timber.i("Name from contacts: %s", name);
                        senderIdentity = name;
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "Could not get owner name, using default account name");
            } finally {
                // Runs on success and on failure alike, so the cursor is released on every path.
                Io.closeQuietly(c);
            }
        }
        senderIdentity = senderIdentity != null ? senderIdentity : accountName;
        Timber.i("Final Owner Name: %s", senderIdentity);
        return senderIdentity;
    }
}
