/*
 * Assembles a Smadi2NetworkCommunicatorProvider from three providers: a shared
 * NetworkCommunicatorProvider, a SmadiServiceProvider, and a Smadi2HeaderProvider. The get method
 * resolves two of these at once and defers the third, then hands all three to newInstance, which
 * calls the constructor directly. The create method only stores the providers, so nothing is built
 * until get runs.
 */
package com.meltarix.portal.android.mail.smadi2.data.network;

import com.meltarix.portal.android.mail.smadi2.data.network.header.Smadi2HeaderProvider;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Smadi2NetworkCommunicatorProvider_Factory
    implements Factory<Smadi2NetworkCommunicatorProvider> {
  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  /**
   * This is the only dependency that reaches the constructor as a Lazy, so the service provider
   * behind it is not created when this object is built.
   */
  private final Provider<SmadiServiceProvider> smadiServiceProvider;

  private final Provider<Smadi2HeaderProvider> smadi2HeaderProvider;

  private Smadi2NetworkCommunicatorProvider_Factory(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<SmadiServiceProvider> smadiServiceProvider,
      Provider<Smadi2HeaderProvider> smadi2HeaderProvider) {
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.smadiServiceProvider = smadiServiceProvider;
    this.smadi2HeaderProvider = smadi2HeaderProvider;
  }

  @Override
  public Smadi2NetworkCommunicatorProvider get() {
    // The communicator and header providers are called right away, so any failure in building them
    // surfaces here. The service provider is wrapped in DoubleCheck.lazy and is not touched until
    // the constructed object calls get on that Lazy; after that first call the same instance is
    // returned to it.
    return newInstance(
        networkCommunicatorProvider.get(),
        DoubleCheck.lazy(smadiServiceProvider),
        smadi2HeaderProvider.get());
  }

  public static Smadi2NetworkCommunicatorProvider_Factory create(
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<SmadiServiceProvider> smadiServiceProvider,
      Provider<Smadi2HeaderProvider> smadi2HeaderProvider) {
    return new Smadi2NetworkCommunicatorProvider_Factory(
        networkCommunicatorProvider, smadiServiceProvider, smadi2HeaderProvider);
  }

  public static Smadi2NetworkCommunicatorProvider newInstance(
      NetworkCommunicatorProvider networkCommunicatorProvider,
      Lazy<SmadiServiceProvider> smadiServiceProvider,
      Smadi2HeaderProvider smadi2HeaderProvider) {
    return new Smadi2NetworkCommunicatorProvider(
        networkCommunicatorProvider, smadiServiceProvider, smadi2HeaderProvider);
  }
}
