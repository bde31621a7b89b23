/*
 * Dagger factory that hands out the RemoteConfigsRepository returned by the module's
 * provideRemoteConfigsRepository. It uses no dependency providers: get() calls the module on every
 * call and checks the result for null.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideRemoteConfigsRepositoryFactory implements Factory<RemoteConfigsRepository> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_ProvideRemoteConfigsRepositoryFactory(AdvertisingInjectionModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigsRepository get() {
    return provideRemoteConfigsRepository(module);
  }

  public static AdvertisingInjectionModule_ProvideRemoteConfigsRepositoryFactory create(AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_ProvideRemoteConfigsRepositoryFactory(module);
  }

  public static RemoteConfigsRepository provideRemoteConfigsRepository(AdvertisingInjectionModule instance) {
    // Any caching belongs to the module method or the component's scope; this method calls the
    // module every time and throws a NullPointerException if the result is null.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigsRepository());
  }
}
