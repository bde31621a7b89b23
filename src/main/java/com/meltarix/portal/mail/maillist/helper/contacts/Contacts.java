package com.meltarix.portal.mail.maillist.helper.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.meltarix.portal.mail.maillist.helper.Address;
import com.meltarix.portal.mail.maillist.helper.AddressWrapper;

import javax.inject.Inject;

import dagger.Reusable;
import timber.log.Timber;

/**
 * Reads the device's contacts for the pictures of mail senders and builds the extras of a "create contact" request.
 */
@Reusable
public class Contacts {
    private final Context context;
    private final AddressWrapper addressWrapper;

    @Inject
    public Contacts(Context context, AddressWrapper addressWrapper) {
        this.context = context;
        this.addressWrapper = addressWrapper;
    }

    /**
     * The photo of the first contact holding this mail address, or null when there is none or the contacts can't
     * be read (no permission).
     */
    public Uri getPhotoUri(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.PHOTO_URI},
                ContactsContract.CommonDataKinds.Email.ADDRESS + " = ?",
                new String[]{address},
                null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String photoUri = cursor.getString(0);
                    if (!TextUtils.isEmpty(photoUri)) {
                        return Uri.parse(photoUri);
                    }
                }
            }
        } catch (SecurityException e) {
            Timber.w(e, "Contacts can't be read");
        }
        return null;
    }

    /**
     * Extras for ContactsContract's insert/show-or-create intents: the address under "email" and, when the header
     * holds one, the name under "name".
     */
    public Bundle createNewContactBundle(String emailAddress) {
        Bundle bundle = new Bundle();
        Address[] addresses = addressWrapper.parseUnencoded(emailAddress);
        if (addresses.length > 0) {
            Address address = addresses[0];
            bundle.putString(ContactsContract.Intents.Insert.EMAIL, address.getAddress());
            if (!TextUtils.isEmpty(address.getPersonal())) {
                bundle.putString(ContactsContract.Intents.Insert.NAME, address.getPersonal());
            }
        } else if (emailAddress != null) {
            bundle.putString(ContactsContract.Intents.Insert.EMAIL, emailAddress);
        }
        return bundle;
    }
}
