/*
 * Wraps the module's provideDomainDatabase in a Factory. Each get calls the module again, so
 * single-instance behaviour comes from the DoubleCheck wrapper the component applies, not from
 * this class.
 */
package com.meltarix.portal.android.mail.emig.di;

import com.meltarix.portal.android.mail.emig.room.DomainDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmigDomainsInjectionModule_ProvideDomainDatabaseFactory implements Factory<DomainDatabase> {
  private final EmigDomainsInjectionModule module;

  private EmigDomainsInjectionModule_ProvideDomainDatabaseFactory(
      EmigDomainsInjectionModule module) {
    this.module = module;
  }

  @Override
  public DomainDatabase get() {
    return provideDomainDatabase(module);
  }

  public static EmigDomainsInjectionModule_ProvideDomainDatabaseFactory create(
      EmigDomainsInjectionModule module) {
    return new EmigDomainsInjectionModule_ProvideDomainDatabaseFactory(module);
  }

  public static DomainDatabase provideDomainDatabase(EmigDomainsInjectionModule instance) {
    // A null database from the module is rejected by throwing.
    return Preconditions.checkNotNullFromProvides(instance.provideDomainDatabase());
  }
}
