/*
 * Exposes a StorageAdapter by taking a TrinityStorageAdapter from its provider on each get() and
 * letting ApplicationModule.provideStorageAdapter produce the StorageAdapter, failing with
 * NullPointerException if the module returns null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.adapter.TrinityStorageAdapter;
import com.meltarix.portal.android.mail.maildrop.config.StorageAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideStorageAdapterFactory implements Factory<StorageAdapter> {
  private final ApplicationModule module;

  private final Provider<TrinityStorageAdapter> adapterProvider;

  private ApplicationModule_ProvideStorageAdapterFactory(ApplicationModule module,
      Provider<TrinityStorageAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public StorageAdapter get() {
    return provideStorageAdapter(module, adapterProvider.get());
  }

  public static ApplicationModule_ProvideStorageAdapterFactory create(ApplicationModule module,
      Provider<TrinityStorageAdapter> adapterProvider) {
    return new ApplicationModule_ProvideStorageAdapterFactory(module, adapterProvider);
  }

  public static StorageAdapter provideStorageAdapter(ApplicationModule instance,
      TrinityStorageAdapter adapter) {
    // Callable directly with an already resolved adapter; the null check applies to the module's
    // result, not to the adapter argument.
    return Preconditions.checkNotNullFromProvides(instance.provideStorageAdapter(adapter));
  }
}
