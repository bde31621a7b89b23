/*
 * Builds the in-app purchase object graph with Dagger's runtime helpers. A Builder collects
 * fifteen caller-supplied objects, rejects nulls and checks that every one was set, then passes
 * them to InAppPurchaseComponentImpl. That component wraps the inputs it needs as constant
 * providers and chains factories in dependency order. It wraps shared services such as the billing
 * API, products database, facade repository, config downloader and entry-point manager in
 * DoubleCheck, so each is created once on first use and then reused.
 * InAppPurchaseActivityComponentFactory creates a per-screen InAppPurchaseActivityComponentImpl,
 * which keeps the parent graph and the screen Params and builds fresh use cases, mappers and a
 * view-model factory for the activity on each injection.
 */
package com.meltarix.portal.android.inapppurchase.di;

import android.content.Context;
import android.content.res.Resources;

import com.meltarix.portal.android.inapppurchase.LoadProductsFacadeUseCase;
import com.meltarix.portal.android.inapppurchase.ProductsRepo;
import com.meltarix.portal.android.inapppurchase.analytics.MediaCodeHolder;
import com.meltarix.portal.android.inapppurchase.analytics.PremiumAnalyticsImpl;
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter;
import com.meltarix.portal.android.inapppurchase.api.InAppPurchaseApi;
import com.meltarix.portal.android.inapppurchase.api.InAppPurchaseApi_Factory;
import com.meltarix.portal.android.inapppurchase.billing.BillingApi;
import com.meltarix.portal.android.inapppurchase.billing.BillingApiImpl;
import com.meltarix.portal.android.inapppurchase.billing.BillingApiImpl_Factory;
import com.meltarix.portal.android.inapppurchase.billing.BillingClientProvider;
import com.meltarix.portal.android.inapppurchase.billing.BillingClientProvider_Factory;
import com.meltarix.portal.android.inapppurchase.billing.PlayStoreDataFetcher;
import com.meltarix.portal.android.inapppurchase.billing.PlayStoreDataFetcher_Factory;
import com.meltarix.portal.android.inapppurchase.cocos.CocosConfigurations;
import com.meltarix.portal.android.inapppurchase.cocos.CocosRequestExecutors;
import com.meltarix.portal.android.inapppurchase.cocos.ConfigValidator;
import com.meltarix.portal.android.inapppurchase.cocos.ConfigValidator_Factory;
import com.meltarix.portal.android.inapppurchase.cocos.DownloadIAPConfigWorker;
import com.meltarix.portal.android.inapppurchase.cocos.DownloadIAPConfigWorker_MembersInjector;
import com.meltarix.portal.android.inapppurchase.cocos.FreeProductsProvider;
import com.meltarix.portal.android.inapppurchase.cocos.FreeProductsProvider_Factory;
import com.meltarix.portal.android.inapppurchase.cocos.IapConfigurationDownloader;
import com.meltarix.portal.android.inapppurchase.cocos.IapConfigurationDownloaderImpl;
import com.meltarix.portal.android.inapppurchase.cocos.IapConfigurationDownloaderImpl_Factory;
import com.meltarix.portal.android.inapppurchase.cocos.entities.PlayStoreDetail;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManagerImpl;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManagerImpl_Factory;
import com.meltarix.portal.android.inapppurchase.entrypoint.api.EntryPointApi;
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointDataStore;
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointDataStore_Factory;
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointQueryParameterDataStore;
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointQueryParameterDataStore_Factory;
import com.meltarix.portal.android.inapppurchase.facadeservice.EntryPointVersionProvider_Factory;
import com.meltarix.portal.android.inapppurchase.facadeservice.IAPFacadeRepository;
import com.meltarix.portal.android.inapppurchase.facadeservice.parser.TemplateParser;
import com.meltarix.portal.android.inapppurchase.facadeservice.parser.TemplateParser_Factory;
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.IAPFacadeService;
import com.meltarix.portal.android.inapppurchase.fallback.FallbackManager;
import com.meltarix.portal.android.inapppurchase.helper.FacadeLanguageHelper_Factory;
import com.meltarix.portal.android.inapppurchase.persistence.ProductsDatabase;
import com.meltarix.portal.android.inapppurchase.repository.QuotaRefresher;
import com.meltarix.portal.android.inapppurchase.tracking.CrashManager;
import com.meltarix.portal.android.inapppurchase.tracking.TrackIapActionListener;
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity;
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity_MembersInjector;
import com.meltarix.portal.android.inapppurchasenew.domain.billing.BillingOrchestrator;
import com.meltarix.portal.android.inapppurchasenew.domain.content.ContentLoader;
import com.meltarix.portal.android.inapppurchasenew.domain.legal.LegalInfoBuilder;
import com.meltarix.portal.android.inapppurchasenew.domain.legal.LegalTextParser;
import com.meltarix.portal.android.inapppurchasenew.domain.mapping.ProductCardMapper;
import com.meltarix.portal.android.inapppurchasenew.domain.mapping.TrackingStateMapper;
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.NewInAppPurchaseViewModelFactory;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

