/*
 * Supplies the Preferences DataStore for the FedCM code by passing the Context from its provider
 * to the module's fedCmDataStore method. The factory caches nothing itself, so each get() resolves
 * the Context and calls the module again.
 */
package com.meltarix.portal.android.mail.login.fedcm.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FedCMModule_FedCmDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final FedCMModule module;

  private final Provider<Context> contextProvider;

  private FedCMModule_FedCmDataStoreFactory(FedCMModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return fedCmDataStore(module, contextProvider.get());
  }

  public static FedCMModule_FedCmDataStoreFactory create(FedCMModule module,
      Provider<Context> contextProvider) {
    return new FedCMModule_FedCmDataStoreFactory(module, contextProvider);
  }

  public static DataStore<Preferences> fedCmDataStore(FedCMModule instance, Context context) {
    // A null result from the module fails here with an exception instead of reaching a consumer.
    return Preconditions.checkNotNullFromProvides(instance.fedCmDataStore(context));
  }
}
