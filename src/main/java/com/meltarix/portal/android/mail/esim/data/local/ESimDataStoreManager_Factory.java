/*
 * Supplies ESimDataStoreManager instances for Dagger: create wraps a Context provider, and each
 * get call pulls a Context from it and hands it to newInstance.
 */
package com.meltarix.portal.android.mail.esim.data.local;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ESimDataStoreManager_Factory implements Factory<ESimDataStoreManager> {
  private final Provider<Context> appContextProvider;

  private ESimDataStoreManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ESimDataStoreManager get() {
    // Nothing is cached here, so every get call fetches the Context again and builds a separate
    // manager.
    return newInstance(appContextProvider.get());
  }

  public static ESimDataStoreManager_Factory create(Provider<Context> appContextProvider) {
    return new ESimDataStoreManager_Factory(appContextProvider);
  }

  // Builds a manager straight from a Context the caller already holds, without a provider.
  public static ESimDataStoreManager newInstance(Context appContext) {
    return new ESimDataStoreManager(appContext);
  }
}
