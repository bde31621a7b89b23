/*
 * Lets Dagger obtain an AlertCenterRepository through the Factory interface, using
 * AlertCenterDaggerModule. create() binds a module instance. Each get() delegates to the static
 * provideAlertCenterRepository, which calls the module and rejects a null result.
 */
package com.meltarix.portal.android.mail.alertcenter.di;

import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory implements Factory<AlertCenterRepository> {
  private final AlertCenterDaggerModule module;

  private AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory(AlertCenterDaggerModule module) {
    this.module = module;
  }

  @Override
  public AlertCenterRepository get() {
    return provideAlertCenterRepository(module);
  }

  public static AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory create(
      AlertCenterDaggerModule module) {
    return new AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory(module);
  }

  public static AlertCenterRepository provideAlertCenterRepository(AlertCenterDaggerModule instance) {
    // If the module method returns null, this throws rather than handing null on to the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideAlertCenterRepository());
  }
}
