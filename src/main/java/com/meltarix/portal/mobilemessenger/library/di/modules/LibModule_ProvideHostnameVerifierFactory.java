/*
 * Supplies the javax.net.ssl.HostnameVerifier returned by LibModule.provideHostnameVerifier; the
 * factory adds no checks of its own beyond rejecting null.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.HostnameVerifier;

public final class LibModule_ProvideHostnameVerifierFactory implements Factory<HostnameVerifier> {
  private final LibModule module;

  public LibModule_ProvideHostnameVerifierFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public HostnameVerifier get() {
    // A null verifier throws a NullPointerException with the message below instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideHostnameVerifier(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HostnameVerifier> create(LibModule module) {
    return new LibModule_ProvideHostnameVerifierFactory(module);
  }
}
