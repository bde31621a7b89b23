/*
 * Builds CloudDocumentsProviderEnabler instances for Dagger by taking a Context and a PinlockStore
 * from the two stored providers each time get is called. The static create method only wraps the
 * providers. Callers that already hold both values can use newInstance to construct the enabler
 * directly.
 */
package com.meltarix.portal.android.onlinestorage.documentsprovider;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.preferences.PinlockStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CloudDocumentsProviderEnabler_Factory implements Factory<CloudDocumentsProviderEnabler> {
  private final Provider<Context> contextProvider;

  private final Provider<PinlockStore> pinlockStoreProvider;

  private CloudDocumentsProviderEnabler_Factory(Provider<Context> contextProvider,
      Provider<PinlockStore> pinlockStoreProvider) {
    this.contextProvider = contextProvider;
    this.pinlockStoreProvider = pinlockStoreProvider;
  }

  /**
   * Each call queries both providers again, so whether the Context or PinlockStore is shared
   * between enablers depends on how those providers are scoped.
   */
  @Override
  public CloudDocumentsProviderEnabler get() {
    return newInstance(contextProvider.get(), pinlockStoreProvider.get());
  }

  public static CloudDocumentsProviderEnabler_Factory create(Provider<Context> contextProvider,
      Provider<PinlockStore> pinlockStoreProvider) {
    return new CloudDocumentsProviderEnabler_Factory(contextProvider, pinlockStoreProvider);
  }

  public static CloudDocumentsProviderEnabler newInstance(Context context,
      PinlockStore pinlockStore) {
    return new CloudDocumentsProviderEnabler(context, pinlockStore);
  }
}
