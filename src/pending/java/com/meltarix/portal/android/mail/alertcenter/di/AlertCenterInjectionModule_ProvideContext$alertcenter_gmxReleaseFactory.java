/*
 * Hands out the module's Context through the Factory interface. It calls the module on each get()
 * and refuses a null result.
 */
package com.meltarix.portal.android.mail.alertcenter.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records dagger.Reusable as the scope for this binding. Nothing in this class acts on it, and
 * get() still calls the module every time.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertCenterInjectionModule_ProvideContext$alertcenter_gmxReleaseFactory implements Factory<Context> {
  private final AlertCenterInjectionModule module;

  private AlertCenterInjectionModule_ProvideContext$alertcenter_gmxReleaseFactory(
      AlertCenterInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext$alertcenter_gmxRelease(module);
  }

  public static AlertCenterInjectionModule_ProvideContext$alertcenter_gmxReleaseFactory create(
      AlertCenterInjectionModule module) {
    return new AlertCenterInjectionModule_ProvideContext$alertcenter_gmxReleaseFactory(module);
  }

  public static Context provideContext$alertcenter_gmxRelease(AlertCenterInjectionModule instance) {
    // Throws a NullPointerException if the module returns no Context.
    return Preconditions.checkNotNullFromProvides(instance.provideContext$alertcenter_gmxRelease());
  }
}
