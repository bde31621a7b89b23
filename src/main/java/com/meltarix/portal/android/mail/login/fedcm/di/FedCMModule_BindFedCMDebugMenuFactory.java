/*
 * Supplies a CleanAccountData by taking a FedCMDataCleaner from its provider on each get() and
 * handing it to the module's bindFedCMDebugMenu method. create() builds the factory from the
 * module and the provider. The static bindFedCMDebugMenu lets a caller that already holds a
 * cleaner skip the provider and call the module directly.
 */
package com.meltarix.portal.android.mail.login.fedcm.di;

import com.meltarix.portal.android.mail.account.manager.CleanAccountData;
import com.meltarix.portal.android.mail.login.fedcm.domain.FedCMDataCleaner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FedCMModule_BindFedCMDebugMenuFactory implements Factory<CleanAccountData> {
  private final FedCMModule module;

  private final Provider<FedCMDataCleaner> dataCleanerProvider;

  private FedCMModule_BindFedCMDebugMenuFactory(FedCMModule module,
      Provider<FedCMDataCleaner> dataCleanerProvider) {
    this.module = module;
    this.dataCleanerProvider = dataCleanerProvider;
  }

  @Override
  public CleanAccountData get() {
    return bindFedCMDebugMenu(module, dataCleanerProvider.get());
  }

  public static FedCMModule_BindFedCMDebugMenuFactory create(FedCMModule module,
      Provider<FedCMDataCleaner> dataCleanerProvider) {
    return new FedCMModule_BindFedCMDebugMenuFactory(module, dataCleanerProvider);
  }

  public static CleanAccountData bindFedCMDebugMenu(FedCMModule instance,
      FedCMDataCleaner dataCleaner) {
    // If the module method returns null, this throws instead, so no consumer ever receives a null
    // CleanAccountData.
    return Preconditions.checkNotNullFromProvides(instance.bindFedCMDebugMenu(dataCleaner));
  }
}
