/*
 * Builds MobileDeviceInfoEnricher objects for Dagger: the single dependency, a
 * Tracking2ModuleAdapter provider, is kept from create and resolved on each get before newInstance
 * calls the constructor.
 */
package com.meltarix.portal.android.mail.tracking2.internal.enricher;

import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MobileDeviceInfoEnricher_Factory implements Factory<MobileDeviceInfoEnricher> {
  private final Provider<Tracking2ModuleAdapter> moduleAdapterProvider;

  private MobileDeviceInfoEnricher_Factory(Provider<Tracking2ModuleAdapter> moduleAdapterProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public MobileDeviceInfoEnricher get() {
    return newInstance(moduleAdapterProvider.get());
  }

  /**
   * The constructor is private, so create is the only way to make this factory; it stores the
   * provider without resolving it, leaving the adapter lookup until get.
   */
  public static MobileDeviceInfoEnricher_Factory create(
      Provider<Tracking2ModuleAdapter> moduleAdapterProvider) {
    return new MobileDeviceInfoEnricher_Factory(moduleAdapterProvider);
  }

  public static MobileDeviceInfoEnricher newInstance(Tracking2ModuleAdapter moduleAdapter) {
    return new MobileDeviceInfoEnricher(moduleAdapter);
  }
}
