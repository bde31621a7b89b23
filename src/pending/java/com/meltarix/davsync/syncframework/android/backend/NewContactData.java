/*
 * Stands in for the data of a raw contact that is not in the provider yet, so it reports no
 * entities, no modified or deleted ids and nothing to acknowledge. Its patch builder is the only
 * way to add data. Each put turns an entity into a create operation bound to the raw contact row.
 * batchOperations returns those operations followed by one update of the raw contact that stores
 * the ids of all put entities in SYNC3.
 */
package com.meltarix.davsync.syncframework.android.backend;

import android.content.ContentValues;
import android.provider.ContactsContract.RawContacts;

import com.meltarix.davsync.syncframework.android.contacts.data.EntityFactory;
import com.meltarix.davsync.syncframework.android.propertystate.IdCollectionPropertyState;
import com.meltarix.davsync.syncframework.android.provideroperations.Operation;
import com.meltarix.davsync.syncframework.android.provideroperations.OperationsBatch;
import com.meltarix.davsync.syncframework.android.provideroperations.Row;
import com.meltarix.davsync.syncframework.android.provideroperations.defaults.EmptyOperationsBatch;
import com.meltarix.davsync.syncframework.android.provideroperations.rows.UpdatedRow;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import org.dmfs.iterators.EmptyIterator;
import org.dmfs.iterators.SerialIterator;
import org.dmfs.iterators.SingletonIterator;

public final class NewContactData implements ContactData {

  private final EntityFactory entityFactory;

  private final Row rawContact;

  public NewContactData(EntityFactory entityFactory, Row rawContact) {
    this.entityFactory = entityFactory;
    this.rawContact = rawContact;
  }


  @Override
  public <T> Entity<T> entity(Id<T> id) {
    // No id can match because nothing has been stored yet, which is consistent with contains
    // always returning false.
    throw new NoSuchElementException("New contacts don't have any entities yet.");
  }


  @Override
  public OperationsBatch acknowledgeOperations() {
    return new EmptyOperationsBatch();
  }


  @Override
  public Iterator<Id<?>> modifiedIds() {
    return EmptyIterator.instance();
  }


  @Override
  public Iterator<HashId> deletedHashIds() {
    return EmptyIterator.instance();
  }


  @Override
  public ContactDataOperationsBuilder patchBuilder() {
    return new ContactDataOperationsBuilder() {

      // Keyed by entity id, so putting two entities with the same id keeps only the create
      // operation of the last one.
      private final Map<Id<?>, Operation> operationsMap = new HashMap<Id<?>, Operation>(15);


      @Override
      public void delete(Id<?> id) {
        throw new UnsupportedOperationException("Can't delete entity of new contact.");
      }


      @Override
      public void put(Entity<?> entity) {
        operationsMap.put(entity.id(), NewContactData.this.entityFactory.rowCreateOperation(entity,
            NewContactData.this.rawContact));
      }


      @Override
      public OperationsBatch batchOperations() {
        // The SYNC3 value is built from the keys present at this call, so every put must happen
        // before batchOperations. An entity put later would still appear in the iterator, which
        // reads the live map, but not in SYNC3.
        final ContentValues values = new ContentValues(1);
        values.put(RawContacts.SYNC3, new IdCollectionPropertyState<Id<?>>(this.operationsMap.keySet()).toString());
        return new OperationsBatch() {

          @Override
          public int size() {
            // Counts provider operations rather than Operation objects by summing each operation's
            // size, and the trailing raw contact update is included in the sum.
            int operations = 0;
            for (final Operation operation : this)
              operations += operation.size();
            return operations;
          }


          @Override
          public Iterator<Operation> iterator() {
            // Entity creates come first, in HashMap order, which need not match put order; the raw
            // contact update is always last.
            return new SerialIterator<Operation>(operationsMap.values().iterator(), new SingletonIterator<Operation>(
                new UpdatedRow(NewContactData.this.rawContact).withValues(values)));
          }
        };
      }
    };
  }


  @Override
  public Iterator<Id<?>> iterator() {
    return EmptyIterator.instance();
  }


  @Override
  public <T> boolean contains(Id<T> id) {
    return false;
  }

}
