/*
 * Supplies an AlertCenterModuleAdapter from AlertCenterInjectionModule: create() stores the module
 * and each get() forwards to getModuleAdapter. Nothing is cached here; the component wraps this
 * factory in DoubleCheck, so only one adapter is built there.
 */
package com.meltarix.portal.android.mail.alertcenter.di;

import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertCenterInjectionModule_GetModuleAdapterFactory implements Factory<AlertCenterModuleAdapter> {
  private final AlertCenterInjectionModule module;

  private AlertCenterInjectionModule_GetModuleAdapterFactory(AlertCenterInjectionModule module) {
    this.module = module;
  }

  @Override
  public AlertCenterModuleAdapter get() {
    return getModuleAdapter(module);
  }

  public static AlertCenterInjectionModule_GetModuleAdapterFactory create(
      AlertCenterInjectionModule module) {
    return new AlertCenterInjectionModule_GetModuleAdapterFactory(module);
  }

  public static AlertCenterModuleAdapter getModuleAdapter(AlertCenterInjectionModule instance) {
    // Fails fast if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.getModuleAdapter());
  }
}
