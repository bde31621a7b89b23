/*
 * Wires the advertising feature's object graph with Dagger: a builder takes one
 * AdvertisingInjectionModule, and the component built from it turns the module's factory methods
 * and the constructor factories into a network of providers that the public accessors draw from.
 * Scoped providers cache their value so that databases, DAOs, repositories and shared services are
 * created once per component, while unscoped ones build a fresh object on each request. The
 * providers are wired once in the constructor, and after that the accessors and the
 * SmartHeaderAdFragment injection only read them.
 */
package com.meltarix.portal.android.mail.advertising.di;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.TimeRetriever_Factory;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.SmartHeaderAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.advertising.data.network.id5.ID5ApiService;
import com.meltarix.portal.android.mail.advertising.data.network.id5.ID5ApiService_Factory;
import com.meltarix.portal.android.mail.advertising.data.network.id5.ID5RetrofitInterface;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences_Factory;
import com.meltarix.portal.android.mail.advertising.data.preferences.ID5Cache;
import com.meltarix.portal.android.mail.advertising.data.preferences.ID5Cache_Factory;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository_Factory;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository_Factory;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.BannerAdsCleaner;
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider;
import com.meltarix.portal.android.mail.advertising.domain.MetaSdkInitializer;
import com.meltarix.portal.android.mail.advertising.domain.usecase.id5.ID5UseCase;
import com.meltarix.portal.android.mail.advertising.domain.usecase.id5.ID5UseCase_Factory;
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase;
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCaseImpl;
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCaseImpl_Factory;
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.IbaImageUrlLauncher;
import com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad.SmartHeaderAdFragment;
import com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad.SmartHeaderAdFragmentViewModelFactory;
import com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad.SmartHeaderAdFragment_MembersInjector;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Not meant to be instantiated; the static builder() is the only way in.
 */
public final class DaggerAdvertisingInjectionComponent {
  private DaggerAdvertisingInjectionComponent() {
  }

  /**
   * Each call returns an independent Builder, and each component built from one holds its own set
   * of cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required module before build() may create the component.
   */
  public static final class Builder {
    private AdvertisingInjectionModule advertisingInjectionModule;

    private Builder() {
    }

    /**
     * Rejects null straight away through Preconditions.checkNotNull, so a null module fails here
     * rather than later during wiring. Calling this again replaces the earlier module.
     */
    public Builder advertisingInjectionModule(AdvertisingInjectionModule advertisingInjectionModule) {
      this.advertisingInjectionModule = Preconditions.checkNotNull(advertisingInjectionModule);
      return this;
    }

    /**
     * If advertisingInjectionModule(...) was never called, checkBuilderRequirement throws
     * IllegalStateException, so a component never exists without its module.
     */
    public AdvertisingInjectionComponent build() {
      Preconditions.checkBuilderRequirement(advertisingInjectionModule, AdvertisingInjectionModule.class);
      return new AdvertisingInjectionComponentImpl(advertisingInjectionModule);
    }
  }

  /**
   * Holds one Provider field per binding. Fields wrapped in DoubleCheck are memoized under a lock
   * and return the same instance even under concurrent first access. Fields wrapped in SingleCheck
   * are memoized without locking, so racing threads may each build a value before one is kept.
   * Bare factories build a new instance on every get().
   */
  public static final class AdvertisingInjectionComponentImpl implements AdvertisingInjectionComponent {
    private final AdvertisingInjectionComponentImpl advertisingInjectionComponentImpl = this;

    /**
     * Kept beyond initialization because provideID5Manager asks the module for the main dispatcher
     * directly instead of going through mainDispatcherProvider.
     */
    private final AdvertisingInjectionModule advertisingInjectionModule;

    Provider<InboxAdRoomDatabase> provideInboxAdDatabaseProvider;

    Provider<InboxAdDao> provideInboxAdDaoProvider;

    Provider<EndlessInboxAdDao> provideEndlessInboxAdDaoProvider;

    Provider<InboxAdImageDao> provideInboxAdImageDaoProvider;

    Provider<EndlessInboxAdImageDao> provideEndlessInboxAdImageDaoProvider;

    Provider<SmartHeaderAdDao> provideSmartHeaderAdDaoProvider;

    Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

    Provider<BannerAdDao> provideBannerAdDaoProvider;

    Provider<TimeRetriever> timeRetrieverProvider;

    Provider<BannerAdsRepository> bannerAdsRepositoryProvider;

    Provider<Context> provideAppContextProvider;

    Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

    Provider<AdDependencyProvider> provideAdDependencyProvider;

