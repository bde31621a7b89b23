/*
 * Builds and wires the object graph for the UPP native screen. A builder collects eleven outside
 * dependencies and rejects null at each setter. Its build() then checks that every one was set
 * before constructing the component. The component keeps three memoized providers: the preferences
 * data store, the feature config and the config manager. Every other object is created fresh on
 * each call, by chaining small factory methods down to the view model factory.
 * inject(UppNativeActivity) is the entry point; it hands the activity a newly built view model
 * factory and the shared AnaDispatcher.
 */
package com.meltarix.portal.android.mail.uppnative.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.meltarix.portal.android.lib.di.async.DispatchersModule_ProvidesIoDispatcherFactory;
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.lib.ott.OttClient;
import com.meltarix.portal.android.lib.rest.HeaderProvider;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider;
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider_Factory;
import com.meltarix.portal.android.mail.tracking.enrichers.TrackingEnricher;
import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider;
import com.meltarix.portal.android.mail.tracking2.VisitIdProvider;
import com.meltarix.portal.android.mail.uppnative.UppNativeModuleAdapter;
import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfig;
import com.meltarix.portal.android.mail.uppnative.data.network.AccessTokenProviderFactory;
import com.meltarix.portal.android.mail.uppnative.data.network.UppNativeCommunicator;
import com.meltarix.portal.android.mail.uppnative.data.network.UppNativeNetworkCommunicatorProvider;
import com.meltarix.portal.android.mail.uppnative.data.repositories.UppNativeRepositoryImpl;
import com.meltarix.portal.android.mail.uppnative.enrichers.ContentParamsEnricher;
import com.meltarix.portal.android.mail.uppnative.enrichers.SharedLoginEnricher;
import com.meltarix.portal.android.mail.uppnative.enrichers.SuccessUriEnricher;
import com.meltarix.portal.android.mail.uppnative.enrichers.UppNativeUriEnrichers;
import com.meltarix.portal.android.mail.uppnative.orchestrator.CanvasEventParser;
import com.meltarix.portal.android.mail.uppnative.orchestrator.ContentRequester;
import com.meltarix.portal.android.mail.uppnative.orchestrator.ReceivedContentParser;
import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeConfigManager;
import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeConfigManager_Factory;
import com.meltarix.portal.android.mail.uppnative.ui.UppNativeActivity;
import com.meltarix.portal.android.mail.uppnative.ui.UppNativeActivity_MembersInjector;
import com.meltarix.portal.android.mail.uppnative.ui.UppNativeErrorManager;
import com.meltarix.portal.android.mail.uppnative.ui.UppNativeViewModelFactory;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class DaggerUppNativeInjectionComponent {
  /**
   * Private so that instances come only from builder(); the outer class is a holder with no state
   * of its own.
   */
  private DaggerUppNativeInjectionComponent() {
  }

  /**
   * Each call returns a new, empty Builder, so components built from separate builders share
   * nothing except the external objects passed into both.
   */
  public static UppNativeInjectionComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds each dependency until build(). Setters may be called in any order, and calling one twice
   * keeps the later value.
   */
  public static final class Builder implements UppNativeInjectionComponent.Builder {
    private Context appContext;

    private NetworkCommunicatorProvider networkCommunicatorProvider;

    private OkHttpClient okHttpClient;

    private AccountManager accountManager;

    private HeaderProvider headerProvider;

    private OttClient ottClient;

    private VisitIdProvider visitIdProvider;

    private AnaGeneralResolver anaGeneralResolver;

    private AnaDispatcher anaDispatcher;

    private UppNativeModuleAdapter moduleAdapter;

    private RemoteConfigsRepository remoteConfigsRepository;

    private Builder() {
    }

    @Override
    public Builder appContext(Context appContext) {
      // checkNotNull throws NullPointerException at the setter itself, so a null argument fails
      // here rather than later inside build().
      this.appContext = Preconditions.checkNotNull(appContext);
      return this;
    }

    @Override
    public Builder networkCommunicatorProvider(
        NetworkCommunicatorProvider networkCommunicatorProvider) {
      this.networkCommunicatorProvider = Preconditions.checkNotNull(networkCommunicatorProvider);
      return this;
    }

    @Override
    public Builder okHttpClient(OkHttpClient okHttpClient) {
      this.okHttpClient = Preconditions.checkNotNull(okHttpClient);
      return this;
    }

    @Override
    public Builder accountManager(AccountManager accountManager) {
      this.accountManager = Preconditions.checkNotNull(accountManager);
      return this;
    }

    @Override
    public Builder headerProvider(HeaderProvider headerProvider) {
      this.headerProvider = Preconditions.checkNotNull(headerProvider);
      return this;
    }

    @Override
    public Builder ottClient(OttClient ottClient) {
      this.ottClient = Preconditions.checkNotNull(ottClient);
      return this;
    }

    @Override
    public Builder visitIdProvider(VisitIdProvider visitIdProvider) {
      this.visitIdProvider = Preconditions.checkNotNull(visitIdProvider);
      return this;
    }

    @Override
    public Builder anaGeneralResolver(AnaGeneralResolver anaGeneralResolver) {
      this.anaGeneralResolver = Preconditions.checkNotNull(anaGeneralResolver);
      return this;
    }

    @Override
    public Builder anaDispatcher(AnaDispatcher anaDispatcher) {
      this.anaDispatcher = Preconditions.checkNotNull(anaDispatcher);
      return this;
    }

    @Override
    public Builder moduleAdapter(UppNativeModuleAdapter moduleAdapter) {
      this.moduleAdapter = Preconditions.checkNotNull(moduleAdapter);
      return this;
    }

    @Override
    public Builder remoteConfigsRepository(RemoteConfigsRepository remoteConfigsRepository) {
      this.remoteConfigsRepository = Preconditions.checkNotNull(remoteConfigsRepository);
      return this;
    }

    /**
     * Every one of the eleven setters is mandatory. checkBuilderRequirement throws
     * IllegalStateException, naming the class, for the first value still unset, and nothing is
     * constructed in that case.
     */
    @Override
    public UppNativeInjectionComponent build() {
      Preconditions.checkBuilderRequirement(appContext, Context.class);
      Preconditions.checkBuilderRequirement(networkCommunicatorProvider, NetworkCommunicatorProvider.class);
      Preconditions.checkBuilderRequirement(okHttpClient, OkHttpClient.class);
      Preconditions.checkBuilderRequirement(accountManager, AccountManager.class);
      Preconditions.checkBuilderRequirement(headerProvider, HeaderProvider.class);
      Preconditions.checkBuilderRequirement(ottClient, OttClient.class);
      Preconditions.checkBuilderRequirement(visitIdProvider, VisitIdProvider.class);
      Preconditions.checkBuilderRequirement(anaGeneralResolver, AnaGeneralResolver.class);
      Preconditions.checkBuilderRequirement(anaDispatcher, AnaDispatcher.class);
      Preconditions.checkBuilderRequirement(moduleAdapter, UppNativeModuleAdapter.class);
      Preconditions.checkBuilderRequirement(remoteConfigsRepository, RemoteConfigsRepository.class);
      // A new UppNativeProvisionModule is created per build, so each component calls its own
      // module instance for the data store, feature config and token provider.
      return new UppNativeInjectionComponentImpl(new UppNativeInjectionComponent.UppNativeProvisionModule(), appContext, networkCommunicatorProvider, okHttpClient, accountManager, headerProvider, ottClient, visitIdProvider, anaGeneralResolver, anaDispatcher, moduleAdapter, remoteConfigsRepository);
    }
  }

  /**
   * Holds the external dependencies as fields and builds internal objects on demand. Only the
   * three DoubleCheck providers set in initialize keep one instance for the life of this
   * component; every public factory method below returns a new object on each call.
   */
  public static final class UppNativeInjectionComponentImpl implements UppNativeInjectionComponent {
    private final NetworkCommunicatorProvider networkCommunicatorProvider;

    private final OkHttpClient okHttpClient;

    private final Context appContext;

    private final AccountManager accountManager;

    private final HeaderProvider headerProvider;

    private final UppNativeModuleAdapter moduleAdapter;

    private final UppNativeInjectionComponent.UppNativeProvisionModule uppNativeProvisionModule;

    private final OttClient ottClient;

    private final VisitIdProvider visitIdProvider;

    private final AnaGeneralResolver anaGeneralResolver;

    private final AnaDispatcher anaDispatcher;

    private final UppNativeInjectionComponentImpl uppNativeInjectionComponentImpl = this;

    /**
     * Filled in by initialize; these fields stay null until the constructor has run it.
     */
    Provider<Context> appContextProvider;

    Provider<DataStore<Preferences>> provideDataStoreProvider;

    Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

    Provider<UppNativeFeatureConfig> provideUppNativeFeatureConfigProvider;

    Provider<UppNativeConfigManager> uppNativeConfigManagerProvider;

    /**
     * The remote configs repository is not stored as a field; the component reaches it only
     * through remoteConfigsRepositoryProvider, which initialize creates.
     */
    public UppNativeInjectionComponentImpl(
        UppNativeInjectionComponent.UppNativeProvisionModule uppNativeProvisionModuleParam,
        Context appContextParam, NetworkCommunicatorProvider networkCommunicatorProviderParam,
        OkHttpClient okHttpClientParam, AccountManager accountManagerParam,
        HeaderProvider headerProviderParam, OttClient ottClientParam,
        VisitIdProvider visitIdProviderParam, AnaGeneralResolver anaGeneralResolverParam,
        AnaDispatcher anaDispatcherParam, UppNativeModuleAdapter moduleAdapterParam,
        RemoteConfigsRepository remoteConfigsRepositoryParam) {
      this.accountManager = accountManagerParam;
      this.networkCommunicatorProvider = networkCommunicatorProviderParam;
      this.okHttpClient = okHttpClientParam;
      this.appContext = appContextParam;
      this.headerProvider = headerProviderParam;
      this.visitIdProvider = visitIdProviderParam;
      this.uppNativeProvisionModule = uppNativeProvisionModuleParam;
      this.moduleAdapter = moduleAdapterParam;
      this.ottClient = ottClientParam;
      this.anaGeneralResolver = anaGeneralResolverParam;
      this.anaDispatcher = anaDispatcherParam;

      initialize(uppNativeProvisionModuleParam, appContextParam, networkCommunicatorProviderParam, okHttpClientParam, accountManagerParam, headerProviderParam, ottClientParam, visitIdProviderParam, anaGeneralResolverParam, anaDispatcherParam, moduleAdapterParam, remoteConfigsRepositoryParam);
    }

    private void initialize(
        final UppNativeInjectionComponent.UppNativeProvisionModule uppNativeProvisionModuleParam,
        final Context appContextParam,
        final NetworkCommunicatorProvider networkCommunicatorProviderParam,
        final OkHttpClient okHttpClientParam, final AccountManager accountManagerParam,
        final HeaderProvider headerProviderParam, final OttClient ottClientParam,
        final VisitIdProvider visitIdProviderParam, final AnaGeneralResolver anaGeneralResolverParam,
        final AnaDispatcher anaDispatcherParam, final UppNativeModuleAdapter moduleAdapterParam,
        final RemoteConfigsRepository remoteConfigsRepositoryParam) {
      // InstanceFactory wraps the already existing context so it can be passed where the provision
      // factories expect a Provider; get() returns that same object every time.
      this.appContextProvider = InstanceFactory.create(appContextParam);
      // DoubleCheck memoizes: the first get() calls the module's provideDataStore, and later calls
      // return that same store, with locking so concurrent first calls still create one. Nothing
      // is built here, so the store is created only when the feature config is first requested.
      this.provideDataStoreProvider = DoubleCheck.provider(UppNativeInjectionComponent_UppNativeProvisionModule_ProvideDataStoreFactory.create(uppNativeProvisionModuleParam, appContextProvider));
      this.remoteConfigsRepositoryProvider = InstanceFactory.create(remoteConfigsRepositoryParam);
      // This line must stay after the data store line, because it captures
      // provideDataStoreProvider and would capture null if the two were swapped.
      // BuildInfoProvider_Factory gives a provider without caching, but the outer DoubleCheck
      // means it is asked only once.
      this.provideUppNativeFeatureConfigProvider = DoubleCheck.provider(UppNativeInjectionComponent_UppNativeProvisionModule_ProvideUppNativeFeatureConfigFactory.create(uppNativeProvisionModuleParam, provideDataStoreProvider, BuildInfoProvider_Factory.create(), remoteConfigsRepositoryProvider));
      // A single UppNativeConfigManager per component, shared by contentRequester,
      // receivedContentParser and the view model factory. That sharing lets state kept in the
      // manager be seen by all three.
      this.uppNativeConfigManagerProvider = DoubleCheck.provider(UppNativeConfigManager_Factory.create());
    }

    @Override
    public UppNativeFeatureConfig provideUppNativeFeatureConfig() {
      // Returns the memoized config, so repeated calls yield the same instance; the first call
      // also triggers creation of the data store.
      return provideUppNativeFeatureConfigProvider.get();
    }

    @Override
    public void inject(UppNativeActivity activity) {
      injectUppNativeActivity(activity);
    }

    /**
     * Each injection builds a new view model factory with its own requester, parsers and error
     * manager. Only the feature config, config manager and external objects are shared with
     * earlier injections.
     */
    private UppNativeActivity injectUppNativeActivity(UppNativeActivity instance) {
      UppNativeActivity_MembersInjector.injectViewModelFactory(instance, uppNativeViewModelFactory());
      UppNativeActivity_MembersInjector.injectAnaDispatcher(instance, anaDispatcher);
      return instance;
    }

    public UppNativeNetworkCommunicatorProvider uppNativeNetworkCommunicatorProvider(
        ) {
      // Not cached: each caller gets a new provider built from the same network communicator
      // provider, HTTP client and context.
      return new UppNativeNetworkCommunicatorProvider(networkCommunicatorProvider, okHttpClient, appContext);
    }

    public UppNativeCommunicator uppNativeCommunicator() {
      // Pairs a new network communicator provider with the IO dispatcher from the shared
      // dispatchers module.
      return new UppNativeCommunicator(uppNativeNetworkCommunicatorProvider(), DispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    public UppNativeRepositoryImpl uppNativeRepositoryImpl() {
      // Creates its own BuildInfoProvider rather than reusing the one captured by the feature
      // config provider.
      return new UppNativeRepositoryImpl(uppNativeCommunicator(), new BuildInfoProvider(), headerProvider, DispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    public ContentRequester contentRequester() {
      // Combines the shared config manager with a freshly built repository chain: repository, then
      // communicator, then network communicator provider.
      return new ContentRequester(accountManager, uppNativeConfigManagerProvider.get(), uppNativeRepositoryImpl());
    }

    public UserAgentIdProvider userAgentIdProvider() {
      return new UserAgentIdProvider(appContext);
    }

    public TrackingEnricher trackingEnricher() {
      // The user agent id provider is new per call, while the visit id provider is the single
      // instance given to the builder.
      return new TrackingEnricher(appContext, userAgentIdProvider(), visitIdProvider);
    }

    public ContentParamsEnricher contentParamsEnricher() {
      return new ContentParamsEnricher(appContext, new BuildInfoProvider());
    }

    public SuccessUriEnricher successUriEnricher() {
      return new SuccessUriEnricher(appContext);
    }

    public OneTimeTokenProvider oneTimeTokenProvider() {
      // No Provider is kept for the token provider. Each call goes straight to the module through
      // the static helper, which throws NullPointerException if the module returns null.
      return UppNativeInjectionComponent_UppNativeProvisionModule_ProvideOttTokenProviderFactory.provideOttTokenProvider(uppNativeProvisionModule, ottClient);
    }

    public AccessTokenProviderFactory accessTokenProviderFactory() {
      return new AccessTokenProviderFactory(appContext);
    }

    public SharedLoginEnricher sharedLoginEnricher() {
      // Each call builds a new one-time token provider and access token provider factory alongside
      // the shared account manager.
      return new SharedLoginEnricher(appContext, accountManager, oneTimeTokenProvider(), accessTokenProviderFactory());
    }

    public UppNativeUriEnrichers uppNativeUriEnrichers() {
      // Assembles four newly built enrichers; calling this creates a new tracking, content params,
      // success URI and shared login enricher each time.
      return new UppNativeUriEnrichers(trackingEnricher(), contentParamsEnricher(), successUriEnricher(), sharedLoginEnricher());
    }

    public ReceivedContentParser receivedContentParser() {
      // Like contentRequester, takes the shared config manager, here paired with a new set of URI
      // enrichers.
      return new ReceivedContentParser(accountManager, uppNativeConfigManagerProvider.get(), uppNativeUriEnrichers());
    }

    public CanvasEventParser canvasEventParser() {
      // Reads the memoized feature config, so this parser sees the same config object as the view
      // model factory.
      return new CanvasEventParser(anaGeneralResolver, provideUppNativeFeatureConfigProvider.get(), accountManager);
    }

    /**
     * The error manager depends only on the module adapter given to the builder.
     */
    public UppNativeErrorManager uppNativeErrorManager() {
      return new UppNativeErrorManager(moduleAdapter);
    }

    /**
     * One call creates the whole per-screen graph: a ContentRequester with its repository chain, a
     * ReceivedContentParser with four enrichers, a CanvasEventParser and an error manager. These
     * sit alongside the two memoized singletons and the account manager.
     */
    public UppNativeViewModelFactory uppNativeViewModelFactory() {
      return new UppNativeViewModelFactory(provideUppNativeFeatureConfigProvider.get(), uppNativeConfigManagerProvider.get(), contentRequester(), receivedContentParser(), canvasEventParser(), uppNativeErrorManager(), accountManager);
    }
  }
}
