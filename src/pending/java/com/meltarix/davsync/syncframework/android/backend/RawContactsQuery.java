package com.meltarix.davsync.syncframework.android.backend;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.provider.ContactsContract.RawContacts;

import com.meltarix.davsync.syncframework.android.provideroperations.Query;
import com.meltarix.davsync.syncframework.android.provideroperations.Row;
import com.meltarix.davsync.syncframework.android.provideroperations.Table;

import java.util.Iterator;

/**
 * This is a {@link Query} of the raw contacts in the account matching a selection.
 */
public final class RawContactsQuery implements Query {

  /**
   * Same columns as the table default, so this query sees the same row values as a full table
   * load.
   */
  private static final String[] DEFAULT_PROJECTION = new String[] { RawContacts._ID, RawContacts.DIRTY,
    RawContacts.DELETED, RawContacts.SOURCE_ID, RawContacts.SYNC1, RawContacts.SYNC2, RawContacts.SYNC3,
    RawContacts.SYNC4, RawContacts.AGGREGATION_MODE };

  /**
   * The raw contacts table query.
   */
  private final Table table;

  /**
   * The where value defining what to query.
   */
  private final String selection;

  /**
   * The arguments for the where clause.
   */
  private final String[] selectionArguments;

  /**
   * Sort order handed to the provider as is; null leaves the order to the provider.
   */
  private final String sorting;


  /**
   * Get a query of the raw contacts in the account matching the selection, using the default projection.
   */
  public RawContactsQuery(ContentProviderClient provider, Account account, String selection,
      String[] selectionArguments) {
    // No sort order is given here, so rows come back in provider order.
    this(provider, account, selection, selectionArguments, DEFAULT_PROJECTION, null);
  }


  /**
   * Get a query of the raw contacts in the account matching the selection.
   */
  public RawContactsQuery(ContentProviderClient provider, Account account, String selection,
      String[] selectionArguments, String[] projection, String sorting) {
    // The table already limits rows to the account and marks the caller as a sync adapter, so the
    // selection only narrows rows further.
    this.table = new RawContactsTable(provider, account, projection);
    this.selection = selection;
    this.selectionArguments = selectionArguments;
    this.sorting = sorting;
  }


  @Override
  public Iterator<Row> iterator() {
    // Each iteration runs a new provider query, so results reflect the current provider state.
    return this.table.query(this.selection, this.selectionArguments, this.sorting).iterator();
  }
}