/**
 * The class-wide unchecked and rawtypes suppression covers the raw Provider cast used when the
 * billing implementation is stored under its interface type.
 */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class DaggerInAppPurchaseComponent {
  // Never instantiated; builder() is the only way in.
  private DaggerInAppPurchaseComponent() {
  }

  // Each call returns a new, empty Builder, so components from separate builders share no cached
  // instances.
  public static InAppPurchaseComponent.Builder builder() {
    return new Builder();
  }

  // Holds each binding until build(). Setters return this for chaining and may be called in any
  // order, and a later call to the same setter overwrites the earlier value.
  public static final class Builder implements InAppPurchaseComponent.Builder {
    private Context bindContext;

    private CocosConfigurations bindCocosConfiguration;

    private OkHttpClient bindOkHttpInstance;

    private Map<String, PlayStoreDetail> bindFreeProducts;

    private CrashManager bindCrashManager;

    /**
     * Kept as a boxed Boolean so that null means the setter was never called, which build() can
     * detect; a primitive would default to false and pass unnoticed.
     */
    private Boolean bindUseDraftCocos;

    private CoroutineContext bindIoDispatcher;

    private CoroutineContext bindMainDispatcher;

    private CoroutineScope bindIoScope;

    private TrackIapActionListener trackIapActionListener;

    private PremiumTrackerAdapter premiumTrackerAdapter;

    private EntryPointManager.Config entryPointManagerConfig;

    private QuotaRefresher quotaRefresher;

    private RemoteConfigsRepository remoteConfigsRepository;

    private MediaCodeHolder mediaCodeHolder;

    private Builder() {
    }

    @Override
    public Builder bindContext(Context context) {
      // checkNotNull makes a null argument fail at the setter itself rather than later, when some
      // provider first reads it.
      this.bindContext = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder bindCocosConfiguration(CocosConfigurations cocosConfiguration) {
      this.bindCocosConfiguration = Preconditions.checkNotNull(cocosConfiguration);
      return this;
    }

    @Override
    public Builder bindOkHttpInstance(OkHttpClient okhttpClient) {
      this.bindOkHttpInstance = Preconditions.checkNotNull(okhttpClient);
      return this;
    }

    @Override
    public Builder bindFreeProducts(Map<String, PlayStoreDetail> freeProducts) {
      this.bindFreeProducts = Preconditions.checkNotNull(freeProducts);
      return this;
    }

    @Override
    public Builder bindCrashManager(CrashManager crashManager) {
      this.bindCrashManager = Preconditions.checkNotNull(crashManager);
      return this;
    }

    @Override
    public Builder bindUseDraftCocos(boolean isUseDraftCocos) {
      // The primitive is autoboxed before the check, so this check cannot fail; the assignment
      // still records that the flag was set.
      this.bindUseDraftCocos = Preconditions.checkNotNull(isUseDraftCocos);
      return this;
    }

    @Override
    public Builder bindIoDispatcher(CoroutineContext ioDispatcher) {
      this.bindIoDispatcher = Preconditions.checkNotNull(ioDispatcher);
      return this;
    }

    @Override
    public Builder bindMainDispatcher(CoroutineContext mainDispatcher) {
      this.bindMainDispatcher = Preconditions.checkNotNull(mainDispatcher);
      return this;
    }

    @Override
    public Builder bindIoScope(CoroutineScope ioScope) {
      this.bindIoScope = Preconditions.checkNotNull(ioScope);
      return this;
    }

    @Override
    public Builder trackIapActionListener(TrackIapActionListener tracker) {
      this.trackIapActionListener = Preconditions.checkNotNull(tracker);
      return this;
    }

    @Override
    public Builder premiumTrackerAdapter(PremiumTrackerAdapter tracker) {
      this.premiumTrackerAdapter = Preconditions.checkNotNull(tracker);
      return this;
    }

    @Override
    public Builder quotaRefresher(QuotaRefresher quotaRefresher) {
      this.quotaRefresher = Preconditions.checkNotNull(quotaRefresher);
      return this;
    }

    @Override
    public Builder remoteConfigsRepository(RemoteConfigsRepository remoteConfigsRepository) {
      this.remoteConfigsRepository = Preconditions.checkNotNull(remoteConfigsRepository);
      return this;
    }

    @Override
    public Builder entryPointManagerConfig(EntryPointManager.Config entryPointManagerConfig) {
      this.entryPointManagerConfig = Preconditions.checkNotNull(entryPointManagerConfig);
      return this;
    }

    @Override
    public Builder mediaCodeHolder(MediaCodeHolder mediaCodeHolder) {
      this.mediaCodeHolder = Preconditions.checkNotNull(mediaCodeHolder);
      return this;
    }

    @Override
    public InAppPurchaseComponent build() {
      // Each check fails and names the type if that setter was never called, so a missing binding
      // surfaces at build time instead of as a null deep inside a provider; the order only decides
      // which missing binding is reported first.
      Preconditions.checkBuilderRequirement(bindContext, Context.class);
      Preconditions.checkBuilderRequirement(bindCocosConfiguration, CocosConfigurations.class);
      Preconditions.checkBuilderRequirement(bindOkHttpInstance, OkHttpClient.class);
      Preconditions.checkBuilderRequirement(bindFreeProducts, Map.class);
      Preconditions.checkBuilderRequirement(bindCrashManager, CrashManager.class);
      Preconditions.checkBuilderRequirement(bindUseDraftCocos, Boolean.class);
      Preconditions.checkBuilderRequirement(bindIoDispatcher, CoroutineContext.class);
      Preconditions.checkBuilderRequirement(bindMainDispatcher, CoroutineContext.class);
      Preconditions.checkBuilderRequirement(bindIoScope, CoroutineScope.class);
      Preconditions.checkBuilderRequirement(trackIapActionListener, TrackIapActionListener.class);
      Preconditions.checkBuilderRequirement(premiumTrackerAdapter, PremiumTrackerAdapter.class);
      Preconditions.checkBuilderRequirement(quotaRefresher, QuotaRefresher.class);
      Preconditions.checkBuilderRequirement(remoteConfigsRepository, RemoteConfigsRepository.class);
      Preconditions.checkBuilderRequirement(entryPointManagerConfig, EntryPointManager.Config.class);
      Preconditions.checkBuilderRequirement(mediaCodeHolder, MediaCodeHolder.class);
      // Every call creates a new component with its own cached singletons, even when it is called
      // again on the same Builder.
      return new InAppPurchaseComponentImpl(bindContext, bindCocosConfiguration, bindOkHttpInstance, bindFreeProducts, bindCrashManager, bindUseDraftCocos, bindIoDispatcher, bindMainDispatcher, bindIoScope, trackIapActionListener, premiumTrackerAdapter, quotaRefresher, remoteConfigsRepository, entryPointManagerConfig, mediaCodeHolder);
    }
  }

  // Root graph for the feature. Provider fields are package-visible so the activity subcomponent
  // can read them directly; the plain final fields hold inputs that accessors pass straight to
  // constructors without any provider.
  public static final class InAppPurchaseComponentImpl implements InAppPurchaseComponent {
    /**
     * Self reference handed to the activity factory so the subcomponents it creates can reach this
     * graph's cached services.
     */
    private final InAppPurchaseComponentImpl inAppPurchaseComponentImpl = this;

    /**
     * Unscoped: every get() would construct a new BillingApiImpl, so it is read only through the
     * cached bindBillingApiProvider.
     */
    Provider<BillingApiImpl> billingApiImplProvider;

    /**
     * Every consumer of BillingApi, including the activity subcomponent, reads this field, so they
     * all share one BillingApiImpl.
     */
    Provider<BillingApi> bindBillingApiProvider;

    Provider<ProductsDatabase> provideIAPDatabaseProvider;

    Provider<IAPFacadeService> provideIAPFacadeServiceProvider;

    Provider<IAPFacadeRepository> provideIAPFacadesRepositoryProvider;

    Provider<InAppPurchaseApi> inAppPurchaseApiProvider;

    Provider<Context> bindContextProvider;

    Provider<CocosConfigurations> bindCocosConfigurationProvider;

    Provider<OkHttpClient> bindOkHttpInstanceProvider;

    Provider<Boolean> bindUseDraftCocosProvider;

    Provider<CocosRequestExecutors> provideCocosRequestExecutorsProvider;

    Provider<BillingClientProvider> billingClientProvider;

    Provider<PlayStoreDataFetcher> playStoreDataFetcherProvider;

    Provider<Map<String, PlayStoreDetail>> bindFreeProductsProvider;

    Provider<FreeProductsProvider> freeProductsProvider;

    Provider<ConfigValidator> configValidatorProvider;

    Provider<CoroutineContext> bindIoDispatcherProvider;

    Provider<IapConfigurationDownloaderImpl> iapConfigurationDownloaderImplProvider;

    Provider<Clock> provideClockProvider;

    Provider<CoroutineScope> bindIoScopeProvider;

    Provider<EntryPointManager.Config> entryPointManagerConfigProvider;

    Provider<EntryPointDataStore> entryPointDataStoreProvider;

    Provider<EntryPointApi> provideEntryPointApiProvider;

    Provider<EntryPointQueryParameterDataStore> entryPointQueryParameterDataStoreProvider;

    Provider<EntryPointManagerImpl> entryPointManagerImplProvider;

    Provider<LegalTextParser> provideLegalTextParserProvider;

    private final Map<String, PlayStoreDetail> bindFreeProducts;

    private final CrashManager bindCrashManager;

    private final CoroutineContext bindIoDispatcher;

    private final Context bindContext;

    private final CoroutineScope bindIoScope;

    private final QuotaRefresher quotaRefresher;

    private final PremiumTrackerAdapter premiumTrackerAdapter;

    private final TrackIapActionListener trackIapActionListener;

    private final RemoteConfigsRepository remoteConfigsRepository;

    public InAppPurchaseComponentImpl(Context bindContextParam,
        CocosConfigurations bindCocosConfigurationParam, OkHttpClient bindOkHttpInstanceParam,
        Map<String, PlayStoreDetail> bindFreeProductsParam, CrashManager bindCrashManagerParam,
        Boolean bindUseDraftCocosParam, CoroutineContext bindIoDispatcherParam,
        CoroutineContext bindMainDispatcherParam, CoroutineScope bindIoScopeParam,
        TrackIapActionListener trackIapActionListenerParam,
        PremiumTrackerAdapter premiumTrackerAdapterParam, QuotaRefresher quotaRefresherParam,
        RemoteConfigsRepository remoteConfigsRepositoryParam,
        EntryPointManager.Config entryPointManagerConfigParam, MediaCodeHolder mediaCodeHolderParam) {


      // These fields are read only by accessors and by the activity subcomponent, never during
      // initialize.
      this.quotaRefresher = quotaRefresherParam;
      this.bindFreeProducts = bindFreeProductsParam;
      this.bindCrashManager = bindCrashManagerParam;
      this.bindIoDispatcher = bindIoDispatcherParam;
      this.bindContext = bindContextParam;
      this.bindIoScope = bindIoScopeParam;
      this.premiumTrackerAdapter = premiumTrackerAdapterParam;
      this.trackIapActionListener = trackIapActionListenerParam;
      this.remoteConfigsRepository = remoteConfigsRepositoryParam;
      // initialize must run before initialize2, and both must run before any accessor, because
      // every accessor dereferences a provider field that stays null until these methods assign
      // it.
      initialize(bindContextParam, bindCocosConfigurationParam, bindOkHttpInstanceParam, bindFreeProductsParam, bindCrashManagerParam, bindUseDraftCocosParam, bindIoDispatcherParam, bindMainDispatcherParam, bindIoScopeParam, trackIapActionListenerParam, premiumTrackerAdapterParam, quotaRefresherParam, remoteConfigsRepositoryParam, entryPointManagerConfigParam, mediaCodeHolderParam);
      initialize2(bindContextParam, bindCocosConfigurationParam, bindOkHttpInstanceParam, bindFreeProductsParam, bindCrashManagerParam, bindUseDraftCocosParam, bindIoDispatcherParam, bindMainDispatcherParam, bindIoScopeParam, trackIapActionListenerParam, premiumTrackerAdapterParam, quotaRefresherParam, remoteConfigsRepositoryParam, entryPointManagerConfigParam, mediaCodeHolderParam);
    }

    /**
     * Builds a new Enqueuer on each call from the application context and IO scope; nothing is
     * cached.
     */
    public DownloadIAPConfigWorker.Enqueuer enqueuer() {
      return new DownloadIAPConfigWorker.Enqueuer(bindContext, bindIoScope);
    }

    @Override
    public InAppPurchaseApi provideApi() {
      // Returns the same InAppPurchaseApi on every call; the first call also builds its billing
      // API, database and facade repository through the chained providers.
      return inAppPurchaseApiProvider.get();
    }

    @Override
    public IapConfigurationDownloader iapConfigurationDownloader() {
      // This is the same instance that injectDownloadIAPConfigWorker hands to workers, because
      // both read the one cached provider.
      return iapConfigurationDownloaderImplProvider.get();
    }

    public Resources resources() {
      // Resolved from the bound context on each call rather than cached.
      return InAppPurchaseModule_ProvideResourcesFactory.provideResources(bindContext);
    }

    @Override
    public QuotaRefresher quotaRefresher() {
      // Returns the caller-supplied object unchanged.
      return quotaRefresher;
    }

    @Override
    public EntryPointManager entryPointManager() {
      // The first call constructs EntryPointManagerImpl together with its clock and entry-point
      // API; later calls reuse all of them.
      return entryPointManagerImplProvider.get();
    }

    public PremiumAnalyticsImpl premiumAnalyticsImpl() {
      // Not cached: each call makes a new analytics object over the two supplied trackers, so
      // ContentLoader and the view-model factory each get their own.
      return new PremiumAnalyticsImpl(premiumTrackerAdapter, trackIapActionListener);
    }

    @Override
    public InAppPurchaseActivityComponent.Factory inAppActivityFactory() {
      // Each call returns a new factory bound to this graph; every activity component it creates
      // shares this graph's cached services.
      return new InAppPurchaseActivityComponentFactory(inAppPurchaseComponentImpl);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context bindContextParam,
        final CocosConfigurations bindCocosConfigurationParam,
        final OkHttpClient bindOkHttpInstanceParam,
        final Map<String, PlayStoreDetail> bindFreeProductsParam,
        final CrashManager bindCrashManagerParam, final Boolean bindUseDraftCocosParam,
        final CoroutineContext bindIoDispatcherParam,
        final CoroutineContext bindMainDispatcherParam, final CoroutineScope bindIoScopeParam,
        final TrackIapActionListener trackIapActionListenerParam,
        final PremiumTrackerAdapter premiumTrackerAdapterParam,
        final QuotaRefresher quotaRefresherParam,
        final RemoteConfigsRepository remoteConfigsRepositoryParam,
        final EntryPointManager.Config entryPointManagerConfigParam,
        final MediaCodeHolder mediaCodeHolderParam) {
      // Constant providers must be assigned before the factories that take them. The statement
      // order here follows the dependency chain, and moving a factory above its inputs would make
      // it capture a null provider.
      this.bindContextProvider = InstanceFactory.create(bindContextParam);
      this.bindIoScopeProvider = InstanceFactory.create(bindIoScopeParam);
      this.billingApiImplProvider = BillingApiImpl_Factory.create(bindContextProvider, bindIoScopeProvider);
      // The raw cast lets the Provider<BillingApiImpl> be stored as Provider<BillingApi>.
      // DoubleCheck caches the first instance and returns it on every later get().
      this.bindBillingApiProvider = DoubleCheck.provider((Provider) billingApiImplProvider);
      // The database is built from the context at most once per component.
      this.provideIAPDatabaseProvider = DoubleCheck.provider(InAppPurchaseModule_ProvideIAPDatabaseFactory.create(bindContextProvider));
      this.bindOkHttpInstanceProvider = InstanceFactory.create(bindOkHttpInstanceParam);
      this.provideIAPFacadeServiceProvider = DoubleCheck.provider(InAppPurchaseModule_ProvideIAPFacadeServiceFactory.create(bindOkHttpInstanceProvider, bindContextProvider));
      // The facade repository depends on the cached facade service, so the first get() builds
      // both; the helper, parser and version-provider factories are passed in unscoped.
      this.provideIAPFacadesRepositoryProvider = DoubleCheck.provider(InAppPurchaseModule_ProvideIAPFacadesRepositoryFactory.create(provideIAPFacadeServiceProvider, bindContextProvider, FacadeLanguageHelper_Factory.create(), TemplateParser_Factory.create(), EntryPointVersionProvider_Factory.create()));
      // The API shares the same billing, database and facade repository instances that the
      // activity subcomponent reads.
      this.inAppPurchaseApiProvider = DoubleCheck.provider(InAppPurchaseApi_Factory.create(bindBillingApiProvider, provideIAPDatabaseProvider, provideIAPFacadesRepositoryProvider, EntryPointVersionProvider_Factory.create()));
      this.bindCocosConfigurationProvider = InstanceFactory.create(bindCocosConfigurationParam);
      this.bindUseDraftCocosProvider = InstanceFactory.create(bindUseDraftCocosParam);
      // The draft flag and the HTTP client are captured here when the executors are first built,
      // so a different flag needs a new component.
      this.provideCocosRequestExecutorsProvider = DoubleCheck.provider(InAppPurchaseModule_ProvideCocosRequestExecutorsFactory.create(bindCocosConfigurationProvider, bindOkHttpInstanceProvider, bindUseDraftCocosProvider));
      this.billingClientProvider = DoubleCheck.provider(BillingClientProvider_Factory.create(bindContextProvider));
      // Unscoped, so each get() builds a new fetcher; it is passed only to the downloader factory
      // below, which sits behind DoubleCheck.
      this.playStoreDataFetcherProvider = PlayStoreDataFetcher_Factory.create(billingClientProvider);
      this.bindFreeProductsProvider = InstanceFactory.create(bindFreeProductsParam);
      // The free-products data flows map to FreeProductsProvider to ConfigValidator; both wrappers
      // are unscoped, and the map itself is the caller's object.
      this.freeProductsProvider = FreeProductsProvider_Factory.create(bindFreeProductsProvider);
      this.configValidatorProvider = ConfigValidator_Factory.create(freeProductsProvider);
      this.bindIoDispatcherProvider = InstanceFactory.create(bindIoDispatcherParam);
      // Cached so that workers and the public accessor share one downloader, which combines the
      // request executors, database, fetcher, validator and IO dispatcher.
      this.iapConfigurationDownloaderImplProvider = DoubleCheck.provider(IapConfigurationDownloaderImpl_Factory.create(provideCocosRequestExecutorsProvider, provideIAPDatabaseProvider, playStoreDataFetcherProvider, configValidatorProvider, bindIoDispatcherProvider));
      // The clock comes from the module and is cached for the entry-point manager.
      this.provideClockProvider = DoubleCheck.provider(InAppPurchaseModule_ProvideClockFactory.create());
      this.entryPointManagerConfigProvider = InstanceFactory.create(entryPointManagerConfigParam);
      // Both entry-point data stores are unscoped and built from the context each time their
      // provider is read.
      this.entryPointDataStoreProvider = EntryPointDataStore_Factory.create(bindContextProvider);
      this.provideEntryPointApiProvider = DoubleCheck.provider(InAppPurchaseModule_ProvideEntryPointApiFactory.create(bindOkHttpInstanceProvider, bindContextProvider));
      this.entryPointQueryParameterDataStoreProvider = EntryPointQueryParameterDataStore_Factory.create(bindContextProvider);
      // The manager takes the clock, the caller's config, both data stores, the cached API, the IO
      // dispatcher and the IO scope; caching keeps one manager per component.
      this.entryPointManagerImplProvider = DoubleCheck.provider(EntryPointManagerImpl_Factory.create(provideClockProvider, entryPointManagerConfigProvider, entryPointDataStoreProvider, provideEntryPointApiProvider, FacadeLanguageHelper_Factory.create(), bindIoDispatcherProvider, bindIoScopeProvider, entryPointQueryParameterDataStoreProvider));
    }

    private void initialize2(final Context bindContextParam,
        final CocosConfigurations bindCocosConfigurationParam,
        final OkHttpClient bindOkHttpInstanceParam,
        final Map<String, PlayStoreDetail> bindFreeProductsParam,
        final CrashManager bindCrashManagerParam, final Boolean bindUseDraftCocosParam,
        final CoroutineContext bindIoDispatcherParam,
        final CoroutineContext bindMainDispatcherParam, final CoroutineScope bindIoScopeParam,
        final TrackIapActionListener trackIapActionListenerParam,
        final PremiumTrackerAdapter premiumTrackerAdapterParam,
        final QuotaRefresher quotaRefresherParam,
        final RemoteConfigsRepository remoteConfigsRepositoryParam,
        final EntryPointManager.Config entryPointManagerConfigParam,
        final MediaCodeHolder mediaCodeHolderParam) {
      // Only the legal text parser is set here. It depends on none of initialize's providers, but
      // it must be assigned before legalInfoBuilder() runs, which the constructor guarantees.
      this.provideLegalTextParserProvider = DoubleCheck.provider(InAppPurchaseModule_ProvideLegalTextParserFactory.create());
    }

    @Override
    public void inject(InAppPurchaseApi inAppPurchaseApi) {
    }

    @Override
    public void inject(DownloadIAPConfigWorker downloadIAPConfigWorker) {
      injectDownloadIAPConfigWorker(downloadIAPConfigWorker);
    }

    /**
     * Gives the worker the component-wide cached downloader and a fresh Enqueuer; injecting a
     * second worker shares the downloader but not the Enqueuer.
     */
    private DownloadIAPConfigWorker injectDownloadIAPConfigWorker(DownloadIAPConfigWorker instance) {
      DownloadIAPConfigWorker_MembersInjector.injectIapConfigurationDownloader(instance, iapConfigurationDownloaderImplProvider.get());
      DownloadIAPConfigWorker_MembersInjector.injectEnqueuer(instance, enqueuer());
      return instance;
    }
  }

  // Binds the activity components it creates to one parent graph.
  public static final class InAppPurchaseActivityComponentFactory implements InAppPurchaseActivityComponent.Factory {
    private final InAppPurchaseComponentImpl inAppPurchaseComponentImpl;

    private InAppPurchaseActivityComponentFactory(
        InAppPurchaseComponentImpl inAppPurchaseComponentImpl) {
      this.inAppPurchaseComponentImpl = inAppPurchaseComponentImpl;
    }

    @Override
    public InAppPurchaseActivityComponent create(InAppPurchaseActivity.Params params) {
      // Params must be non-null; they are kept for the view-model factory.
      Preconditions.checkNotNull(params);
      return new InAppPurchaseActivityComponentImpl(inAppPurchaseComponentImpl, params);
    }
  }

  // Short-lived graph for one activity. Nothing here is cached, so every accessor builds new
  // objects, while services reached through inAppPurchaseComponentImpl are the parent's cached
  // instances.
  public static final class InAppPurchaseActivityComponentImpl implements InAppPurchaseActivityComponent {
    private final InAppPurchaseActivityComponentImpl inAppPurchaseActivityComponentImpl = this;

    private final InAppPurchaseComponentImpl inAppPurchaseComponentImpl;

    private final InAppPurchaseActivity.Params params;

    public InAppPurchaseActivityComponentImpl(
        InAppPurchaseComponentImpl inAppPurchaseComponentImpl, InAppPurchaseActivity.Params params) 
 {
      this.inAppPurchaseComponentImpl = inAppPurchaseComponentImpl;
      this.params = params;
    }

    public ProductsRepo productsRepo() {
      // Each call makes a new ProductsRepo over the shared database, the caller's free-products
      // map and the IO dispatcher.
      return new ProductsRepo(inAppPurchaseComponentImpl.provideIAPDatabaseProvider.get(), inAppPurchaseComponentImpl.bindFreeProducts, inAppPurchaseComponentImpl.bindIoDispatcher);
    }

    public FallbackManager fallbackManager() {
      // Builds its own TemplateParser directly rather than taking one from the parent graph.
      return new FallbackManager(new TemplateParser());
    }

    public LoadProductsFacadeUseCase loadProductsFacadeUseCase() {
      // Calls productsRepo() again, so this use case holds a different ProductsRepo from the one
      // ContentLoader gets, though both wrap the same database.
      return new LoadProductsFacadeUseCase(inAppPurchaseComponentImpl.bindBillingApiProvider.get(), productsRepo(), inAppPurchaseComponentImpl.provideIAPFacadesRepositoryProvider.get(), fallbackManager());
    }

    public LegalInfoBuilder legalInfoBuilder() {
      // The legal text parser is the parent's cached instance, so every builder made here shares
      // it.
      return new LegalInfoBuilder(inAppPurchaseComponentImpl.provideLegalTextParserProvider.get());
    }

    public ProductCardMapper productCardMapper() {
      // Resources are looked up from the context on each call.
      return new ProductCardMapper(legalInfoBuilder(), inAppPurchaseComponentImpl.resources());
    }

    public ContentLoader contentLoader() {
      // Mixes fresh objects, namely the repo, use case, mapper and analytics, with the parent's
      // crash manager and remote-config repository, which are passed as stored.
      return new ContentLoader(productsRepo(), loadProductsFacadeUseCase(), productCardMapper(), inAppPurchaseComponentImpl.bindCrashManager, inAppPurchaseComponentImpl.premiumAnalyticsImpl(), inAppPurchaseComponentImpl.remoteConfigsRepository);
    }

    public BillingOrchestrator billingOrchestrator() {
      // Shares the parent's single BillingApi and runs in the caller's IO scope rather than a
      // scope tied to this activity component.
      return new BillingOrchestrator(inAppPurchaseComponentImpl.bindBillingApiProvider.get(), inAppPurchaseComponentImpl.bindIoScope);
    }

    public NewInAppPurchaseViewModelFactory newInAppPurchaseViewModelFactory() {
      // One call builds the whole screen graph. ContentLoader gets ProductsRepo number one and the
      // use case gets number two, and two PremiumAnalyticsImpl objects are made, one inside
      // ContentLoader and one here. The Params given to create() are passed through unchanged.
      return new NewInAppPurchaseViewModelFactory(contentLoader(), billingOrchestrator(), inAppPurchaseComponentImpl.premiumAnalyticsImpl(), new TrackingStateMapper(), params);
    }

    @Override
    public void inject(InAppPurchaseActivity activity) {
      injectInAppPurchaseActivity(activity);
    }

    private InAppPurchaseActivity injectInAppPurchaseActivity(InAppPurchaseActivity instance) {
      // Each inject call yields a new view-model factory and a new ExternalUrlLauncher, so
      // injecting the same activity twice replaces both.
      InAppPurchaseActivity_MembersInjector.injectNewViewModelFactory(instance, newInAppPurchaseViewModelFactory());
      InAppPurchaseActivity_MembersInjector.injectExternalUrlLauncher(instance, new ExternalUrlLauncher());
      return instance;
    }
  }
}
