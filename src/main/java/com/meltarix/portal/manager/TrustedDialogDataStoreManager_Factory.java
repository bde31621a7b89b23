/*
 * Creates TrustedDialogDataStoreManager instances from the application Context. The empty
 * ScopeMetadata marks the binding unscoped, and get builds a new manager on every call.
 */
package com.meltarix.portal.manager;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrustedDialogDataStoreManager_Factory implements Factory<TrustedDialogDataStoreManager> {
  private final Provider<Context> appContextProvider;

  private TrustedDialogDataStoreManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public TrustedDialogDataStoreManager get() {
    // The context is pulled from its provider on each get and handed over at once, unlike the
    // config block factories that defer their dependency behind a Lazy.
    return newInstance(appContextProvider.get());
  }

  public static TrustedDialogDataStoreManager_Factory create(
      Provider<Context> appContextProvider) {
    return new TrustedDialogDataStoreManager_Factory(appContextProvider);
  }

  public static TrustedDialogDataStoreManager newInstance(Context appContext) {
    return new TrustedDialogDataStoreManager(appContext);
  }
}
