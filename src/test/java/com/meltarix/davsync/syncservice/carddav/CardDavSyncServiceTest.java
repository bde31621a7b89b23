/*
 * Runs whole CardDAV syncs between the contacts provider and an addressbook on a local test
 * server. It covers new, changed and deleted contacts in both directions, a birthday that has a
 * time, a group deleted before any sync, and a sync held back by ten local deletions. Device
 * contacts are written and read through the content resolver as raw contacts and structured name
 * rows, and server contacts are written and read as raw vCard text. Each sync builds the
 * SyncAdapter from the contacts and CardDAV source factories; sync() fails on an error, while
 * sync(Bundle) hands the result back so a held-back sync can be inspected.
 */
package com.meltarix.davsync.syncservice.carddav;

import android.accounts.Account;
import android.app.Application;
import android.content.ContentValues;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import androidx.test.core.app.ApplicationProvider;

import com.meltarix.davsync.DavTestServer;
import com.meltarix.davsync.SyncProviderStandIn;
import com.meltarix.davsync.syncservice.SyncAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Contacts go both ways between the contacts provider and the CardDAV addressbook: new, changed and deleted ones. */
@RunWith(RobolectricTestRunner.class)
public class CardDavSyncServiceTest {
    /**
     * %s fills FN; UID, N and EMAIL stay fixed, so a later PUT to bob.vcf changes only the display
     * name.
     */
    private static final String BOB = "BEGIN:VCARD\r\nVERSION:3.0\r\nUID:bob\r\nFN:%s\r\nN:Server;Bob;;;\r\nEMAIL;TYPE=HOME:bob@example.com\r\nEND:VCARD\r\n";
    private final Application app = ApplicationProvider.getApplicationContext();
    private Account account;

    @BeforeClass
    public static void startServer() throws Exception {
        DavTestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // The SyncProviderStandIn class serves the contacts authority, and this test's resolver
        // calls and the sync both go through it.
        Robolectric.setupContentProvider(SyncProviderStandIn.class, ContactsContract.AUTHORITY);
        account = DavTestServer.account(app, ContactsContract.AUTHORITY);
        DavTestServer.collection("contacts/", "<CR:addressbook/>");
    }

    /**
     * Does not check for errors, so a test can look at the stats of a sync that stopped.
     */
    private SyncResult sync(Bundle extras) throws Exception {
        return DavTestServer.sync(new SyncAdapter<>(app, new ContactsContractSourceFactory(), new CardDavSourceFactory()),
                app, account, ContactsContract.AUTHORITY, extras);
    }

    private void sync() throws Exception {
        SyncResult result = sync(new Bundle());
        assertFalse(result.toString(), result.hasError());
    }

