/*
 * Wraps an existing raw contact whose remote address has changed while it also has local changes.
 * It reads the same row values as a synced contact. Its update batch also moves the row to the new
 * source id and keeps the existing version and uid when none are given.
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

public final class UpdatedAndroidContact implements AndroidContact {

  /**
   * The raw contacts row on the provider.
   */
  private final Row rawContact;

  /**
   * The data of this contact.
   */
  private final ContactData data;

  /**
   * The new source id of this contact.
   */
  private final String newSource;


  /**
   * A contact to be moved in the remote, but changed in the local.
   * 
   * @param rawContact
   *          The raw contact.
   * @param data
   *          The data of this contact.
   * @param newSource
   *          The new source identifier.
   */
  public UpdatedAndroidContact(Row rawContact, ContactData data, String newSource) {
    this.rawContact = rawContact;
    this.data = data;
    this.newSource = newSource;
  }


  @Override
  public String remoteVersion() {
    return this.rawContact.values().getAsString(RawContacts.SYNC1);
  }


  @Override
  public String source() {
    // Unlike SimpleAndroidContact, this returns null when the source id is missing.
    return this.rawContact.values().getAsString(RawContacts.SOURCE_ID);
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
    return new LazyOperationsBatch(new LazyOperation() {

      @Override
      public Operation operation() {
        final ContentValues values = new ContentValues(4);
        // The new source id is written on every update, so on the next load the row is keyed by
        // the new id.
        values.put(RawContacts.SOURCE_ID, UpdatedAndroidContact.this.newSource);
        // Clearing DIRTY stops the row from counting as locally changed.
        values.put(RawContacts.DIRTY, 0);
        // Null arguments leave SYNC1 and SYNC2 untouched instead of clearing them. For example,
        // remoteVersion null and uid 'abc' changes only SOURCE_ID, DIRTY and SYNC2.
        if (remoteVersion != null) {
          values.put(RawContacts.SYNC1, remoteVersion);
        }
        if (uid != null) {
          values.put(RawContacts.SYNC2, uid);
        }
        return UpdatedAndroidContact.this.rawContact.withValues(values);
      }
    });
  }


  @Override
  public OperationsBatch resetContactIdentifier() {
    return new LazyOperationsBatch(new LazyOperation() {

      @Override
      public Operation operation() {
        final ContentValues values = new ContentValues(3);
        // Clears the source id, version and uid with empty strings, so the backend factory then
        // keys the row by its now empty SYNC2 value.
        values.put(RawContacts.SOURCE_ID, "");
        values.put(RawContacts.SYNC1, "");
        values.put(RawContacts.SYNC2, "");
        return UpdatedAndroidContact.this.rawContact.withValues(values);
      }
    });
  }

}
