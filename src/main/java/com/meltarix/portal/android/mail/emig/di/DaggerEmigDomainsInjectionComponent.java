/*
 * Wires the emig domain objects from one EmigDomainsInjectionModule and exposes a single entry
 * point, getDomainRepo. Callers use builder(), must set the module, then call build(); build fails
 * if no module was given. The component's constructor builds every provider once, in dependency
 * order, so later providers can hold earlier ones. Asking for the repository then resolves, on
 * first use, the preferences, account manager, network communicator, trusted-domain URI provider,
 * HTTP client, fetcher, database and DAO.
 */
package com.meltarix.portal.android.mail.emig.di;

import android.content.SharedPreferences;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.emig.DomainRepo;
import com.meltarix.portal.android.mail.emig.DomainRepo_Factory;
import com.meltarix.portal.android.mail.emig.network.DomainFetcher;
import com.meltarix.portal.android.mail.emig.network.DomainFetcher_Factory;
import com.meltarix.portal.android.mail.emig.network.TrustedDomainUriProvider;
import com.meltarix.portal.android.mail.emig.network.TrustedDomainUriProvider_Factory;
import com.meltarix.portal.android.mail.emig.room.DomainDao;
import com.meltarix.portal.android.mail.emig.room.DomainDatabase;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public final class DaggerEmigDomainsInjectionComponent {
  private DaggerEmigDomainsInjectionComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EmigDomainsInjectionModule emigDomainsInjectionModule;

    private Builder() {
    }

    public Builder emigDomainsInjectionModule(EmigDomainsInjectionModule emigDomainsInjectionModule) {
      // A null module is rejected at once rather than at build time.
      this.emigDomainsInjectionModule = Preconditions.checkNotNull(emigDomainsInjectionModule);
      return this;
    }

    public EmigDomainsInjectionComponent build() {
      // Throws if emigDomainsInjectionModule was never called, since the module is the only source
      // of the objects supplied from outside.
      Preconditions.checkBuilderRequirement(emigDomainsInjectionModule, EmigDomainsInjectionModule.class);
      return new EmigDomainsInjectionComponentImpl(emigDomainsInjectionModule);
    }
  }

  public static final class EmigDomainsInjectionComponentImpl implements EmigDomainsInjectionComponent {
    private final EmigDomainsInjectionComponentImpl emigDomainsInjectionComponentImpl = this;

    Provider<SharedPreferences> provideEmigDomainSharedPreferencesProvider;

    Provider<AccountManager> provideAccountManagerProvider;

    Provider<NetworkCommunicatorProvider> provideNetworkCommunicatorProvider;

    Provider<TrustedDomainUriProvider> trustedDomainUriProvider;

    Provider<OkHttpClient> provideOkhttpClientProvider;

    Provider<DomainFetcher> domainFetcherProvider;

    Provider<DomainDatabase> provideDomainDatabaseProvider;

    Provider<DomainDao> provideDomainDaoProvider;

    Provider<DomainRepo> domainRepoProvider;

    public EmigDomainsInjectionComponentImpl(
        EmigDomainsInjectionModule emigDomainsInjectionModuleParam) {
      initialize(emigDomainsInjectionModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EmigDomainsInjectionModule emigDomainsInjectionModuleParam) {
      // SingleCheck keeps the first preferences object without locking. Concurrent first calls may
      // reach the module more than once, but later calls reuse one instance.
      this.provideEmigDomainSharedPreferencesProvider = SingleCheck.provider(EmigDomainsInjectionModule_ProvideEmigDomainSharedPreferencesFactory.create(emigDomainsInjectionModuleParam));
      // The account manager and network communicator are not cached, so each trusted-domain URI
      // provider gets whatever the module returns at that moment.
      this.provideAccountManagerProvider = EmigDomainsInjectionModule_ProvideAccountManagerFactory.create(emigDomainsInjectionModuleParam);
      this.provideNetworkCommunicatorProvider = EmigDomainsInjectionModule_ProvideNetworkCommunicatorProviderFactory.create(emigDomainsInjectionModuleParam);
      // This provider is unscoped, so each DomainFetcher built receives a fresh
      // TrustedDomainUriProvider.
      this.trustedDomainUriProvider = TrustedDomainUriProvider_Factory.create(provideAccountManagerProvider, provideNetworkCommunicatorProvider);
      this.provideOkhttpClientProvider = SingleCheck.provider(EmigDomainsInjectionModule_ProvideOkhttpClientFactory.create(emigDomainsInjectionModuleParam));
      this.domainFetcherProvider = DomainFetcher_Factory.create(trustedDomainUriProvider, provideOkhttpClientProvider);
      // DoubleCheck gives a locked, create-once database, and the DAO below is wrapped the same
      // way, so every DAO use is backed by the same database instance.
      this.provideDomainDatabaseProvider = DoubleCheck.provider(EmigDomainsInjectionModule_ProvideDomainDatabaseFactory.create(emigDomainsInjectionModuleParam));
      this.provideDomainDaoProvider = DoubleCheck.provider(EmigDomainsInjectionModule_ProvideDomainDaoFactory.create(emigDomainsInjectionModuleParam, provideDomainDatabaseProvider));
      // The repository is also DoubleCheck-scoped, so getDomainRepo returns the same DomainRepo on
      // every call. As a result, its fetcher and URI provider are built only once.
      this.domainRepoProvider = DoubleCheck.provider(DomainRepo_Factory.create(provideEmigDomainSharedPreferencesProvider, domainFetcherProvider, provideDomainDaoProvider));
    }

    @Override
    public DomainRepo getDomainRepo() {
      return domainRepoProvider.get();
    }
  }
}
