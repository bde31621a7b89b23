/*
 * Exposes the raw contacts of one account as a Table by passing every query to a BasicTable whose
 * URI is limited to that account and marked as coming from a sync adapter.
 */
package com.meltarix.davsync.syncframework.android.backend;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;

import com.meltarix.davsync.syncframework.android.provideroperations.Query;
import com.meltarix.davsync.syncframework.android.provideroperations.Table;
import com.meltarix.davsync.syncframework.android.provideroperations.defaults.BasicTable;

public final class RawContactsTable implements Table {

  private final static String[] DEFAULT_PROJECTION = new String[] { RawContacts._ID, RawContacts.DIRTY,
    RawContacts.DELETED, RawContacts.SOURCE_ID, RawContacts.SYNC1, RawContacts.SYNC2, RawContacts.SYNC3,
    RawContacts.SYNC4, RawContacts.AGGREGATION_MODE };

  private final Table delegate;


  public RawContactsTable(ContentProviderClient provider, Account account) {
    // Uses a projection of the id, the dirty and deleted flags, the source id, SYNC1 to SYNC4 and
    // the aggregation mode.
    this(provider, account, DEFAULT_PROJECTION);
  }


  public RawContactsTable(ContentProviderClient provider, Account account, String[] projection) {
    // CALLER_IS_SYNCADAPTER=true makes the Contacts Provider treat changes through this URI as
    // sync adapter changes, which it does not mark DIRTY. The account name and type parameters
    // limit the rows to this account.
    this.delegate = new BasicTable(provider, RawContacts.CONTENT_URI.buildUpon()
        .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
        .appendQueryParameter(RawContacts.ACCOUNT_NAME, account.name)
        .appendQueryParameter(RawContacts.ACCOUNT_TYPE, account.type).build(), projection);
  }


  @Override
  public Query query(String selection, String[] selectionArguments, String sortOrder) {
    return this.delegate.query(selection, selectionArguments, sortOrder);
  }
}
