/*
 * Supplies DomainRepo objects by taking SharedPreferences, a DomainFetcher and a DomainDao from
 * three providers and handing them, in that order, to the DomainRepo constructor. create wraps the
 * providers in a new factory, and newInstance builds a repository directly from ready objects.
 */
package com.meltarix.portal.android.mail.emig;

import android.content.SharedPreferences;

import com.meltarix.portal.android.mail.emig.network.DomainFetcher;
import com.meltarix.portal.android.mail.emig.room.DomainDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DomainRepo_Factory implements Factory<DomainRepo> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DomainFetcher> domainFetcherProvider;

  private final Provider<DomainDao> domainDaoProvider;

  private DomainRepo_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DomainFetcher> domainFetcherProvider, Provider<DomainDao> domainDaoProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.domainFetcherProvider = domainFetcherProvider;
    this.domainDaoProvider = domainDaoProvider;
  }

  @Override
  public DomainRepo get() {
    // Each call builds a new DomainRepo. The component wraps this factory in DoubleCheck, so one
    // repository is shared there.
    return newInstance(sharedPreferencesProvider.get(), domainFetcherProvider.get(), domainDaoProvider.get());
  }

  public static DomainRepo_Factory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DomainFetcher> domainFetcherProvider, Provider<DomainDao> domainDaoProvider) {
    return new DomainRepo_Factory(sharedPreferencesProvider, domainFetcherProvider, domainDaoProvider);
  }

  public static DomainRepo newInstance(SharedPreferences sharedPreferences, DomainFetcher domainFetcher,
      DomainDao domainDao) {
    return new DomainRepo(sharedPreferences, domainFetcher, domainDao);
  }
}
