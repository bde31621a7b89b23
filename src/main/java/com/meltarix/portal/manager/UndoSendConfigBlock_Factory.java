/*
 * Builds UndoSendConfigBlock instances for Dagger from an UndoSendDataStorage. The Reusable scope
 * lets Dagger share built blocks, while create stores the storage provider and newInstance accepts
 * a ready storage object.
 */
package com.meltarix.portal.manager;

import com.meltarix.portal.android.mail.compose.repository.UndoSendDataStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class UndoSendConfigBlock_Factory implements Factory<UndoSendConfigBlock> {
  private final Provider<UndoSendDataStorage> undoSendDataStorageProvider;

  private UndoSendConfigBlock_Factory(Provider<UndoSendDataStorage> undoSendDataStorageProvider) {
    this.undoSendDataStorageProvider = undoSendDataStorageProvider;
  }

  @Override
  public UndoSendConfigBlock get() {
    // Storage is resolved eagerly through the provider on each get, so any failure creating it
    // surfaces when the block is built, not later on first use.
    return newInstance(undoSendDataStorageProvider.get());
  }

  public static UndoSendConfigBlock_Factory create(
      Provider<UndoSendDataStorage> undoSendDataStorageProvider) {
    return new UndoSendConfigBlock_Factory(undoSendDataStorageProvider);
  }

  public static UndoSendConfigBlock newInstance(UndoSendDataStorage undoSendDataStorage) {
    return new UndoSendConfigBlock(undoSendDataStorage);
  }
}
