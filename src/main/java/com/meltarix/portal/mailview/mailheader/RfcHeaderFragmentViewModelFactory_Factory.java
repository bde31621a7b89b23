/*
 * Builds an RfcHeaderFragmentViewModelFactory from a MailViewModuleAdapter. Each get() resolves
 * the adapter provider and passes the adapter to newInstance, so every call yields a new factory
 * object.
 */
package com.meltarix.portal.mailview.mailheader;

import com.meltarix.portal.mailview.MailViewModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RfcHeaderFragmentViewModelFactory_Factory implements Factory<RfcHeaderFragmentViewModelFactory> {
  private final Provider<MailViewModuleAdapter> moduleAdapterProvider;

  private RfcHeaderFragmentViewModelFactory_Factory(
      Provider<MailViewModuleAdapter> moduleAdapterProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public RfcHeaderFragmentViewModelFactory get() {
    return newInstance(moduleAdapterProvider.get());
  }

  public static RfcHeaderFragmentViewModelFactory_Factory create(
      Provider<MailViewModuleAdapter> moduleAdapterProvider) {
    return new RfcHeaderFragmentViewModelFactory_Factory(moduleAdapterProvider);
  }

  /**
   * Calls the constructor directly, so callers that already hold an adapter can build the factory
   * without going through a provider.
   */
  public static RfcHeaderFragmentViewModelFactory newInstance(
      MailViewModuleAdapter moduleAdapter) {
    return new RfcHeaderFragmentViewModelFactory(moduleAdapter);
  }
}