    /**
     * Unscoped: each get() builds a new AdsPreferences, so the repository, the cleaner and
     * provideAdsPreferences each see separate instances.
     */
    Provider<AdsPreferences> adsPreferencesProvider;

    Provider<CoroutineDispatcher> backgroundDispatcherProvider;

    Provider<AccountManager> provideAccountManagerProvider;

    Provider<Tracker> provideTrackerProvider;

    Provider<CustomTabsLauncher> provideCustomTabsLauncherProvider;

    Provider<ID5RetrofitInterface> provideID5RetrofitInterfaceProvider;

    /**
     * Unscoped, so every get() calls the module's mainDispatcher method again.
     */
    Provider<CoroutineDispatcher> mainDispatcherProvider;

    Provider<ID5Cache> iD5CacheProvider;

    Provider<ID5ApiService> iD5ApiServiceProvider;

    Provider<ID5UseCase> iD5UseCaseProvider;

    Provider<ID5Provider> provideID5Provider;

    Provider<MailRepository> provideMailRepositoryProvider;

    /**
     * Unscoped implementation provider. Caching happens only in the interface binding below, which
     * wraps it.
     */
    Provider<MarkInboxAdReadUseCaseImpl> markInboxAdReadUseCaseImplProvider;

    Provider<MarkInboxAdReadUseCase> provideMarkInboxAdReadUseCaseAppCoreAdvertisingProvider;

    /**
     * All provider wiring happens here, once per component. The accessors only read the fields
     * afterwards.
     */
    public AdvertisingInjectionComponentImpl(AdvertisingInjectionModule advertisingInjectionModuleParam) {
      this.advertisingInjectionModule = advertisingInjectionModuleParam;
      initialize(advertisingInjectionModuleParam);

    }