    /** A contact made on the device: a dirty raw contact of the account with a name. */
    private Uri addLocal(String name) {
        ContentValues raw = new ContentValues();
        // Account name and type tie the raw contact to the synced account, so the sync picks it
        // up.
        raw.put(ContactsContract.RawContacts.ACCOUNT_NAME, account.name);
        raw.put(ContactsContract.RawContacts.ACCOUNT_TYPE, account.type);
        Uri rawContact = app.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, raw);
        ContentValues data = new ContentValues();
        // The raw contact id is the last path segment of the inserted URI.
        data.put(ContactsContract.Data.RAW_CONTACT_ID, Long.parseLong(rawContact.getLastPathSegment()));
        data.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        data.put(StructuredName.DISPLAY_NAME, name);
        // The given name is the first word of the name, e.g. "Alice" from "Alice Local".
        data.put(StructuredName.GIVEN_NAME, name.split(" ")[0]);
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, data);
        return rawContact;
    }

    /** The names of the contacts on the device that are not deleted. */
    private List<String> localNames() {
        List<String> names = new ArrayList<>();
        // Raw contacts whose deleted flag is set are skipped, so contacts only marked as deleted
        // do not count.
        try (Cursor raw = app.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[] { "_id" }, "deleted = 0", null, null)) {
            while (raw.moveToNext()) {
                // Reads the display name of each structured name row of the raw contact; a raw
                // contact without one adds nothing.
                try (Cursor data = app.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[] { StructuredName.DISPLAY_NAME },
                        "raw_contact_id = ? and mimetype = ?", new String[] { raw.getString(0), StructuredName.CONTENT_ITEM_TYPE }, null)) {
                    while (data.moveToNext()) {
                        names.add(data.getString(0));
                    }
                }
            }
        }
        return names;
    }

    private String serverContacts() throws Exception {
        // One GET returns the addressbook's contents as text, which the assertions search.
        return DavTestServer.send("GET", "contacts/", null, null);
    }

    @Test
    public void newContactsGoBothWays() throws Exception {
        addLocal("Alice Local");
        DavTestServer.send("PUT", "contacts/bob.vcf", "text/vcard", String.format(BOB, "Bob Server"));

        sync();

        // Alice must reach the server and Bob must reach the device within the same sync.
        assertTrue(serverContacts(), serverContacts().contains("FN:Alice Local"));
        assertTrue(localNames().toString(), localNames().contains("Bob Server"));
    }

    @Test
    public void changedContactsGoBothWays() throws Exception {
        Uri alice = addLocal("Alice Local");
        DavTestServer.send("PUT", "contacts/bob.vcf", "text/vcard", String.format(BOB, "Bob Server"));
        sync();

        ContentValues name = new ContentValues();
        name.put(StructuredName.DISPLAY_NAME, "Alice Changed");
        // Only the display name changes; the given name is still "Alice".
        app.getContentResolver().update(ContactsContract.Data.CONTENT_URI, name, "raw_contact_id = ? and mimetype = ?",
                new String[] { alice.getLastPathSegment(), StructuredName.CONTENT_ITEM_TYPE });
        DavTestServer.send("PUT", "contacts/bob.vcf", "text/vcard", String.format(BOB, "Bob Changed"));
        sync();

        assertTrue(serverContacts(), serverContacts().contains("FN:Alice Changed"));
        // Two names: the changed Bob replaces the earlier one and is not added next to it.
        assertEquals(2, localNames().size());
        assertTrue(localNames().toString(), localNames().contains("Bob Changed"));
    }

    @Test
    public void deletedContactsGoBothWays() throws Exception {
        Uri alice = addLocal("Alice Local");
        DavTestServer.send("PUT", "contacts/bob.vcf", "text/vcard", String.format(BOB, "Bob Server"));
        sync();

        // Deletes the raw contact by its URI, and the server deletion happens before the same
        // sync.
        app.getContentResolver().delete(alice, null, null);
        DavTestServer.send("DELETE", "contacts/bob.vcf", null, null);
        sync();

        assertFalse(serverContacts(), serverContacts().contains("Alice"));
        // The list must be empty, so no raw contact with a name is left unflagged on the device.
        assertEquals(new ArrayList<String>(), localNames());
    }

    @Test
    public void serverBirthdayWithATimeGoesToTheDevice() throws Exception {
        // BDAY has a time and a UTC zone.
        DavTestServer.send("PUT", "contacts/carl.vcf", "text/vcard",
                "BEGIN:VCARD\r\nVERSION:3.0\r\nUID:carl\r\nFN:Carl Server\r\nN:Server;Carl;;;\r\nBDAY:19900615T120000Z\r\nEND:VCARD\r\n");

        sync();

        try (Cursor event = app.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[] { "data1" }, "mimetype = ?",
                new String[] { ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE }, null)) {
            assertTrue(event.moveToFirst());
            // Only the date reaches the device's event row; the time is dropped.
            assertEquals("1990-06-15", event.getString(0));
        }
    }

    @Test
    public void groupDeletedBeforeItsFirstSyncIsRemoved() throws Exception {
        ContentValues group = new ContentValues();
        group.put(ContactsContract.Groups.ACCOUNT_NAME, account.name);
        group.put(ContactsContract.Groups.ACCOUNT_TYPE, account.type);
        group.put(ContactsContract.Groups.TITLE, "Friends");
        Uri friends = app.getContentResolver().insert(ContactsContract.Groups.CONTENT_URI, group);
        // The group is deleted before it has ever been synced, so the server has nothing to
        // delete.
        app.getContentResolver().delete(friends, null, null);

        sync();

        try (Cursor groups = app.getContentResolver().query(ContactsContract.Groups.CONTENT_URI, new String[] { "_id" }, null, null, null)) {
            // No filter on the deleted flag: the group row must be gone from the provider, not
            // just flagged.
            assertEquals(0, groups.getCount());
        }
    }

    @Test
    public void tenLocalDeletionsWaitForTheUser() throws Exception {
        List<Uri> contacts = new ArrayList<>();
        for (int i = 0; i < 10; ++i) {
            contacts.add(addLocal("Person " + i));
        }
        // The first sync puts all ten contacts on the server, so their deletions have something to
        // remove.
        sync();
        for (Uri contact : contacts) {
            app.getContentResolver().delete(contact, null, null);
        }

        SyncResult stopped = sync(new Bundle());
        // The stopped sync reports all ten deletions in its stats.
        assertEquals(10, stopped.stats.numDeletes);
        // Person 9 is still on the server, so no deletion was carried out.
        assertTrue(serverContacts().contains("FN:Person 9"));

        Bundle override = new Bundle();
        // The deletions_override extra lets the next sync carry the deletions out.
        override.putBoolean("deletions_override", true);
        assertFalse(sync(override).hasError());
        assertFalse(serverContacts(), serverContacts().contains("Person"));
    }
}
