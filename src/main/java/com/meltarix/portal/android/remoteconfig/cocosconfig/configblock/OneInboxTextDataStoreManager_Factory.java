/*
 * Builds OneInboxTextDataStoreManager objects from a Context provider. Unlike the neighbouring
 * factories, it resolves its dependency eagerly, with no Lazy in between.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A {@link dagger.internal.Factory} for generating instances of {@link OneInboxTextDataStoreManager}
 *
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OneInboxTextDataStoreManager_Factory implements Factory<OneInboxTextDataStoreManager> {
  private final Provider<Context> appContextProvider;

  private OneInboxTextDataStoreManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public OneInboxTextDataStoreManager get() {
    // The Context is fetched from the provider on every call and passed straight in, so each get()
    // both queries the provider and constructs a new manager.
    return newInstance(appContextProvider.get());
  }

  public static OneInboxTextDataStoreManager_Factory create(
      Provider<Context> appContextProvider) {
    return new OneInboxTextDataStoreManager_Factory(appContextProvider);
  }

  /**
   * Takes the Context directly, without a provider, so callers holding a Context can build a
   * manager themselves.
   */
  public static OneInboxTextDataStoreManager newInstance(Context appContext) {
    return new OneInboxTextDataStoreManager(appContext);
  }
}