    /**
     * The order of assignments matters. Each factory captures the Provider objects passed to it at
     * create time, so a field must be assigned before any later line hands it to a factory.
     * Otherwise the factory would hold null and fail on its first get(). For example,
     * provideInboxAdDatabaseProvider comes first because all six DAO providers take it.
     */
    private void initialize(final AdvertisingInjectionModule advertisingInjectionModuleParam) {
      // DoubleCheck makes the Room database a thread-safe per-component singleton, so every DAO
      // below is taken from the same database instance.
      this.provideInboxAdDatabaseProvider = DoubleCheck.provider(AdvertisingInjectionModule_ProvideInboxAdDatabaseFactory.create(advertisingInjectionModuleParam));
      // Each DAO provider is cached with SingleCheck, so after its first get() it keeps returning
      // the DAO made from the single database.
      this.provideInboxAdDaoProvider = SingleCheck.provider(AdvertisingInjectionModule_ProvideInboxAdDaoFactory.create(advertisingInjectionModuleParam, provideInboxAdDatabaseProvider));
      this.provideEndlessInboxAdDaoProvider = SingleCheck.provider(AdvertisingInjectionModule_ProvideEndlessInboxAdDaoFactory.create(advertisingInjectionModuleParam, provideInboxAdDatabaseProvider));
      this.provideBannerAdDaoProvider = SingleCheck.provider(AdvertisingInjectionModule_ProvideBannerAdDaoFactory.create(advertisingInjectionModuleParam, provideInboxAdDatabaseProvider));
      // TimeRetriever is built with no dependencies and shared by both repositories,
      // AdsPreferences, ID5Cache and the view model factory.
      this.timeRetrieverProvider = SingleCheck.provider(TimeRetriever_Factory.create());
      // The banner repository is a locked singleton built from the cached banner DAO and time
      // source.
      this.bannerAdsRepositoryProvider = DoubleCheck.provider(BannerAdsRepository_Factory.create(provideBannerAdDaoProvider, timeRetrieverProvider));
      this.provideAppContextProvider = SingleCheck.provider(AdvertisingInjectionModule_ProvideAppContextFactory.create(advertisingInjectionModuleParam));
      this.provideRemoteConfigsRepositoryProvider = SingleCheck.provider(AdvertisingInjectionModule_ProvideRemoteConfigsRepositoryFactory.create(advertisingInjectionModuleParam));
      this.provideAdDependencyProvider = SingleCheck.provider(AdvertisingInjectionModule_ProvideAdDependencyProviderFactory.create(advertisingInjectionModuleParam));
      // Needs context, remote config, the ad dependency provider and the time source, so those
      // four fields are assigned above it.
      this.adsPreferencesProvider = AdsPreferences_Factory.create(provideAppContextProvider, provideRemoteConfigsRepositoryProvider, provideAdDependencyProvider, timeRetrieverProvider);
      this.backgroundDispatcherProvider = SingleCheck.provider(AdvertisingInjectionModule_BackgroundDispatcherFactory.create(advertisingInjectionModuleParam));
      this.provideAccountManagerProvider = SingleCheck.provider(AdvertisingInjectionModule_ProvideAccountManagerFactory.create(advertisingInjectionModuleParam));
      this.provideInboxAdImageDaoProvider = SingleCheck.provider(AdvertisingInjectionModule_ProvideInboxAdImageDaoFactory.create(advertisingInjectionModuleParam, provideInboxAdDatabaseProvider));
      this.provideEndlessInboxAdImageDaoProvider = SingleCheck.provider(AdvertisingInjectionModule_ProvideEndlessInboxAdImageDaoFactory.create(advertisingInjectionModuleParam, provideInboxAdDatabaseProvider));
      this.provideSmartHeaderAdDaoProvider = SingleCheck.provider(AdvertisingInjectionModule_ProvideSmartHeaderAdDaoFactory.create(advertisingInjectionModuleParam, provideInboxAdDatabaseProvider));
      // Takes nine providers, including the image and smart-header DAOs assigned just above. It is
      // a locked singleton, so the AdsPreferences instance it receives on creation stays with it.
      this.inboxAdsRepositoryProvider = DoubleCheck.provider(InboxAdsRepository_Factory.create(provideInboxAdDaoProvider, provideInboxAdImageDaoProvider, provideEndlessInboxAdImageDaoProvider, provideEndlessInboxAdDaoProvider, provideSmartHeaderAdDaoProvider, timeRetrieverProvider, provideAdDependencyProvider, adsPreferencesProvider, backgroundDispatcherProvider));
      this.provideTrackerProvider = SingleCheck.provider(AdvertisingInjectionModule_ProvideTrackerFactory.create(advertisingInjectionModuleParam));
      this.provideCustomTabsLauncherProvider = SingleCheck.provider(AdvertisingInjectionModule_ProvideCustomTabsLauncherFactory.create(advertisingInjectionModuleParam));
      this.provideID5RetrofitInterfaceProvider = DoubleCheck.provider(AdvertisingInjectionModule_ProvideID5RetrofitInterfaceFactory.create(advertisingInjectionModuleParam));
      // Left unwrapped, so the dispatcher is fetched from the module again each time a consumer
      // asks for it.
      this.mainDispatcherProvider = AdvertisingInjectionModule_MainDispatcherFactory.create(advertisingInjectionModuleParam);
      this.iD5CacheProvider = ID5Cache_Factory.create(provideAppContextProvider, timeRetrieverProvider);
      this.iD5ApiServiceProvider = ID5ApiService_Factory.create(provideID5RetrofitInterfaceProvider, provideAdDependencyProvider);
      // Unscoped: each get() produces a new ID5UseCase along with a new ID5Cache and
      // ID5ApiService, while the account manager, config, dispatchers, Retrofit interface and
      // context come from their cached providers.
      this.iD5UseCaseProvider = ID5UseCase_Factory.create(provideAccountManagerProvider, provideRemoteConfigsRepositoryProvider, backgroundDispatcherProvider, mainDispatcherProvider, iD5CacheProvider, iD5ApiServiceProvider, provideAdDependencyProvider, provideAppContextProvider);
      // The ID5Provider binding is a locked singleton, so provideID5Provider() returns one object
      // for the component's lifetime, whatever iD5UseCaseProvider does per call.
      this.provideID5Provider = DoubleCheck.provider(AdvertisingInjectionModule_ProvideID5ProviderFactory.create(advertisingInjectionModuleParam, iD5UseCaseProvider));
      this.provideMailRepositoryProvider = SingleCheck.provider(AdvertisingInjectionModule_ProvideMailRepositoryFactory.create(advertisingInjectionModuleParam));
      this.markInboxAdReadUseCaseImplProvider = MarkInboxAdReadUseCaseImpl_Factory.create(provideInboxAdDaoProvider, provideEndlessInboxAdDaoProvider, provideMailRepositoryProvider, provideTrackerProvider, backgroundDispatcherProvider);
      // SingleCheck caches the interface binding, so the unscoped implementation factory is
      // normally asked only once and callers share that result.
      this.provideMarkInboxAdReadUseCaseAppCoreAdvertisingProvider = SingleCheck.provider(AdvertisingInjectionModule_ProvideMarkInboxAdReadUseCaseAppCoreAdvertisingFactory.create(advertisingInjectionModuleParam, markInboxAdReadUseCaseImplProvider));
    }

    @Override
    public InboxAdRoomDatabase provideInboxAdRoomDatabase() {
      // Always the single database instance created through DoubleCheck.
      return provideInboxAdDatabaseProvider.get();
    }

