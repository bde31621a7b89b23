/*
 * Builds DraftNetworkExecutor objects by taking a DraftSyncModuleAdapter and a DraftSyncPreference
 * from two providers and passing both to the executor's constructor. The constructor is private,
 * so create is the only way to get a factory. newInstance lets a caller that already holds both
 * dependencies build an executor without providers.
 */
package com.meltarix.portal.android.mail.draftsync.rest;

import com.meltarix.portal.android.mail.draftsync.DraftSyncModuleAdapter;
import com.meltarix.portal.android.mail.draftsync.helper.DraftSyncPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DraftNetworkExecutor_Factory implements Factory<DraftNetworkExecutor> {
  private final Provider<DraftSyncModuleAdapter> draftSyncModuleAdapterProvider;

  private final Provider<DraftSyncPreference> draftSyncPreferenceProvider;

  private DraftNetworkExecutor_Factory(
      Provider<DraftSyncModuleAdapter> draftSyncModuleAdapterProvider,
      Provider<DraftSyncPreference> draftSyncPreferenceProvider) {
    this.draftSyncModuleAdapterProvider = draftSyncModuleAdapterProvider;
    this.draftSyncPreferenceProvider = draftSyncPreferenceProvider;
  }

  @Override
  public DraftNetworkExecutor get() {
    // Nothing is cached here. Each call asks both providers again and returns a new executor, so
    // any sharing depends on how the providers given to create were wrapped.
    return newInstance(draftSyncModuleAdapterProvider.get(), draftSyncPreferenceProvider.get());
  }

  public static DraftNetworkExecutor_Factory create(
      Provider<DraftSyncModuleAdapter> draftSyncModuleAdapterProvider,
      Provider<DraftSyncPreference> draftSyncPreferenceProvider) {
    return new DraftNetworkExecutor_Factory(draftSyncModuleAdapterProvider, draftSyncPreferenceProvider);
  }

  public static DraftNetworkExecutor newInstance(DraftSyncModuleAdapter draftSyncModuleAdapter,
      DraftSyncPreference draftSyncPreference) {
    return new DraftNetworkExecutor(draftSyncModuleAdapter, draftSyncPreference);
  }
}
