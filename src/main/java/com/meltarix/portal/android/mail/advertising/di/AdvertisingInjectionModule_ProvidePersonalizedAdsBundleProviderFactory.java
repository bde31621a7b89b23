/*
 * Supplies a PersonalizedAdsBundleProvider for dependency injection by asking the module it holds
 * each time get() runs. The factory caches nothing itself, so the Reusable scope recorded below
 * only takes effect if the component applies it.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.advertising.domain.PersonalizedAdsBundleProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class AdvertisingInjectionModule_ProvidePersonalizedAdsBundleProviderFactory implements Factory<PersonalizedAdsBundleProvider> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_ProvidePersonalizedAdsBundleProviderFactory(
      AdvertisingInjectionModule module) {
    this.module = module;
  }

  @Override
  public PersonalizedAdsBundleProvider get() {
    return providePersonalizedAdsBundleProvider(module);
  }

  /**
   * The constructor is private, so create is the only way to build this factory.
   */
  public static AdvertisingInjectionModule_ProvidePersonalizedAdsBundleProviderFactory create(
      AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_ProvidePersonalizedAdsBundleProviderFactory(module);
  }

  public static PersonalizedAdsBundleProvider providePersonalizedAdsBundleProvider(
      AdvertisingInjectionModule instance) {
    // If the module's provides method returns null, this check throws a NullPointerException, so
    // injected code never receives null.
    return Preconditions.checkNotNullFromProvides(instance.providePersonalizedAdsBundleProvider());
  }
}