    @Override
    public InboxAdDao provideInboxAdDao() {
      return provideInboxAdDaoProvider.get();
    }

    @Override
    public EndlessInboxAdDao provideEndlessInboxAdDao() {
      return provideEndlessInboxAdDaoProvider.get();
    }

    @Override
    public BannerAdsRepository provideBannerAdsRepository() {
      return bannerAdsRepositoryProvider.get();
    }

    @Override
    public AdsPreferences provideAdsPreferences() {
      // Returns a newly built AdsPreferences on every call, because the provider is unscoped.
      return adsPreferencesProvider.get();
    }

    @Override
    public BannerAdsCleaner provideBannerAdsCleaner() {
      // Builds a new cleaner on each call. The repository and dispatcher are shared singletons,
      // but the AdsPreferences is a fresh instance.
      return new BannerAdsCleaner(bannerAdsRepositoryProvider.get(), adsPreferencesProvider.get(), backgroundDispatcherProvider.get());
    }

    @Override
    public MetaSdkInitializer provideMetaSdkInitializer() {
      // Builds a new initializer on each call from four cached dependencies.
      return new MetaSdkInitializer(provideAppContextProvider.get(), provideAccountManagerProvider.get(), provideRemoteConfigsRepositoryProvider.get(), backgroundDispatcherProvider.get());
    }

    @Override
    public ID5UseCase provideID5Manager() {
      // Builds the use case by hand instead of using iD5UseCaseProvider, so every call yields a
      // separate ID5UseCase with its own cache and API service. This object is separate from the
      // one reachable through provideID5Provider().
      return new ID5UseCase(provideAccountManagerProvider.get(), provideRemoteConfigsRepositoryProvider.get(), backgroundDispatcherProvider.get(), AdvertisingInjectionModule_MainDispatcherFactory.mainDispatcher(advertisingInjectionModule), iD5Cache(), iD5ApiService(), provideAdDependencyProvider.get(), provideAppContextProvider.get());
    }

    @Override
    public ID5Provider provideID5Provider() {
      return provideID5Provider.get();
    }

    @Override
    public MarkInboxAdReadUseCase provideMarkInboxAdReadUseCase() {
      // Returns the cached implementation behind the MarkInboxAdReadUseCase interface.
      return provideMarkInboxAdReadUseCaseAppCoreAdvertisingProvider.get();
    }

    /**
     * Creates a new service on each call. Only the Retrofit interface, a locked singleton, and the
     * ad dependency provider are shared.
     */
    public ID5ApiService iD5ApiService() {
      return new ID5ApiService(provideID5RetrofitInterfaceProvider.get(), provideAdDependencyProvider.get());
    }

    /**
     * Creates a new cache wrapper on each call around the shared context and time source.
     */
    public ID5Cache iD5Cache() {
      return new ID5Cache(provideAppContextProvider.get(), timeRetrieverProvider.get());
    }

    /**
     * Builds a new view model factory per call. Each fragment injection therefore gets its own
     * factory, though all of them wrap the same inbox repository singleton and other cached
     * dependencies.
     */
    public SmartHeaderAdFragmentViewModelFactory smartHeaderAdFragmentViewModelFactory(
        ) {
      return new SmartHeaderAdFragmentViewModelFactory(inboxAdsRepositoryProvider.get(), provideRemoteConfigsRepositoryProvider.get(), provideAccountManagerProvider.get(), backgroundDispatcherProvider.get(), timeRetrieverProvider.get(), provideTrackerProvider.get());
    }

    public IbaImageUrlLauncher ibaImageUrlLauncher() {
      // The custom-tabs launcher is cached, but ExternalUrlLauncher is constructed directly with
      // no provider, so each IbaImageUrlLauncher gets its own.
      return new IbaImageUrlLauncher(provideCustomTabsLauncherProvider.get(), new ExternalUrlLauncher());
    }

    @Override
    public void inject(SmartHeaderAdFragment smartHeaderAdFragment) {
      injectSmartHeaderAdFragment(smartHeaderAdFragment);
    }

    /**
     * Sets the two member-injected fields on the fragment, each from a freshly built object.
     * Injecting the same fragment twice replaces both with new instances.
     */
    private SmartHeaderAdFragment injectSmartHeaderAdFragment(SmartHeaderAdFragment instance) {
      SmartHeaderAdFragment_MembersInjector.injectViewModelFactory(instance, smartHeaderAdFragmentViewModelFactory());
      SmartHeaderAdFragment_MembersInjector.injectIbaImageUrlLauncher(instance, ibaImageUrlLauncher());
      return instance;
    }
  }
}
