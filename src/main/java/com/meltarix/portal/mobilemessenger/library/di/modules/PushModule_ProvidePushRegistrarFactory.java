/*
 * Produces PushRegistrar objects by resolving a Context and an AndroidClock and calling the static
 * PushModule.providePushRegistrar; no module field is kept because that method is static.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.push.PushRegistrar;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_ProvidePushRegistrarFactory implements Factory<PushRegistrar> {
  private final Provider<Context> contextProvider;

  private final Provider<AndroidClock> clockProvider;

  public PushModule_ProvidePushRegistrarFactory(Provider<Context> contextProvider,
      Provider<AndroidClock> clockProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public PushRegistrar get() {
    // Both providers are queried on every call, and providePushRegistrar constructs a new
    // registrar each time. A null result would make checkNotNull throw a NullPointerException.
    return Preconditions.checkNotNull(
        PushModule.providePushRegistrar(contextProvider.get(), clockProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushRegistrar> create(Provider<Context> contextProvider,
      Provider<AndroidClock> clockProvider) {
    return new PushModule_ProvidePushRegistrarFactory(contextProvider, clockProvider);
  }
}
