/*
 * Dagger factory that supplies a MailRepository by calling provideMailRepository on the stored
 * module. It holds no other providers, so each get() is a direct call to the module followed by a
 * null check.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.database.repository.MailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideMailRepositoryFactory implements Factory<MailRepository> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_ProvideMailRepositoryFactory(AdvertisingInjectionModule module) {
    this.module = module;
  }

  @Override
  public MailRepository get() {
    return provideMailRepository(module);
  }

  public static AdvertisingInjectionModule_ProvideMailRepositoryFactory create(AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_ProvideMailRepositoryFactory(module);
  }

  public static MailRepository provideMailRepository(AdvertisingInjectionModule instance) {
    // If the module method returns null, this throws a NullPointerException instead of injecting
    // the null.
    return Preconditions.checkNotNullFromProvides(instance.provideMailRepository());
  }
}
