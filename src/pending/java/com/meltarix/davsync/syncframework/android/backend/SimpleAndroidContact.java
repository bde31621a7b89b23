/*
 * Wraps a raw contact row that has already been synced, reading its remote version, source id and
 * uid from the row's SYNC1, SOURCE_ID and SYNC2 values. It builds provider operations that delete
 * the row, record a completed upload, or clear its identifiers.
 */
package com.meltarix.davsync.syncframework.android.backend;

import android.content.ContentValues;
import android.provider.ContactsContract.RawContacts;

import com.meltarix.davsync.syncframework.android.provideroperations.Operation;
import com.meltarix.davsync.syncframework.android.provideroperations.OperationsBatch;
import com.meltarix.davsync.syncframework.android.provideroperations.Row;
import com.meltarix.davsync.syncframework.android.provideroperations.defaults.LazyOperationsBatch;
import com.meltarix.davsync.syncframework.android.provideroperations.defaults.LazyOperationsBatch.LazyOperation;
import com.meltarix.davsync.syncframework.android.provideroperations.defaults.SingletonOperationsBatch;

public final class SimpleAndroidContact implements AndroidContact {

  /**
   * The raw contacts row on the provider.
   */
  private final Row rawContact;

  /**
   * The data of this contact.
   */
  private final ContactData data;


  /**
   * A successfully synced contact.
   * 
   * @param rawContact
   *          The raw contact.
   * @param data
   *          The data of this contact.
   */
  public SimpleAndroidContact(Row rawContact, ContactData data) {
    this.rawContact = rawContact;
    this.data = data;
  }


  @Override
  public String remoteVersion() {
    return this.rawContact.values().getAsString(RawContacts.SYNC1);
  }


  @Override
  public String source() {
    String source = this.rawContact.values().getAsString(RawContacts.SOURCE_ID);
    // A missing source id is reported as an empty string, so callers never get null here, and this
    // matches what resetContactIdentifier writes.
    return source != null ? source : "";
  }


  @Override
  public String uid() {
    return this.rawContact.values().getAsString(RawContacts.SYNC2);
  }


  @Override
  public ContactData contactData() {
    return this.data;
  }


  @Override
  public OperationsBatch deleteOperationsBatch() {
    return new SingletonOperationsBatch(this.rawContact.delete());
  }


  @Override
  public OperationsBatch updateOperationsBatch(final String remoteVersion, final String uid) {
    // The ContentValues are built inside operation() rather than in this method.
    return new LazyOperationsBatch(new LazyOperation() {

      @Override
      public Operation operation() {
        final ContentValues values = new ContentValues(2);
        // SYNC1 is written even when remoteVersion is null, which clears the stored version, while
        // a null uid leaves SYNC2 as it is.
        values.put(RawContacts.SYNC1, remoteVersion);
        // Clearing DIRTY stops the row from counting as locally changed.
        values.put(RawContacts.DIRTY, 0);
        if (uid != null) {
          values.put(RawContacts.SYNC2, uid);
        }
        return SimpleAndroidContact.this.rawContact.withValues(values);
      }
    });
  }


  @Override
  public OperationsBatch resetContactIdentifier() {
    return new LazyOperationsBatch(new LazyOperation() {

      @Override
      public Operation operation() {
        final ContentValues values = new ContentValues(3);
        // Uses empty strings rather than nulls. The backend factory treats an empty SOURCE_ID like
        // a missing one, so it then keys the row by its SYNC2 value, which is empty too.
        values.put(RawContacts.SOURCE_ID, "");
        values.put(RawContacts.SYNC1, "");
        values.put(RawContacts.SYNC2, "");
        return SimpleAndroidContact.this.rawContact.withValues(values);
      }
    });
  }

}
