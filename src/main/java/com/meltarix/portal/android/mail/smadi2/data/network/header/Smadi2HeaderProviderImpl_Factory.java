/*
 * Builds Smadi2HeaderProviderImpl objects from a Smadi2ModuleAdapter provider, resolving the
 * adapter on each get call and passing it to the constructor through newInstance.
 */
package com.meltarix.portal.android.mail.smadi2.data.network.header;

import com.meltarix.portal.android.mail.smadi2.Smadi2ModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Smadi2HeaderProviderImpl_Factory
    implements Factory<Smadi2HeaderProviderImpl> {
  private final Provider<Smadi2ModuleAdapter> moduleAdapterProvider;

  private Smadi2HeaderProviderImpl_Factory(
      Provider<Smadi2ModuleAdapter> moduleAdapterProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public Smadi2HeaderProviderImpl get() {
    // Each call yields a new header provider. Within the component the adapter provider is
    // DoubleCheck-scoped, so all of them receive the same adapter.
    return newInstance(moduleAdapterProvider.get());
  }

  public static Smadi2HeaderProviderImpl_Factory create(
      Provider<Smadi2ModuleAdapter> moduleAdapterProvider) {
    return new Smadi2HeaderProviderImpl_Factory(moduleAdapterProvider);
  }

  public static Smadi2HeaderProviderImpl newInstance(Smadi2ModuleAdapter moduleAdapter) {
    return new Smadi2HeaderProviderImpl(moduleAdapter);
  }
}
