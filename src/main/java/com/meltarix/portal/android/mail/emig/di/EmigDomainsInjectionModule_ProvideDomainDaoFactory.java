/*
 * Produces DomainDao objects by fetching a DomainDatabase from its provider and passing it to the
 * module's provideDomainDao, so the DAO's database is whatever that provider yields. In the
 * component, both this factory and the database provider are DoubleCheck-wrapped, so only one
 * database and one DAO are created.
 */
package com.meltarix.portal.android.mail.emig.di;

import com.meltarix.portal.android.mail.emig.room.DomainDao;
import com.meltarix.portal.android.mail.emig.room.DomainDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EmigDomainsInjectionModule_ProvideDomainDaoFactory implements Factory<DomainDao> {
  private final EmigDomainsInjectionModule module;

  private final Provider<DomainDatabase> domainDatabaseProvider;

  private EmigDomainsInjectionModule_ProvideDomainDaoFactory(EmigDomainsInjectionModule module,
      Provider<DomainDatabase> domainDatabaseProvider) {
    this.module = module;
    this.domainDatabaseProvider = domainDatabaseProvider;
  }

  @Override
  public DomainDao get() {
    // The database provider is asked on every get. Without a caching wrapper around this factory,
    // each call would ask the module for a new DAO.
    return provideDomainDao(module, domainDatabaseProvider.get());
  }

  public static EmigDomainsInjectionModule_ProvideDomainDaoFactory create(
      EmigDomainsInjectionModule module, Provider<DomainDatabase> domainDatabaseProvider) {
    return new EmigDomainsInjectionModule_ProvideDomainDaoFactory(module, domainDatabaseProvider);
  }

  public static DomainDao provideDomainDao(EmigDomainsInjectionModule instance,
      DomainDatabase domainDatabase) {
    // A null DAO from the module causes an exception here rather than a failure at a later use.
    return Preconditions.checkNotNullFromProvides(instance.provideDomainDao(domainDatabase));
  }
}
