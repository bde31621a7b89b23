/*
 * Builds the SocketFactory binding. On each get() it pulls a Context and a HostnameVerifier from
 * their providers and hands both to LibModule.getConnectionFactory(), failing fast if the module
 * returns null.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;

public final class LibModule_GetConnectionFactoryFactory
    implements Factory<SocketFactory> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HostnameVerifier> hostnameVerifierProvider;

  public LibModule_GetConnectionFactoryFactory(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<HostnameVerifier> hostnameVerifierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.hostnameVerifierProvider = hostnameVerifierProvider;
  }

  @Override
  public SocketFactory get() {
    // The context provider is read before the hostname verifier provider, matching the parameter
    // order. Both are resolved again on every get(), so whether the same instances come back
    // depends on those providers, not on this class.
    return Preconditions.checkNotNull(
        module.getConnectionFactory(
            contextProvider.get(), hostnameVerifierProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SocketFactory> create(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<HostnameVerifier> hostnameVerifierProvider) {
    return new LibModule_GetConnectionFactoryFactory(
        module, contextProvider, hostnameVerifierProvider);
  }
}
