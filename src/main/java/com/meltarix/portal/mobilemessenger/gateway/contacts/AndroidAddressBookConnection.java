package com.meltarix.portal.mobilemessenger.gateway.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.meltarix.portal.mobilemessenger.gateway.AddressBookConnection;
import com.meltarix.portal.mobilemessenger.gateway.AddressBookContact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The address book read from Android's contacts provider; phone numbers come in E.164 form.
 */
public class AndroidAddressBookConnection implements AddressBookConnection {

    private final Context context;
    private final ContactUtilities contactUtilities;

    public AndroidAddressBookConnection(Context context, ContactUtilities contactUtilities) {
        this.context = context;
        this.contactUtilities = contactUtilities;
    }

    @Override
    public List<AddressBookContact> getFullAddressBook(String countryCode) {
        ContentResolver resolver = context.getContentResolver();
        Map<String, List<String>> numbers = collect(resolver, Phone.CONTENT_URI, Phone.CONTACT_ID, Phone.NUMBER, countryCode);
        Map<String, List<String>> emails = collect(resolver, Email.CONTENT_URI, Email.CONTACT_ID, Email.ADDRESS, null);
        List<AddressBookContact> contacts = new ArrayList<>();
        try (Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI, ContactsContract.Contacts.STARRED,
                ContactsContract.Contacts.TIMES_CONTACTED}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                if (numbers.containsKey(id) || emails.containsKey(id)) {
                    contacts.add(new AddressBookContact(id, cursor.getString(1), cursor.getString(2), cursor.getInt(3) != 0,
                            cursor.getInt(4), numbers.get(id), emails.get(id)));
                }
            }
        }
        return contacts;
    }

    private Map<String, List<String>> collect(ContentResolver resolver, android.net.Uri uri, String idColumn, String valueColumn,
                                              String countryCode) {
        Map<String, List<String>> values = new LinkedHashMap<>();
        try (Cursor cursor = resolver.query(uri, new String[]{idColumn, valueColumn}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String value = cursor.getString(1);
                if (value == null) {
                    continue;
                }
                if (uri == Phone.CONTENT_URI) {
                    value = contactUtilities.sanitizePhone(value, context, countryCode);
                }
                List<String> list = values.get(cursor.getString(0));
                if (list == null) {
                    values.put(cursor.getString(0), list = new ArrayList<>());
                }
                if (!list.contains(value)) {
                    list.add(value);
                }
            }
        }
        return values;
    }
}
