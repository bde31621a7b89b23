/*
 * Provides the module's OkHttpClient through the Factory interface. It calls the module on each
 * get() and rejects a null client with an exception.
 */
package com.meltarix.portal.android.mail.alertcenter.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * The scope recorded here is dagger.Reusable. The factory itself neither builds nor caches a
 * client, so each get() yields whatever the module returns.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertCenterInjectionModule_ProvideOkHttpClient$alertcenter_gmxReleaseFactory implements Factory<OkHttpClient> {
  private final AlertCenterInjectionModule module;

  private AlertCenterInjectionModule_ProvideOkHttpClient$alertcenter_gmxReleaseFactory(
      AlertCenterInjectionModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient$alertcenter_gmxRelease(module);
  }

  public static AlertCenterInjectionModule_ProvideOkHttpClient$alertcenter_gmxReleaseFactory create(
      AlertCenterInjectionModule module) {
    return new AlertCenterInjectionModule_ProvideOkHttpClient$alertcenter_gmxReleaseFactory(module);
  }

  public static OkHttpClient provideOkHttpClient$alertcenter_gmxRelease(
      AlertCenterInjectionModule instance) {
    // checkNotNullFromProvides throws a NullPointerException on a null client, so get() never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient$alertcenter_gmxRelease());
  }
}
