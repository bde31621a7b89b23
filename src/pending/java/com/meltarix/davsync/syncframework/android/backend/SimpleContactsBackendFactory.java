/*
 * Builds a SimpleContactsBackend for one account by reading every raw contact of that account once
 * and indexing the rows in memory. A row is keyed by its source id, as a URI, when that id is
 * non-empty, and otherwise by its SYNC2 uid. The backend can then look up contacts without further
 * queries.
 */
package com.meltarix.davsync.syncframework.android.backend;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import com.meltarix.davsync.syncframework.android.provideroperations.OperationsQueue;
import com.meltarix.davsync.syncframework.android.provideroperations.Row;
import com.meltarix.davsync.syncframework.android.provideroperations.Table;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.defaults.UriId;
import com.meltarix.davsync.syncframework.model.Id;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.dmfs.android.syncstate.SyncState;

import timber.log.Timber;

/**
 * Factory class that generates {@link SimpleContactsBackend} type instances.
 */
public final class SimpleContactsBackendFactory {

  /**
   * The Contacts Provider client.
   */
  private final ContentProviderClient client;

  /**
   * The contacts account.
   */
  private final Account account;

  private final Uri rawContactsUri;


  public SimpleContactsBackendFactory(ContentProviderClient client, Account account) {
    this.client = client;
    this.account = account;
    // This is the same account-scoped sync adapter URI that RawContactsTable builds; the backend
    // inserts new raw contacts through it.
    this.rawContactsUri = RawContacts.CONTENT_URI.buildUpon()
        .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
        .appendQueryParameter(RawContacts.ACCOUNT_NAME, account.name)
        .appendQueryParameter(RawContacts.ACCOUNT_TYPE, account.type).build();
  }


  /**
   * Loads all raw contacts of the account, keyed by source id or, if there is none, by uid.
   */
  public ContactsBackend contactsBackend(SyncState syncState, OperationsQueue operationsQueue) throws RemoteException {
    long time = System.currentTimeMillis();
    Table rawContacts = new RawContactsTable(this.client, this.account);
    Map<Id<Contact>, Row> contactMap = new HashMap<Id<Contact>, Row>();
    // There is no selection or sort order, so nothing is filtered beyond the account parameters of
    // the URI.
    for (Row contact : rawContacts.query(null, null, null)) {
      if (!TextUtils.isEmpty(contact.values().getAsString(RawContacts.SOURCE_ID))) {
        // URI.create throws IllegalArgumentException if a stored source id is not a valid URI, and
        // that aborts the whole load.
        contactMap.put(new UriId<Contact>(Contact.TYPE, URI.create(contact.values().getAsString(RawContacts.SOURCE_ID))), contact);
      }
      else {
        // If two rows map to the same id, the later row replaces the earlier one, so the map holds
        // one row per id.
        contactMap.put(new StringId<Contact>(Contact.TYPE, contact.values().getAsString(RawContacts.SYNC2)), contact);
      }
    }
    // Logs the number of distinct ids, which can be smaller than the number of rows read.
    Timber.i("Loaded %d raw_contacts in %d millis", contactMap.size(), System.currentTimeMillis()
        - time);
    return new SimpleContactsBackend(rawContacts, contactMap, this.rawContactsUri, this.client, syncState);
  }

}
