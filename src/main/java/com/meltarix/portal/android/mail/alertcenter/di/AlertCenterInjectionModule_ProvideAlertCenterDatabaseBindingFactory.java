/*
 * Builds the AlertCenterDatabase from the module and an Android Context. get() first resolves the
 * Context from its provider, then hands it to the static helper, which calls the module and
 * rejects a null database. The component wraps this factory in DoubleCheck, so it keeps one
 * database instance for its whole life.
 */
package com.meltarix.portal.android.mail.alertcenter.di;

import android.content.Context;

import com.meltarix.portal.android.mail.alertcenter.data.local.room.AlertCenterDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AlertCenterInjectionModule_ProvideAlertCenterDatabaseBindingFactory implements Factory<AlertCenterDatabase> {
  private final AlertCenterInjectionModule module;

  /**
   * Resolved on each get(); in the component it is an InstanceFactory holding the Context given to
   * the component factory.
   */
  private final Provider<Context> contextProvider;

  private AlertCenterInjectionModule_ProvideAlertCenterDatabaseBindingFactory(
      AlertCenterInjectionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertCenterDatabase get() {
    return provideAlertCenterDatabaseBinding(module, contextProvider.get());
  }

  public static AlertCenterInjectionModule_ProvideAlertCenterDatabaseBindingFactory create(
      AlertCenterInjectionModule module, Provider<Context> contextProvider) {
    return new AlertCenterInjectionModule_ProvideAlertCenterDatabaseBindingFactory(module, contextProvider);
  }

  public static AlertCenterDatabase provideAlertCenterDatabaseBinding(
      AlertCenterInjectionModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlertCenterDatabaseBinding(context));
  }
}
