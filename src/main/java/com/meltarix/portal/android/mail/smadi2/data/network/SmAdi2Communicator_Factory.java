/*
 * Builds SmAdi2Communicator instances from two providers, handing each dependency over as a Lazy
 * so that neither the network communicator provider nor the module adapter is obtained until the
 * communicator first asks for it. The static create method wraps the providers once, get produces
 * one new communicator per call, and newInstance is the plain constructor call that both paths end
 * in.
 */
package com.meltarix.portal.android.mail.smadi2.data.network;

import com.meltarix.portal.android.mail.smadi2.Smadi2ModuleAdapter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmAdi2Communicator_Factory implements Factory<SmAdi2Communicator> {
  private final Provider<Smadi2NetworkCommunicatorProvider> smadi2NetworkCommunicatorProvider;

  private final Provider<Smadi2ModuleAdapter> moduleAdapterProvider;

  private SmAdi2Communicator_Factory(
      Provider<Smadi2NetworkCommunicatorProvider> smadi2NetworkCommunicatorProvider,
      Provider<Smadi2ModuleAdapter> moduleAdapterProvider) {
    this.smadi2NetworkCommunicatorProvider = smadi2NetworkCommunicatorProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public SmAdi2Communicator get() {
    // DoubleCheck.lazy makes a fresh Lazy on every get call; each Lazy calls its provider at most
    // once and then returns the cached value, so two communicators never share a Lazy, although
    // they can share the object behind it if the provider itself is scoped.
    return newInstance(
        DoubleCheck.lazy(smadi2NetworkCommunicatorProvider),
        DoubleCheck.lazy(moduleAdapterProvider));
  }

  public static SmAdi2Communicator_Factory create(
      Provider<Smadi2NetworkCommunicatorProvider> smadi2NetworkCommunicatorProvider,
      Provider<Smadi2ModuleAdapter> moduleAdapterProvider) {
    return new SmAdi2Communicator_Factory(
        smadi2NetworkCommunicatorProvider, moduleAdapterProvider);
  }

  /**
   * Callers that already hold Lazy values can build a communicator here without going through a
   * Provider.
   */
  public static SmAdi2Communicator newInstance(
      Lazy<Smadi2NetworkCommunicatorProvider> smadi2NetworkCommunicatorProvider,
      Lazy<Smadi2ModuleAdapter> moduleAdapter) {
    return new SmAdi2Communicator(smadi2NetworkCommunicatorProvider, moduleAdapter);
  }
}
