/*
 * Builds an UppNativeErrorManager for Dagger. get() asks the held provider for an
 * UppNativeModuleAdapter and passes it to newInstance, which calls the constructor. create() is
 * the only way to obtain the factory, since its constructor is private.
 */
package com.meltarix.portal.android.mail.uppnative.ui;

import com.meltarix.portal.android.mail.uppnative.UppNativeModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UppNativeErrorManager_Factory implements Factory<UppNativeErrorManager> {
  private final Provider<UppNativeModuleAdapter> uppNativeModuleAdapterProvider;

  private UppNativeErrorManager_Factory(
      Provider<UppNativeModuleAdapter> uppNativeModuleAdapterProvider) {
    this.uppNativeModuleAdapterProvider = uppNativeModuleAdapterProvider;
  }

  /**
   * Each call constructs a new manager, so any sharing must come from a caching wrapper around
   * this factory.
   */
  @Override
  public UppNativeErrorManager get() {
    return newInstance(uppNativeModuleAdapterProvider.get());
  }

  public static UppNativeErrorManager_Factory create(
      Provider<UppNativeModuleAdapter> uppNativeModuleAdapterProvider) {
    return new UppNativeErrorManager_Factory(uppNativeModuleAdapterProvider);
  }

  public static UppNativeErrorManager newInstance(UppNativeModuleAdapter uppNativeModuleAdapter) {
    return new UppNativeErrorManager(uppNativeModuleAdapter);
  }
}
