/*
 * Wraps the module's CoroutineDispatcher binding so it can be fetched through the Factory
 * interface. Each get() goes straight to the module, and a null dispatcher is rejected with an
 * exception.
 */
package com.meltarix.portal.android.mail.alertcenter.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The scope metadata is empty, so no scope is recorded for this binding, unlike the Context and
 * OkHttpClient factories, which record dagger.Reusable.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertCenterInjectionModule_ProvideCoroutineDispatcher$alertcenter_gmxReleaseFactory implements Factory<CoroutineDispatcher> {
  private final AlertCenterInjectionModule module;

  private AlertCenterInjectionModule_ProvideCoroutineDispatcher$alertcenter_gmxReleaseFactory(
      AlertCenterInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // Nothing is cached here, so the dispatcher returned depends entirely on what the module
    // returns on each call.
    return provideCoroutineDispatcher$alertcenter_gmxRelease(module);
  }

  public static AlertCenterInjectionModule_ProvideCoroutineDispatcher$alertcenter_gmxReleaseFactory create(
      AlertCenterInjectionModule module) {
    return new AlertCenterInjectionModule_ProvideCoroutineDispatcher$alertcenter_gmxReleaseFactory(module);
  }

  public static CoroutineDispatcher provideCoroutineDispatcher$alertcenter_gmxRelease(
      AlertCenterInjectionModule instance) {
    // A null from the module ends in a NullPointerException rather than a null dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineDispatcher$alertcenter_gmxRelease());
  }
}
