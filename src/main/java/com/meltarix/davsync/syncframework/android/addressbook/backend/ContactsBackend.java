/*
 * Defines what a contacts sync needs from an address book: reading and replacing a stored sync
 * token, views on raw contacts, data rows and groups, and opening an asset file descriptor for a
 * content URI.
 */
package com.meltarix.davsync.syncframework.android.addressbook.backend;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import java.io.FileNotFoundException;

import org.dmfs.android.contentpal.View;

/**
 * A backend giving access to the contacts data of an address book.
 *
 */
public interface ContactsBackend
{

    String syncToken();

    void updateSyncToken(String syncToken);

    View<ContactsContract.RawContacts> rawContacts();

    View<ContactsContract.Data> data();

    View<ContactsContract.Groups> groups();

    AssetFileDescriptor assetFileDescriptor(Uri uri) throws FileNotFoundException, RemoteException;
}
