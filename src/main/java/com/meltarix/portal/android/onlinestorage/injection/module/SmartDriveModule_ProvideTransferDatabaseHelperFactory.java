/*
 * Wraps SmartDriveModule's transfer database helper method as a Dagger Factory with two inputs, a
 * Context and a BackupFoldersTable, each reached through its own provider. create stores both
 * providers with the module. On each get() both values are resolved and passed to the static
 * method, which calls the module and throws instead of returning null.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.transfer.database.TransferDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.transfer.database.tables.BackupFoldersTable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SmartDriveModule_ProvideTransferDatabaseHelperFactory implements Factory<TransferDatabaseHelper> {
  private final SmartDriveModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BackupFoldersTable> backupFoldersTableProvider;

  private SmartDriveModule_ProvideTransferDatabaseHelperFactory(SmartDriveModule module,
      Provider<Context> contextProvider, Provider<BackupFoldersTable> backupFoldersTableProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.backupFoldersTableProvider = backupFoldersTableProvider;
  }

  @Override
  public TransferDatabaseHelper get() {
    // Requests both dependencies in parameter order, Context first, then BackupFoldersTable, on
    // every call, and keeps neither between calls.
    return provideTransferDatabaseHelper(module, contextProvider.get(), backupFoldersTableProvider.get());
  }

  public static SmartDriveModule_ProvideTransferDatabaseHelperFactory create(SmartDriveModule module,
      Provider<Context> contextProvider, Provider<BackupFoldersTable> backupFoldersTableProvider) {
    return new SmartDriveModule_ProvideTransferDatabaseHelperFactory(module, contextProvider, backupFoldersTableProvider);
  }

  public static TransferDatabaseHelper provideTransferDatabaseHelper(SmartDriveModule instance,
      Context context, BackupFoldersTable backupFoldersTable) {
    // Since the shown module builds the helper with new, each call here yields a separate
    // TransferDatabaseHelper.
    return Preconditions.checkNotNullFromProvides(instance.provideTransferDatabaseHelper(context, backupFoldersTable));
  }
}
