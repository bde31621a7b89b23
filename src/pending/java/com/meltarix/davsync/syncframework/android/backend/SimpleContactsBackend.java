/*
 * Presents the account's raw contacts, preloaded into a map keyed by contact id, as a
 * ContactsBackend. Each lookup wraps the mapped row either as a synced contact or as one whose
 * remote id changed, and pairs it with lazily loaded data from the data table. newContact starts
 * an insert on the raw contacts URI. The sync token lives in the given SyncState, and
 * aggregateContacts yields one batch for each raw contact whose aggregation mode is not the
 * default.
 */
package com.meltarix.davsync.syncframework.android.backend;

import android.annotation.SuppressLint;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.meltarix.davsync.syncframework.android.contacts.data.EntityFactory;
import com.meltarix.davsync.syncframework.android.contacts.data.SimpleEntityFactory;
import com.meltarix.davsync.syncframework.android.provideroperations.OperationsBatch;
import com.meltarix.davsync.syncframework.android.provideroperations.Row;
import com.meltarix.davsync.syncframework.android.provideroperations.Table;
import com.meltarix.davsync.syncframework.android.provideroperations.defaults.SimpleOperationsBatch;
import com.meltarix.davsync.syncframework.android.provideroperations.rows.NewRow;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncservice.carddav.CardDavSource;

import java.net.URI;
import java.util.Iterator;
import java.util.Map;

import org.dmfs.android.syncstate.SyncState;
import org.dmfs.iterators.AbstractConvertedIterator.Converter;
import org.dmfs.iterators.ConvertedIterator;

public final class SimpleContactsBackend implements ContactsBackend {

  /**
   * The uid to persisted source map.
   */
  private final Map<Id<Contact>, Row> contactMap;

  /**
   * The sync token state.
   */
  private final SyncState syncState;

  private final Uri rawContactsUri;

  private final Table rawContacts;

  private final Table dataTable;

  private final EntityFactory entityFactory;


  public SimpleContactsBackend(Table rawContacts, Map<Id<Contact>, Row> contactMap, Uri rawContactsUri,
      ContentProviderClient provider, SyncState syncState) {
    this.rawContacts = rawContacts;
    this.rawContactsUri = rawContactsUri;
    this.contactMap = contactMap;
    this.syncState = syncState;
    this.dataTable = new DataTable(provider);
    this.entityFactory = new SimpleEntityFactory(provider);
  }


  @Override
  public boolean contains(Id<?> id) {
    return this.contactMap.containsKey(id);
  }


  @Override
  public Iterator<Id<Contact>> iterator() {
    return this.contactMap.keySet().iterator();
  }


  @Override
  public AndroidContact contact(Id<Contact> id) {
    // The id should come from iterator or pass contains; both lookups return the same row, which
    // is null for an unknown id.
    return new SimpleAndroidContact(this.contactMap.get(id), new LazyContactData(this.entityFactory,
        this.contactMap.get(id), this.dataTable));
  }


  @Override
  public AndroidContact newContact(Id<Contact> id) {
    // The new contact's source id is the raw, still percent-encoded path of the id. For example,
    // an id whose string is '/book/x%20y.vcf' gives '/book/x%20y.vcf', not '/book/x y.vcf'.
    // URI.create throws IllegalArgumentException if the string is not a valid URI.
    return new NewAndroidContact(new NewRow(this.rawContactsUri), this.entityFactory, URI.create(id.toString())
        .getRawPath());
  }


  @Override
  public AndroidContact updatedContact(Id<Contact> id, Id<Contact> newId) {
    // Keeps the old row and its data, and passes newId on as the source id to write on the next
    // update.
    return new UpdatedAndroidContact(this.contactMap.get(id), new LazyContactData(this.entityFactory,
        this.contactMap.get(id), this.dataTable), newId.toString());
  }


  @Override
  public String syncToken() {
    return this.syncState.get(CardDavSource.SYNC_TOKEN);
  }


  @Override
  public void updateSyncToken(String syncToken) {
    this.syncState.set(CardDavSource.SYNC_TOKEN, syncToken);
  }

  /**
   * Selects the data rows of one raw contact that have one mimetype; below it is used with the
   * structured name type.
   */
  private static final String SELECT_NAME_DATA_ROW = String.format("%s = ? AND %s = ?", Data.RAW_CONTACT_ID,
      Data.MIMETYPE);

  /**
   * The lint warning suppressed here comes from calling String.format without a Locale.
   */
  @SuppressLint("DefaultLocale")
  @Override
  public Iterator<OperationsBatch> aggregateContacts() {
    final ContentValues rawContactValues = new ContentValues(1);
    rawContactValues.put(RawContacts.AGGREGATION_MODE, RawContacts.AGGREGATION_MODE_DEFAULT);
    final ContentValues dataValues = new ContentValues(1);
    dataValues.put(Data.SYNC4, 0);
    // The selection renders as, for example, 'aggregation_mode != 0'. Rows are converted one at a
    // time as the returned iterator is consumed.
    return new ConvertedIterator<OperationsBatch, Row>(this.rawContacts.query(String.format("%s != %d",
        RawContacts.AGGREGATION_MODE, RawContacts.AGGREGATION_MODE_DEFAULT), null, null).iterator(),
        new Converter<OperationsBatch, Row>() {

          @Override
          public OperationsBatch convert(Row item) {
            // Each batch sets the raw contact back to the default aggregation mode and sets SYNC4
            // to 0 on its structured name row. That row is found through the raw contact's _ID, so
            // the raw contacts projection has to include _ID.
            return new SimpleOperationsBatch(item.withValues(rawContactValues), new LowLevelDataRowUpdate(
                SELECT_NAME_DATA_ROW, new String[] { Long.toString(item.values().getAsLong(RawContacts._ID)),
                  StructuredName.CONTENT_ITEM_TYPE }, dataValues));
          }
        });
  }
}
