/*
 * Exposes the module's CoroutineDispatcher as a Dagger Factory. create() binds an
 * AlertCenterInjectionModule, and every get() calls the static helper, which asks the module for
 * the dispatcher. Nothing is cached, so each get() reaches the module method again.
 */
package com.meltarix.portal.android.mail.alertcenter.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AlertCenterInjectionModule_ProvideAlertCenterCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final AlertCenterInjectionModule module;

  private AlertCenterInjectionModule_ProvideAlertCenterCoroutineDispatcherFactory(
      AlertCenterInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideAlertCenterCoroutineDispatcher(module);
  }

  public static AlertCenterInjectionModule_ProvideAlertCenterCoroutineDispatcherFactory create(
      AlertCenterInjectionModule module) {
    return new AlertCenterInjectionModule_ProvideAlertCenterCoroutineDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideAlertCenterCoroutineDispatcher(
      AlertCenterInjectionModule instance) {
    // Throws instead of returning null when the module method gives no dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.provideAlertCenterCoroutineDispatcher());
  }
}
