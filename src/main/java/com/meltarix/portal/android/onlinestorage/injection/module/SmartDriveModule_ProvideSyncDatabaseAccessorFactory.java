/*
 * Wraps SmartDriveModule's sync helper method as a Dagger Factory whose only input is a transfer
 * database helper. Every get() resolves that helper from the stored provider first and then passes
 * it to the static method, which builds the sync helper through the module and rejects a null
 * result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.transfer.database.TransferDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SmartDriveModule_ProvideSyncDatabaseAccessorFactory implements Factory<SyncDatabaseHelper> {
  private final SmartDriveModule module;

  private final Provider<TransferDatabaseHelper> transferDatabaseHelperProvider;

  private SmartDriveModule_ProvideSyncDatabaseAccessorFactory(SmartDriveModule module,
      Provider<TransferDatabaseHelper> transferDatabaseHelperProvider) {
    this.module = module;
    this.transferDatabaseHelperProvider = transferDatabaseHelperProvider;
  }

  @Override
  public SyncDatabaseHelper get() {
    // Resolves the transfer helper before the module runs, so each get() also triggers whatever
    // that provider does to produce a transfer helper. With the shown module that is a new
    // instance every time, unless the provider itself caches.
    return provideSyncDatabaseAccessor(module, transferDatabaseHelperProvider.get());
  }

  public static SmartDriveModule_ProvideSyncDatabaseAccessorFactory create(SmartDriveModule module,
      Provider<TransferDatabaseHelper> transferDatabaseHelperProvider) {
    return new SmartDriveModule_ProvideSyncDatabaseAccessorFactory(module, transferDatabaseHelperProvider);
  }

  public static SyncDatabaseHelper provideSyncDatabaseAccessor(SmartDriveModule instance,
      TransferDatabaseHelper transferDatabaseHelper) {
    // Lets a caller that already holds a transfer helper skip the provider while still getting the
    // non-null check.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncDatabaseAccessor(transferDatabaseHelper));
  }
}
