/*
 * Wires the object graph for the mail list screen: a Builder collects five required outside
 * objects, and build() passes them, with a new AlertCenterDaggerModule, to
 * MailListInjectionComponentImpl. The constructor stores the values it reads later and then runs
 * initialize, initialize2 and initialize3 in that order. Each step fills Provider fields from
 * module factories and from providers assigned before it. Providers wrapped in DoubleCheck or
 * SingleCheck keep one instance for the component's life and share it among consumers, while
 * unwrapped providers and the public builder-style methods create a new object on every call. The
 * inject overloads then fill the members of the fragment, the dialogs, the overlay and the view
 * model factory from those providers and methods.
 */
package com.meltarix.portal.mail.maillist.di;

import android.content.Context;

import com.meltarix.android.pcl.ui.PCLTracking2Delegate;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.TimeRetriever_Factory;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher_Factory;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.lib.view.ViewHeightObserver;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.interstitial.DoubleClickInterstitialManager;
import com.meltarix.portal.android.mail.advertising.data.interstitial.DoubleClickInterstitialManager_Factory;
import com.meltarix.portal.android.mail.advertising.data.interstitial.InterstitialAdLoader;
import com.meltarix.portal.android.mail.advertising.data.interstitial.InterstitialController;
import com.meltarix.portal.android.mail.advertising.data.interstitial.InterstitialController_Factory;
import com.meltarix.portal.android.mail.advertising.data.interstitial.InterstitialFactory;
import com.meltarix.portal.android.mail.advertising.data.interstitial.InterstitialFactory_Factory;
import com.meltarix.portal.android.mail.advertising.data.interstitial.InterstitialManager;
import com.meltarix.portal.android.mail.advertising.data.interstitial.InterstitialManager_Factory;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdPositioningDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.advertising.data.preferences.InboxAdManager;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository_Factory;
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository_Factory;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension;
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder;
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder_Factory;
import com.meltarix.portal.android.mail.advertising.domain.PersonalizedAdsBundleProvider;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.PibaFallbackHandler;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.PibaFallbackHandler_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoader;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoader_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleMobileAdsClient;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleMobileAdsClient_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaInboxAdLoader;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaInboxAdLoader_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper_Factory;
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface;
import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialApi;
import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialDisplayGateway;
import com.meltarix.portal.android.mail.advertising.domain.usecase.interstitial.InterstitialUseCase;
import com.meltarix.portal.android.mail.advertising.domain.usecase.interstitial.InterstitialUseCase_Factory;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerWebViewClientProvider;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerWebViewClientProvider_Factory;
import com.meltarix.portal.android.mail.advertising.presentation.banner.LoadedBannerProvider;
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.IbaImageUrlLauncher;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory;
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository;
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider;
import com.meltarix.portal.android.mail.commons.util.AtomQuoter;
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;
import com.meltarix.portal.android.mail.draftsync.helper.Rfc822TokenizerWrapper;
import com.meltarix.portal.android.mail.featuretoggle.features.interstitial.InterstitialFeatureFlagsManager;
import com.meltarix.portal.android.mail.featuretoggle.features.interstitial.InterstitialFeatureFlagsManager_Factory;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.ucl.domain.UclUseCase;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter;
import com.meltarix.portal.mail.maillist.SearchModuleAdapter;
import com.meltarix.portal.mail.maillist.domain.SelectCorrectFolderInDrawerUseCase;
import com.meltarix.portal.mail.maillist.helper.AddressWrapper;
import com.meltarix.portal.mail.maillist.helper.AddressWrapper_Factory;
import com.meltarix.portal.mail.maillist.helper.AutoUploadPermissionLauncher;
import com.meltarix.portal.mail.maillist.helper.OneInboxTextProvider;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeCharacterExtractor_Factory;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper_Factory;
import com.meltarix.portal.mail.maillist.helper.contacts.Contacts;
import com.meltarix.portal.mail.maillist.helper.contacts.Contacts_Factory;
import com.meltarix.portal.mail.maillist.ui.converter.DraftItemConverter;
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter;
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter_Factory;
import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellDebugPreferences;
import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellDebugPreferences_Factory;
import com.meltarix.portal.mail.maillist.upselling.SwipeToUpsellHelper;
import com.meltarix.portal.mail.maillist.upselling.SwipeToUpsellPreferenceProvider;
import com.meltarix.portal.mail.maillist.upselling.UpsellTrackingUseCase;
import com.meltarix.portal.mail.maillist.usecase.CollectMailListUseCase;
import com.meltarix.portal.mail.maillist.usecase.GetOneInboxDropdownVisibilityUseCase;
import com.meltarix.portal.mail.maillist.usecase.UndoSendUseCase;
import com.meltarix.portal.mail.maillist.view.MailListFragment;
import com.meltarix.portal.mail.maillist.view.MailListFragmentViewModelFactory;
import com.meltarix.portal.mail.maillist.view.MailListFragmentViewModelFactory_MembersInjector;
import com.meltarix.portal.mail.maillist.view.MailListFragment_MembersInjector;
import com.meltarix.portal.mail.maillist.view.SmadiBannerUseCase;
import com.meltarix.portal.mail.maillist.view.StoragePermissionRevokedDialog;
import com.meltarix.portal.mail.maillist.view.StoragePermissionRevokedDialog_MembersInjector;
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModelFactory;
import com.meltarix.portal.mail.maillist.view.appbar.avatar.ProfileAvatarUiStateProvider;
import com.meltarix.portal.mail.maillist.view.spotlight.MailSpotLightOverlay;
import com.meltarix.portal.mail.maillist.view.spotlight.MailSpotLightOverlay_MembersInjector;
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightControllerViewModelFactory;
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory;
import com.meltarix.portal.notifications.NotificationCanceler;
import com.meltarix.portal.repository.MailListRepository;
import com.meltarix.portal.repository.OneInboxDropdownStateRepository;
import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository;
import com.meltarix.portal.search.domain.usecase.IsSmartSearchAvailableUseCase;
import com.meltarix.portal.tracking.AccountIdHelper;
import com.meltarix.portal.tracking.AccountIdHelper_Factory;
import com.meltarix.portal.tracking.PclComponentPathProvider;
import com.meltarix.portal.tracking.PclTracking2Tracker;
import com.meltarix.portal.ui.dialog.ConfirmDeletePreferences;
import com.meltarix.portal.ui.dialog.EmptyFolderConfirmationDialog;
import com.meltarix.portal.ui.dialog.EmptyFolderConfirmationDialog_MembersInjector;
import com.meltarix.portal.ui.maillist.view.EndlessScrollDecider;
import com.meltarix.portal.ui.maillist.view.EndlessScrollDecider_Factory;
import com.meltarix.portal.ui.maillist.view.TrustedImageVisibilityDefiner;
import com.meltarix.portal.ui.utils.MailTimeFormatter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Cannot be instantiated; builder() returns a new Builder, and the component implementation and
 * the Builder are nested here as static classes.
 */
public final class DaggerMailListInjectionComponent {

    /**
     * Private, so the outer class acts only as a namespace for builder() and the two nested
     * classes.
     */
    private DaggerMailListInjectionComponent() {
    }

    /**
     * Each call returns a new Builder whose five slots all start null, so values set on one
     * builder never carry over to another.
     */
    public static MailListInjectionComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Every Provider field below is assigned exactly once, inside the three initialize steps run
     * by the constructor. Later, other providers, the public methods and the inject calls read
     * them. A field wrapped in DoubleCheck or SingleCheck hands the same object to every reader.
     * An unwrapped field asks its factory again on each get().
     */
    public static final class MailListInjectionComponentImpl implements MailListInjectionComponent {

        private final MailListInjectionComponentImpl mailListInjectionComponentImpl = this;

        Provider<AccountIdHelper> accountIdHelperProvider;

        Provider<AccountManager> accountManagerProvider;

        Provider<AdRequestBuilder> adRequestBuilderProvider;

        Provider<AddressWrapper> addressWrapperProvider;

        Provider<BannerAdsRepository> bannerAdsRepositoryProvider;

        Provider<BannerWebViewClientProvider> bannerWebViewClientProvider;

        Provider<ContactBadgeHelper> contactBadgeHelperProvider;

        Provider<Contacts> contactsProvider;

        /**
         * Unscoped, so a new DoubleClick manager is created each time the interstitial factory
         * asks for one; only interstitialFactoryProvider reads it.
         */
        Provider<DoubleClickInterstitialManager> doubleClickInterstitialManagerProvider;

        Provider<EndlessScrollDecider> endlessScrollDeciderProvider;

        Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider;

        Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider;

        Provider<GoogleMobileAdsClient> googleMobileAdsClientProvider;

        Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider;

        /**
         * Scoped, so InterstitialFactory and InterstitialManager are both given this one
         * controller instance for the component's whole life.
         */
        Provider<InterstitialController> interstitialControllerProvider;

        Provider<InterstitialFactory> interstitialFactoryProvider;

        Provider<InterstitialFeatureFlagsManager> interstitialFeatureFlagsManagerProvider;

        Provider<InterstitialManager> interstitialManagerProvider;

        Provider<InterstitialUseCase> interstitialUseCaseProvider;

        /**
         * Scoped, so the Meta loader injected into MailListFragment is the same object that
         * ProgrammaticInboxAdLoaderWrapper receives.
         */
        Provider<MetaInboxAdLoader> metaInboxAdLoaderProvider;

        Provider<OutboxItemConverter> outboxItemConverterProvider;

        /**
         * Scoped fallback handler shared by the Google loader, the Meta loader and the
         * programmatic wrapper, so all three work against one handler.
         */
        Provider<PibaFallbackHandler> pibaFallbackHandlerProvider;

        Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider;

        Provider<AccountAvatarRepository> provideAccountAvatarRepositoryProvider;

        Provider<AdDependencyProvider> provideAdDependencyProvider;

        /**
         * Typed with the concrete AdManagerBuilderExtension, yet filled from the module's
         * ...InterfaceFactory, which takes the interface-typed provider below as its input.
         * DoubleClickInterstitialManager and AdRequestBuilder read this field.
         */
        Provider<AdManagerBuilderExtension> provideAdManagerBuilderExtensionInterfaceProvider;

        /**
         * Typed with AdManagerBuilderExtensionInterface and taken straight from the module with no
         * inputs; it is used only to build the concrete-typed provider above.
         */
        Provider<AdManagerBuilderExtensionInterface> provideAdManagerBuilderExtensionProvider;

        Provider<AlertCenterRepository> provideAlertCenterRepositoryProvider;

        /**
         * Scoped application Context; most of the plain per-call objects below, such as
         * preferences and text providers, are built from it.
         */
        Provider<Context> provideAppContextProvider;

        /**
         * Three distinct CoroutineDispatcher providers exist. This background one feeds the ad
         * loaders, helpers and repositories. provideCoroutineDispatcherProvider feeds
         * MailListRepository, the upsell classes and the fragment's background dispatcher. The
         * main-thread one below is unscoped.
         */
        Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

        Provider<BannerAdDao> provideBannerAdDaoProvider;

        Provider<BannerAdProvider> provideBannerProvider;

        Provider<CoCosConfigModuleAdapter> provideCoCosConfigProviderInterfaceProvider;

        Provider<CoroutineDispatcher> provideCoroutineDispatcherProvider;

        Provider<DraftItemConverter> provideDraftItemConverterProvider;

        Provider<EndlessInboxAdDao> provideEndlessInboxAdDaoProvider;

        Provider<FeatureManagerModuleAdapter> provideFeatureManagerProvider;

        Provider<InboxAdDao> provideInboxAdDaoProvider;

        Provider<InboxAdPositioningDao> provideInboxAdPositioningDaoProvider;

        /**
         * Unscoped, so each get() calls the module's database method again. The four DAO providers
         * each take this provider and call it when they are asked for a DAO.
         */
        Provider<InboxAdRoomDatabase> provideInboxAdRoomDatabaseProvider;

        Provider<InterstitialAdLoader> provideInterstitialAdLoaderProvider;

        Provider<InterstitialDisplayGateway> provideInterstitialDisplayGatewayProvider;

        Provider<LoadedBannerProvider> provideLoadedBannerProvider;

        Provider<LoadedPibaProvider> provideLoadedPibaProvider;

        /**
         * Unscoped; mailListRepository() reads it only through DoubleCheck.lazy, which limits the
         * module call to at most one per repository instance.
         */
        Provider<MailDatabase> provideMailDatabaseProvider;

        Provider<CoroutineDispatcher> provideMainDispatcherProvider;

        Provider<MailListModuleAdapter> provideModuleAdapterProvider;

        Provider<OneInboxModuleAdapter> provideOneInboxModuleAdapterProvider;

        Provider<PersonalizedAdsBundleProvider> providePersonalizedAdsBundleProvider;

        Provider<PremiumLookAndFeelDialogRepository> providePremiumLookAndFeelDialogRepositoryProvider;

        Provider<SearchModuleAdapter> provideSearchModuleAdapterProvider;

        /**
         * Read only by PibaFallbackHandler's factory. Every other Tracker consumer here calls the
         * module's provideTracker method directly at the moment of injection.
         */
        Provider<Tracker> provideTrackerProvider;

        /**
         * Wraps the builder-supplied repository, so every get() returns that exact object and
         * never a new one.
         */
        Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

        Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider;

        /**
         * SingleCheck time source shared by the outbox converter, the loaded PIBA provider, both
         * inbox ad loaders, the banner repository and the view model factory.
         */
        Provider<TimeRetriever> timeRetrieverProvider;

        /**
         * These values come from Builder.build() and are read directly after construction.
         * uclUseCase and premiumProvisionNavigationFactory go into injected members as they are.
         * accountManager and remoteConfigsRepository are also wrapped in InstanceFactory
         * providers, so factories that need a Provider receive the same objects.
         */
        private final UclUseCase uclUseCase;
        private final AccountManager accountManager;
        private final PremiumProvisionNavigationFactory premiumProvisionNavigationFactory;
        private final RemoteConfigsRepository remoteConfigsRepository;
        /**
         * Kept because the public methods and the inject helpers call the module's provide methods
         * through static helpers at each use, long after initialization has finished.
         */
        private final MailListInjectionModule mailListInjectionModule;


        /**
         * Receives the two modules and four bound instances from Builder.build(). It stores the
         * values read later and then runs the three initialize steps. Each step receives all six
         * arguments but reads only the ones its providers need.
         */
        public MailListInjectionComponentImpl(MailListInjectionModule mailListInjectionModuleParam, AlertCenterDaggerModule alertCenterDaggerModuleParam, UclUseCase uclUseCaseParam, AccountManager accountManagerParam, RemoteConfigsRepository remoteConfigsRepositoryParam, PremiumProvisionNavigationFactory premiumProvisionNavigationFactoryParam) {

            this.mailListInjectionModule = mailListInjectionModuleParam;
            this.remoteConfigsRepository = remoteConfigsRepositoryParam;
            this.uclUseCase = uclUseCaseParam;
            this.accountManager = accountManagerParam;
            this.premiumProvisionNavigationFactory = premiumProvisionNavigationFactoryParam;

            // Must run first. It assigns the context, module adapter, ad dependency, dispatcher
            // and Google helper providers that initialize2 and initialize3 pass into their
            // factories. Running a later step first would hand those factories fields that are
            // still null, and the failure would only surface at get().
            initialize(mailListInjectionModuleParam, alertCenterDaggerModuleParam, uclUseCaseParam, accountManagerParam, remoteConfigsRepositoryParam, premiumProvisionNavigationFactoryParam);

            // Must precede initialize3, because it assigns adRequestBuilderProvider and
            // provideLoadedBannerProvider, which the banner provider factory in initialize3 takes
            // as inputs.
            initialize2(mailListInjectionModuleParam, alertCenterDaggerModuleParam, uclUseCaseParam, accountManagerParam, remoteConfigsRepositoryParam, premiumProvisionNavigationFactoryParam);

            // The only step that reads alertCenterDaggerModuleParam; the other two ignore it.
            initialize3(mailListInjectionModuleParam, alertCenterDaggerModuleParam, uclUseCaseParam, accountManagerParam, remoteConfigsRepositoryParam, premiumProvisionNavigationFactoryParam);
        }

        /**
         * Builds a new repository on every call. The database arrives as a DoubleCheck.lazy over
         * the unscoped database provider, so the module is asked for the database only on this
         * repository's first get() and that result is kept. A second repository gets its own lazy
         * and its own module call. Context and dispatcher are the component-wide scoped instances.
         */
        public MailListRepository mailListRepository() {
            return new MailListRepository(DoubleCheck.lazy(provideMailDatabaseProvider), provideAppContextProvider.get(), provideCoroutineDispatcherProvider.get());
        }

        /**
         * Calls the module's provideInterstitialApi each time, but always passes the one scoped
         * InterstitialUseCase. That use case is created on the first call and reused after that.
         */
        public InterstitialApi interstitialApi() {
            return MailListInjectionModule_ProvideInterstitialApiFactory.provideInterstitialApi(mailListInjectionModule, interstitialUseCaseProvider.get());
        }

        /**
         * New canceler per call, built only from the scoped application context.
         */
        public NotificationCanceler notificationCanceler() {
            return new NotificationCanceler(provideAppContextProvider.get());
        }

        /**
         * Each call builds a separate MailListRepository through mailListRepository(), so the
         * definer never shares a repository instance with its caller. The module adapter and time
         * retriever are the shared instances.
         */
        public TrustedImageVisibilityDefiner trustedImageVisibilityDefiner() {
            return new TrustedImageVisibilityDefiner(provideModuleAdapterProvider.get(), timeRetrieverProvider.get(), mailListRepository());
        }

        /**
         * New formatter per call, from the scoped context; the fragment and CollectMailListUseCase
         * each get their own.
         */
        public MailTimeFormatter mailTimeFormatter() {
            return new MailTimeFormatter(provideAppContextProvider.get());
        }

        /**
         * Builds a new use case from thirteen arguments. The draft, outbox, one-inbox and
         * inbox-ads repositories come from module methods called right now. The converters, the ad
         * wrapper, the badge helper and the adapters are shared scoped instances. One call makes
         * two MailListRepository objects, one passed directly and one inside the new
         * TrustedImageVisibilityDefiner, and each has its own lazy database.
         */
        public CollectMailListUseCase collectMailListUseCase() {
            return new CollectMailListUseCase(mailListRepository(), MailListInjectionModule_ProvideDraftRepoFactory.provideDraftRepo(mailListInjectionModule), MailListInjectionModule_ProvideOutboxRepoFactory.provideOutboxRepo(mailListInjectionModule), provideModuleAdapterProvider.get(), MailListInjectionModule_ProvideOneInboxRepositoryFactory.provideOneInboxRepository(mailListInjectionModule), provideDraftItemConverterProvider.get(), outboxItemConverterProvider.get(), MailListInjectionModule_ProvideInboxAdsRepoFactory.provideInboxAdsRepo(mailListInjectionModule), trustedImageVisibilityDefiner(), programmaticInboxAdLoaderWrapperProvider.get(), contactBadgeHelperProvider.get(), provideSearchModuleAdapterProvider.get(), mailTimeFormatter());
        }

        /**
         * New per call; feature manager, module adapter and dispatcher are the scoped singletons,
         * so all instances see the same collaborators.
         */
        public UpsellTrackingUseCase upsellTrackingUseCase() {
            return new UpsellTrackingUseCase(provideFeatureManagerProvider.get(), provideModuleAdapterProvider.get(), provideCoroutineDispatcherProvider.get());
        }

        /**
         * Calls the same outbox and draft module methods as collectMailListUseCase, but
         * separately, so the two use cases get the repositories from distinct module calls.
         */
        public UndoSendUseCase undoSendUseCase() {
            return new UndoSendUseCase(MailListInjectionModule_ProvideOutboxRepoFactory.provideOutboxRepo(mailListInjectionModule), MailListInjectionModule_ProvideDraftRepoFactory.provideDraftRepo(mailListInjectionModule), provideDraftItemConverterProvider.get(), outboxItemConverterProvider.get(), provideModuleAdapterProvider.get());
        }

        /**
         * Gets the selected-state repository and Tracker by calling the module directly, plus a
         * new MailListRepository of its own.
         */
        public SelectCorrectFolderInDrawerUseCase selectCorrectFolderInDrawerUseCase() {
            return new SelectCorrectFolderInDrawerUseCase(provideModuleAdapterProvider.get(), mailListRepository(), MailListInjectionModule_ProvideSelectedStateRepositoryFactory.provideSelectedStateRepository(mailListInjectionModule), MailListInjectionModule_ProvideTrackerFactory.provideTracker(mailListInjectionModule));
        }

        /**
         * The LoadedBannerProvider passed here is the same scoped instance that the banner ad
         * provider in initialize3 receives, so both work on one loaded-banner holder.
         */
        public SmadiBannerUseCase smadiBannerUseCase() {
            return new SmadiBannerUseCase(provideFeatureManagerProvider.get(), bannerAdsRepositoryProvider.get(), provideLoadedBannerProvider.get(), provideModuleAdapterProvider.get());
        }

        /**
         * New per call around whatever the module returns for the one-inbox repository at that
         * moment.
         */
        public GetOneInboxDropdownVisibilityUseCase getOneInboxDropdownVisibilityUseCase() {
            return new GetOneInboxDropdownVisibilityUseCase(MailListInjectionModule_ProvideOneInboxRepositoryFactory.provideOneInboxRepository(mailListInjectionModule));
        }

        /**
         * Uses the builder's remote config object directly, not the InstanceFactory wrapper; both
         * refer to the same instance.
         */
        public IsSmartSearchAvailableUseCase isSmartSearchAvailableUseCase() {
            return new IsSmartSearchAvailableUseCase(remoteConfigsRepository, MailListInjectionModule_ProvideSelectedStateRepositoryFactory.provideSelectedStateRepository(mailListInjectionModule), provideModuleAdapterProvider.get());
        }

        /**
         * Gets the ad dependency provider by calling the module method directly. The
         * provideAdDependencyProvider field wraps the same method unscoped, so neither route
         * caches it here.
         */
        public InboxAdManager inboxAdManager() {
            return new InboxAdManager(remoteConfigsRepository, MailListInjectionModule_ProvideAdDependencyProviderFactory.provideAdDependencyProvider(mailListInjectionModule));
        }

        /**
         * The preferences objects and the text provider below are all created new per call from
         * the scoped context; no instance is cached.
         */
        public AttachmentsPreviewMailListPreferences attachmentsPreviewMailListPreferences() {
            return new AttachmentsPreviewMailListPreferences(provideAppContextProvider.get());
        }

        public ConfirmDeletePreferences confirmDeletePreferences() {
            return new ConfirmDeletePreferences(provideAppContextProvider.get());
        }

        public OneInboxTextProvider oneInboxTextProvider() {
            return new OneInboxTextProvider(provideAppContextProvider.get());
        }

        /**
         * Needs no provider: each parser gets its own new tokenizer wrapper and atom quoter.
         */
        public AddressParser addressParser() {
            return new AddressParser(new Rfc822TokenizerWrapper(), new AtomQuoter());
        }

        /**
         * New launcher per call around the shared module adapter.
         */
        public AutoUploadPermissionLauncher autoUploadPermissionLauncher() {
            return new AutoUploadPermissionLauncher(provideModuleAdapterProvider.get());
        }

        /**
         * The debug preferences are a SingleCheck instance shared by every preference provider.
         * The CoCos adapter is the scoped one that the fragment and view model factory also
         * receive.
         */
        public SwipeToUpsellPreferenceProvider swipeToUpsellPreferenceProvider() {
            return new SwipeToUpsellPreferenceProvider(provideAppContextProvider.get(), swipe2UpsellDebugPreferencesProvider.get(), provideCoCosConfigProviderInterfaceProvider.get());
        }

        /**
         * Each call also builds a new SwipeToUpsellPreferenceProvider through the method above.
         */
        public SwipeToUpsellHelper swipeToUpsellHelper() {
            return new SwipeToUpsellHelper(provideFeatureManagerProvider.get(), provideModuleAdapterProvider.get(), swipeToUpsellPreferenceProvider(), provideCoroutineDispatcherProvider.get());
        }

        /**
         * New per call from the context; looksDropDownAppBarViewModelFactory creates one of these
         * each time it runs.
         */
        public OneInboxDropdownStateRepository oneInboxDropdownStateRepository() {
            return new OneInboxDropdownStateRepository(provideAppContextProvider.get());
        }

        /**
         * The alert center repository is wrapped in DoubleCheck.lazy, so it is created only when
         * this provider first asks for it, and then once. The remote config lazy wraps an
         * InstanceFactory and yields the builder's object. The account manager is passed as is.
         */
        public ProfileAvatarUiStateProvider profileAvatarUiStateProvider() {
            return new ProfileAvatarUiStateProvider(MailListInjectionModule_ProvideSelectedStateRepositoryFactory.provideSelectedStateRepository(mailListInjectionModule), accountManager, provideAccountAvatarRepositoryProvider.get(), DoubleCheck.lazy(provideAlertCenterRepositoryProvider), DoubleCheck.lazy(remoteConfigsRepositoryProvider), provideModuleAdapterProvider.get());
        }

        /**
         * Each call creates its own dropdown state repository and avatar provider. The app bar
         * interaction carrier comes from a module call made here; the fragment gets its carrier
         * from a separate call to the same module method.
         */
        public LooksDropDownAppBarViewModelFactory looksDropDownAppBarViewModelFactory() {
            return new LooksDropDownAppBarViewModelFactory(oneInboxDropdownStateRepository(), MailListInjectionModule_ProvideSelectedStateRepositoryFactory.provideSelectedStateRepository(mailListInjectionModule), MailListInjectionModule_ProvideOneInboxRepositoryFactory.provideOneInboxRepository(mailListInjectionModule), MailListInjectionModule_ProvideAppBarInteractionCarrierFactory.provideAppBarInteractionCarrier(mailListInjectionModule), accountIdHelperProvider.get(), profileAvatarUiStateProvider());
        }

        /**
         * Only input is the Tracker returned by a fresh module call.
         */
        public SpotlightControllerViewModelFactory spotlightControllerViewModelFactory() {
            return new SpotlightControllerViewModelFactory(MailListInjectionModule_ProvideTrackerFactory.provideTracker(mailListInjectionModule));
        }

        /**
         * Each tracker gets a new PclComponentPathProvider plus the module's Tracker, the
         * builder's account manager and the shared adapter.
         */
        public PclTracking2Tracker pclTracking2Tracker() {
            return new PclTracking2Tracker(MailListInjectionModule_ProvideTrackerFactory.provideTracker(mailListInjectionModule), accountManager, new PclComponentPathProvider(), provideModuleAdapterProvider.get());
        }

        /**
         * Builds a new PclTracking2Tracker on every call and lets the module turn it into the
         * delegate.
         */
        public PCLTracking2Delegate pCLTracking2Delegate() {
            return MailListInjectionModule_ProvidePCLTracking2DelegateFactory.providePCLTracking2Delegate(mailListInjectionModule, pclTracking2Tracker());
        }

        /**
         * Creates a new ExternalUrlLauncher per launcher; the custom tabs launcher comes from a
         * module call made at this moment.
         */
        public IbaImageUrlLauncher ibaImageUrlLauncher() {
            return new IbaImageUrlLauncher(MailListInjectionModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(mailListInjectionModule), new ExternalUrlLauncher());
        }

        /**
         * First setup step; of its parameters it reads only the module and the remote configs
         * repository. Statements are ordered by dependency: each factory is created only after
         * every provider it takes has been assigned earlier in this method.
         */
        private void initialize(final MailListInjectionModule mailListInjectionModuleParam, final AlertCenterDaggerModule alertCenterDaggerModuleParam, final UclUseCase uclUseCaseParam, final AccountManager accountManagerParam, final RemoteConfigsRepository remoteConfigsRepositoryParam, final PremiumProvisionNavigationFactory premiumProvisionNavigationFactoryParam) {
            // DoubleCheck keeps the first result under a lock, so every later get() from any
            // thread returns the same adapter.
            this.provideModuleAdapterProvider = DoubleCheck.provider(MailListInjectionModule_ProvideModuleAdapterFactory.create(mailListInjectionModuleParam));
            this.provideAppContextProvider = DoubleCheck.provider(MailListInjectionModule_ProvideAppContextFactory.create(mailListInjectionModuleParam));
            // Left unscoped; each get() calls the module's database method again.
            this.provideMailDatabaseProvider = MailListInjectionModule_ProvideMailDatabaseFactory.create(mailListInjectionModuleParam);
            this.provideCoroutineDispatcherProvider = DoubleCheck.provider(MailListInjectionModule_ProvideCoroutineDispatcherFactory.create(mailListInjectionModuleParam));
            // Unscoped; each consumer's get() calls the module's ad dependency method again, and
            // the public methods also call it directly.
            this.provideAdDependencyProvider = MailListInjectionModule_ProvideAdDependencyProviderFactory.create(mailListInjectionModuleParam);
            // InstanceFactory returns the given object on every get() and rejects null; build()
            // has already made sure the repository is set.
            this.remoteConfigsRepositoryProvider = InstanceFactory.create(remoteConfigsRepositoryParam);
            // Unscoped, so a new flags manager is created for the controller and for each
            // InterstitialFactory.
            this.interstitialFeatureFlagsManagerProvider = InterstitialFeatureFlagsManager_Factory.create(provideAppContextProvider, remoteConfigsRepositoryProvider);
            // Scoped after its inputs exist. Context and ad dependency were set above, and the
            // flags manager was created just before.
            this.interstitialControllerProvider = DoubleCheck.provider(InterstitialController_Factory.create(provideAppContextProvider, provideAdDependencyProvider, interstitialFeatureFlagsManagerProvider));
            this.provideAdManagerBuilderExtensionProvider = MailListInjectionModule_ProvideAdManagerBuilderExtensionFactory.create(mailListInjectionModuleParam);
            // Needs the interface-typed provider from the previous statement, so these two cannot
            // change places.
            this.provideAdManagerBuilderExtensionInterfaceProvider = MailListInjectionModule_ProvideAdManagerBuilderExtensionInterfaceFactory.create(mailListInjectionModuleParam, provideAdManagerBuilderExtensionProvider);
            // SingleCheck caches without locking: the client is built once when it is first
            // requested from one thread, but two threads racing on the first get() may each build
            // one.
            this.googleMobileAdsClientProvider = SingleCheck.provider(GoogleMobileAdsClient_Factory.create());
            // Scoped background dispatcher, separate from provideCoroutineDispatcherProvider. Only
            // the ad-side classes below take this one.
            this.provideBackgroundDispatcherProvider = DoubleCheck.provider(MailListInjectionModule_ProvideBackgroundDispatcherFactory.create(mailListInjectionModuleParam));
            // Scoped helper shared by the DoubleClick manager, the Google inbox ad loader and the
            // banner ad provider.
            this.googleInboxAdLoaderHelperProvider = DoubleCheck.provider(GoogleInboxAdLoaderHelper_Factory.create(provideAppContextProvider, provideAdDependencyProvider, googleMobileAdsClientProvider, provideBackgroundDispatcherProvider));
            // Unscoped; each reader's get() calls the module's main dispatcher method again.
            this.provideMainDispatcherProvider = MailListInjectionModule_ProvideMainDispatcherFactory.create(mailListInjectionModuleParam);
            this.provideInterstitialAdLoaderProvider = MailListInjectionModule_ProvideInterstitialAdLoaderFactory.create(mailListInjectionModuleParam);
            // Unscoped manager holding seven providers; a new one is built whenever
            // InterstitialFactory asks for it.
            this.doubleClickInterstitialManagerProvider = DoubleClickInterstitialManager_Factory.create(provideAppContextProvider, provideAdManagerBuilderExtensionInterfaceProvider, provideAdDependencyProvider, googleInboxAdLoaderHelperProvider, provideBackgroundDispatcherProvider, provideMainDispatcherProvider, provideInterstitialAdLoaderProvider);
            // Unscoped; takes the scoped controller, so each factory it builds shares that one
            // controller.
            this.interstitialFactoryProvider = InterstitialFactory_Factory.create(provideAppContextProvider, interstitialControllerProvider, doubleClickInterstitialManagerProvider, provideAdDependencyProvider, interstitialFeatureFlagsManagerProvider);
            this.interstitialManagerProvider = InterstitialManager_Factory.create(interstitialFactoryProvider, interstitialControllerProvider);
            // Unscoped gateway over the unscoped manager; the module method is called again on
            // every get().
            this.provideInterstitialDisplayGatewayProvider = MailListInjectionModule_ProvideInterstitialDisplayGatewayFactory.create(mailListInjectionModuleParam, interstitialManagerProvider);
            // Only this end of the interstitial chain is scoped. The gateway, manager, factory and
            // DoubleClick manager under it are rebuilt on every get(), while the controller inside
            // them stays the single scoped one.
            this.interstitialUseCaseProvider = DoubleCheck.provider(InterstitialUseCase_Factory.create(provideInterstitialDisplayGatewayProvider));
            // One address wrapper, kept by SingleCheck, is shared by Contacts and
            // ContactBadgeHelper.
            this.addressWrapperProvider = SingleCheck.provider(AddressWrapper_Factory.create());
            this.contactsProvider = SingleCheck.provider(Contacts_Factory.create(provideAppContextProvider, addressWrapperProvider));
            // The character extractor factory is unscoped. The helper is kept by SingleCheck, so
            // in normal single-thread use the extractor is built once with it.
            this.contactBadgeHelperProvider = SingleCheck.provider(ContactBadgeHelper_Factory.create(addressWrapperProvider, contactsProvider, ContactBadgeCharacterExtractor_Factory.create(), provideAppContextProvider));
            this.endlessScrollDeciderProvider = SingleCheck.provider(EndlessScrollDecider_Factory.create());
            // Last assignment in this step; initialize2 does not read it, but the fragment and
            // view model factory do.
            this.provideCoCosConfigProviderInterfaceProvider = DoubleCheck.provider(MailListInjectionModule_ProvideCoCosConfigProviderInterfaceFactory.create(mailListInjectionModuleParam));
        }

        /**
         * Second setup step; reads the module and accountManagerParam. Several of its factories
         * take providers from initialize, such as context, ad dependency, dispatchers and the
         * Google helper, so it must run after initialize.
         */
        private void initialize2(final MailListInjectionModule mailListInjectionModuleParam, final AlertCenterDaggerModule alertCenterDaggerModuleParam, final UclUseCase uclUseCaseParam, final AccountManager accountManagerParam, final RemoteConfigsRepository remoteConfigsRepositoryParam, final PremiumProvisionNavigationFactory premiumProvisionNavigationFactoryParam) {
            // Assigned first here because the loaded PIBA, Google and Meta loader, outbox
            // converter and banner repository factories below all take it.
            this.timeRetrieverProvider = SingleCheck.provider(TimeRetriever_Factory.create());
            // Unscoped; each DAO get() below leads to a new module call for the database.
            this.provideInboxAdRoomDatabaseProvider = MailListInjectionModule_ProvideInboxAdRoomDatabaseFactory.create(mailListInjectionModuleParam);
            this.provideInboxAdDaoProvider = MailListInjectionModule_ProvideInboxAdDaoFactory.create(mailListInjectionModuleParam, provideInboxAdRoomDatabaseProvider);
            this.provideEndlessInboxAdDaoProvider = MailListInjectionModule_ProvideEndlessInboxAdDaoFactory.create(mailListInjectionModuleParam, provideInboxAdRoomDatabaseProvider);
            // Scoped loaded-PIBA holder shared by both inbox ad loaders, built with the shared
            // time retriever.
            this.provideLoadedPibaProvider = DoubleCheck.provider(MailListInjectionModule_ProvideLoadedPibaProviderFactory.create(mailListInjectionModuleParam, timeRetrieverProvider));
            this.providePersonalizedAdsBundleProvider = MailListInjectionModule_ProvidePersonalizedAdsBundleProviderFactory.create(mailListInjectionModuleParam);
            // SingleCheck builder combining the concrete ad manager extension provider from
            // initialize with the unscoped personalized-ads bundle provider.
            this.adRequestBuilderProvider = SingleCheck.provider(AdRequestBuilder_Factory.create(provideAdManagerBuilderExtensionInterfaceProvider, providePersonalizedAdsBundleProvider));
            this.provideInboxAdPositioningDaoProvider = MailListInjectionModule_ProvideInboxAdPositioningDaoFactory.create(mailListInjectionModuleParam, provideInboxAdRoomDatabaseProvider);
            // Scoped repository over an unscoped DAO provider; since the repository is built once,
            // the DAO is requested only as often as this repository asks.
            this.inboxAdPositioningRepositoryProvider = DoubleCheck.provider(InboxAdPositioningRepository_Factory.create(provideInboxAdPositioningDaoProvider, provideBackgroundDispatcherProvider));
            // Unscoped; each get() calls the module's provideTracker again.
            this.provideTrackerProvider = MailListInjectionModule_ProvideTrackerFactory.create(mailListInjectionModuleParam);
            // Must follow the DAO, positioning repository and tracker assignments above, since all
            // three are passed in.
            this.pibaFallbackHandlerProvider = DoubleCheck.provider(PibaFallbackHandler_Factory.create(provideInboxAdDaoProvider, provideEndlessInboxAdDaoProvider, inboxAdPositioningRepositoryProvider, provideAdDependencyProvider, provideTrackerProvider));
            // Takes ten providers, all assigned earlier in this step or in initialize; the
            // fallback handler and loaded-PIBA holder it receives are the scoped shared ones.
            this.googleInboxAdLoaderProvider = DoubleCheck.provider(GoogleInboxAdLoader_Factory.create(googleInboxAdLoaderHelperProvider, provideAdDependencyProvider, timeRetrieverProvider, provideInboxAdDaoProvider, provideEndlessInboxAdDaoProvider, provideBackgroundDispatcherProvider, provideMainDispatcherProvider, provideLoadedPibaProvider, adRequestBuilderProvider, pibaFallbackHandlerProvider));
            // Mirrors the Google loader's inputs, but takes the app context and remote configs in
            // place of the helper and request builder.
            this.metaInboxAdLoaderProvider = DoubleCheck.provider(MetaInboxAdLoader_Factory.create(provideAppContextProvider, provideAdDependencyProvider, timeRetrieverProvider, provideInboxAdDaoProvider, provideEndlessInboxAdDaoProvider, provideBackgroundDispatcherProvider, provideMainDispatcherProvider, provideLoadedPibaProvider, pibaFallbackHandlerProvider, remoteConfigsRepositoryProvider));
            // Wraps the same AccountManager object stored in the accountManager field, so both
            // routes yield one instance.
            this.accountManagerProvider = InstanceFactory.create(accountManagerParam);
            // Combines the two scoped loaders with the shared fallback handler; one wrapper serves
            // CollectMailListUseCase and the view model factory.
            this.programmaticInboxAdLoaderWrapperProvider = DoubleCheck.provider(ProgrammaticInboxAdLoaderWrapper_Factory.create(provideAdDependencyProvider, googleInboxAdLoaderProvider, metaInboxAdLoaderProvider, provideBackgroundDispatcherProvider, accountManagerProvider, remoteConfigsRepositoryProvider, pibaFallbackHandlerProvider));
            this.provideDraftItemConverterProvider = DoubleCheck.provider(MailListInjectionModule_ProvideDraftItemConverterFactory.create(mailListInjectionModuleParam));
            // SingleCheck converter built with the shared time retriever; every use case that
            // converts outbox items receives this one.
            this.outboxItemConverterProvider = SingleCheck.provider(OutboxItemConverter_Factory.create(timeRetrieverProvider));
            this.provideSearchModuleAdapterProvider = DoubleCheck.provider(MailListInjectionModule_ProvideSearchModuleAdapterFactory.create(mailListInjectionModuleParam));
            this.provideFeatureManagerProvider = DoubleCheck.provider(MailListInjectionModule_ProvideFeatureManagerProviderFactory.create(mailListInjectionModuleParam));
            this.provideOneInboxModuleAdapterProvider = DoubleCheck.provider(MailListInjectionModule_ProvideOneInboxModuleAdapterFactory.create(mailListInjectionModuleParam));
            // Unscoped banner DAO over the unscoped database provider.
            this.provideBannerAdDaoProvider = MailListInjectionModule_ProvideBannerAdDaoFactory.create(mailListInjectionModuleParam, provideInboxAdRoomDatabaseProvider);
            // Scoped banner repository shared by SmadiBannerUseCase and the view model factory.
            this.bannerAdsRepositoryProvider = DoubleCheck.provider(BannerAdsRepository_Factory.create(provideBannerAdDaoProvider, timeRetrieverProvider));
            // Scoped, and read by initialize3, so this assignment must exist before the banner
            // provider is created.
            this.provideLoadedBannerProvider = DoubleCheck.provider(MailListInjectionModule_ProvideLoadedBannerProviderFactory.create(mailListInjectionModuleParam));
            // Reads the module adapter provider assigned at the start of initialize.
            this.accountIdHelperProvider = SingleCheck.provider(AccountIdHelper_Factory.create(provideModuleAdapterProvider));
            this.providePremiumLookAndFeelDialogRepositoryProvider = DoubleCheck.provider(MailListInjectionModule_ProvidePremiumLookAndFeelDialogRepositoryFactory.create(mailListInjectionModuleParam));
        }

        /**
         * Final setup step; reads the module and the alert center module. The banner provider here
         * takes providers from both earlier steps.
         */
        private void initialize3(final MailListInjectionModule mailListInjectionModuleParam, final AlertCenterDaggerModule alertCenterDaggerModuleParam, final UclUseCase uclUseCaseParam, final AccountManager accountManagerParam, final RemoteConfigsRepository remoteConfigsRepositoryParam, final PremiumProvisionNavigationFactory premiumProvisionNavigationFactoryParam) {
            // SingleCheck preferences from the scoped context, shared by every
            // SwipeToUpsellPreferenceProvider.
            this.swipe2UpsellDebugPreferencesProvider = SingleCheck.provider(Swipe2UpsellDebugPreferences_Factory.create(provideAppContextProvider));
            this.provideAccountAvatarRepositoryProvider = DoubleCheck.provider(MailListInjectionModule_ProvideAccountAvatarRepositoryFactory.create(mailListInjectionModuleParam));
            // Unscoped; it is read only through DoubleCheck.lazy in profileAvatarUiStateProvider,
            // so each avatar provider triggers at most one module call.
            this.provideAlertCenterRepositoryProvider = AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory.create(alertCenterDaggerModuleParam);
            // Unscoped; every get() builds a new web view client provider, and
            // ExternalUrlLauncher_Factory supplies a new launcher each time.
            this.bannerWebViewClientProvider = BannerWebViewClientProvider_Factory.create(provideAppContextProvider, ExternalUrlLauncher_Factory.create());
            // Scoped banner provider built from seven inputs. Its loaded-banner holder is the one
            // SmadiBannerUseCase also receives.
            this.provideBannerProvider = DoubleCheck.provider(MailListInjectionModule_ProvideBannerProviderFactory.create(mailListInjectionModuleParam, provideLoadedBannerProvider, bannerWebViewClientProvider, adRequestBuilderProvider, googleInboxAdLoaderHelperProvider, provideBackgroundDispatcherProvider, provideMainDispatcherProvider));
        }

        /**
         * Leaves the given tracker as it is; no member of it is set.
         */
        @Override
        public void inject(Tracker trackerHelper) {

        }

        /**
         * Each inject overload hands off to its private helper and ignores the instance the helper
         * returns.
         */
        @Override
        public void inject(EmptyFolderConfirmationDialog emptyFolderConfirmationDialog) {
            injectEmptyFolderConfirmationDialog(emptyFolderConfirmationDialog);
        }

        @Override
        public void inject(MailListFragmentViewModelFactory mailListFragmentViewModelFactory) {
            injectMailListFragmentViewModelFactory(mailListFragmentViewModelFactory);
        }

        @Override
        public void inject(MailListFragment mailListFragment) {
            injectMailListFragment(mailListFragment);
        }

        @Override
        public void inject(StoragePermissionRevokedDialog storagePermissionRevokedDialog) {
            injectStoragePermissionRevokedDialog(storagePermissionRevokedDialog);
        }

        @Override
        public void inject(MailSpotLightOverlay mailSpotlightOverlay) {
            injectMailSpotLightOverlay(mailSpotlightOverlay);
        }

        /**
         * Sets only the scoped module adapter, so every dialog sees the same adapter as the
         * fragment.
         */
        private EmptyFolderConfirmationDialog injectEmptyFolderConfirmationDialog(EmptyFolderConfirmationDialog instance) {
            EmptyFolderConfirmationDialog_MembersInjector.injectMailListModuleAdapter(instance, provideModuleAdapterProvider.get());
            return instance;
        }

        /**
         * Fills thirty-three members in order. Members from DoubleCheck or SingleCheck providers
         * are shared with other consumers. Members from public methods or module helper calls are
         * built at this moment. Worked count: one repository here, two inside
         * collectMailListUseCase and one inside selectCorrectFolderInDrawerUseCase, so four
         * separate MailListRepository objects for each injection.
         */
        private MailListFragmentViewModelFactory injectMailListFragmentViewModelFactory(MailListFragmentViewModelFactory instance) {
            MailListFragmentViewModelFactory_MembersInjector.injectContext(instance, provideAppContextProvider.get());
            MailListFragmentViewModelFactory_MembersInjector.injectMailListRepo(instance, mailListRepository());
            MailListFragmentViewModelFactory_MembersInjector.injectInboxAdsRepository(instance, MailListInjectionModule_ProvideInboxAdsRepoFactory.provideInboxAdsRepo(mailListInjectionModule));
            MailListFragmentViewModelFactory_MembersInjector.injectAdDependencyProvider(instance, MailListInjectionModule_ProvideAdDependencyProviderFactory.provideAdDependencyProvider(mailListInjectionModule));
            // Through interstitialApi(), so the factory receives the module's API wrapped around
            // the single scoped interstitial use case.
            MailListFragmentViewModelFactory_MembersInjector.injectInterstitialApi(instance, interstitialApi());
            MailListFragmentViewModelFactory_MembersInjector.injectContactBadgeHelper(instance, contactBadgeHelperProvider.get());
            MailListFragmentViewModelFactory_MembersInjector.injectEndlessScrollDecider(instance, endlessScrollDeciderProvider.get());
            MailListFragmentViewModelFactory_MembersInjector.injectMailListModuleAdapter(instance, provideModuleAdapterProvider.get());
            MailListFragmentViewModelFactory_MembersInjector.injectCoCosConfigModuleAdapter(instance, provideCoCosConfigProviderInterfaceProvider.get());
            MailListFragmentViewModelFactory_MembersInjector.injectTimeRetriever(instance, timeRetrieverProvider.get());
            MailListFragmentViewModelFactory_MembersInjector.injectTrackerHelper(instance, MailListInjectionModule_ProvideTrackerFactory.provideTracker(mailListInjectionModule));
            // The same scoped wrapper that collectMailListUseCase passes to the use case a few
            // members later.
            MailListFragmentViewModelFactory_MembersInjector.injectProgrammaticInboxAdLoaderWrapper(instance, programmaticInboxAdLoaderWrapperProvider.get());
            MailListFragmentViewModelFactory_MembersInjector.injectNotificationCanceler(instance, notificationCanceler());
            MailListFragmentViewModelFactory_MembersInjector.injectCollectMailListUseCase(instance, collectMailListUseCase());
            MailListFragmentViewModelFactory_MembersInjector.injectFeatureManagerModuleAdapter(instance, provideFeatureManagerProvider.get());
            MailListFragmentViewModelFactory_MembersInjector.injectUpsellTrackingUseCase(instance, upsellTrackingUseCase());
            MailListFragmentViewModelFactory_MembersInjector.injectOneInboxModuleAdapter(instance, provideOneInboxModuleAdapterProvider.get());
            MailListFragmentViewModelFactory_MembersInjector.injectSearchModuleAdapter(instance, provideSearchModuleAdapterProvider.get());
            MailListFragmentViewModelFactory_MembersInjector.injectSelectedStateRepository(instance, MailListInjectionModule_ProvideSelectedStateRepositoryFactory.provideSelectedStateRepository(mailListInjectionModule));
            MailListFragmentViewModelFactory_MembersInjector.injectOneInboxRepository(instance, MailListInjectionModule_ProvideOneInboxRepositoryFactory.provideOneInboxRepository(mailListInjectionModule));
            MailListFragmentViewModelFactory_MembersInjector.injectUndoSendUseCase(instance, undoSendUseCase());
            MailListFragmentViewModelFactory_MembersInjector.injectSelectCorrectFolderInDrawerUseCase(instance, selectCorrectFolderInDrawerUseCase());
            MailListFragmentViewModelFactory_MembersInjector.injectBannerAdsRepository(instance, bannerAdsRepositoryProvider.get());
            MailListFragmentViewModelFactory_MembersInjector.injectSmadiBannerUseCase(instance, smadiBannerUseCase());
            MailListFragmentViewModelFactory_MembersInjector.injectEndlessIbaApi(instance, MailListInjectionModule_ProvideEndlessIbaApiFactory.provideEndlessIbaApi(mailListInjectionModule));
            MailListFragmentViewModelFactory_MembersInjector.injectGetOneInboxDropdownVisibilityUseCase(instance, getOneInboxDropdownVisibilityUseCase());
            MailListFragmentViewModelFactory_MembersInjector.injectIsSmartSearchAvailableUseCase(instance, isSmartSearchAvailableUseCase());
            // The builder's UclUseCase instance itself, with no provider between.
            MailListFragmentViewModelFactory_MembersInjector.injectUclUseCase(instance, uclUseCase);
            MailListFragmentViewModelFactory_MembersInjector.injectAccountIdHelper(instance, accountIdHelperProvider.get());
            MailListFragmentViewModelFactory_MembersInjector.injectInboxAdManager(instance, inboxAdManager());
            MailListFragmentViewModelFactory_MembersInjector.injectPremiumLookAndFeelDialogRepository(instance, providePremiumLookAndFeelDialogRepositoryProvider.get());
            // Same remote config object the InstanceFactory provider returns elsewhere.
            MailListFragmentViewModelFactory_MembersInjector.injectRemoteConfigsRepository(instance, remoteConfigsRepository);
            MailListFragmentViewModelFactory_MembersInjector.injectMarkInboxAdReadUseCase(instance, MailListInjectionModule_ProvideMarkInboxAdReadUseCaseFactory.provideMarkInboxAdReadUseCase(mailListInjectionModule));
            return instance;
        }

        /**
         * Fills twenty-seven members. Several are new per injection, such as the formatter,
         * preferences, text provider, parser, launchers, view model factories and the height
         * observer; the rest are shared scoped instances or module call results.
         */
        private MailListFragment injectMailListFragment(MailListFragment instance) {
            MailListFragment_MembersInjector.injectContactBadgeHelper(instance, contactBadgeHelperProvider.get());
            MailListFragment_MembersInjector.injectMailTimeFormatter(instance, mailTimeFormatter());
            // Same scoped Meta loader instance that ProgrammaticInboxAdLoaderWrapper holds.
            MailListFragment_MembersInjector.injectMetaInboxAdLoader(instance, metaInboxAdLoaderProvider.get());
            MailListFragment_MembersInjector.injectAttachmentsPreviewMailListPreferences(instance, attachmentsPreviewMailListPreferences());
            MailListFragment_MembersInjector.injectMailListModuleAdapter(instance, provideModuleAdapterProvider.get());
            MailListFragment_MembersInjector.injectCoCosConfigModuleAdapter(instance, provideCoCosConfigProviderInterfaceProvider.get());
            MailListFragment_MembersInjector.injectTrackerHelper(instance, MailListInjectionModule_ProvideTrackerFactory.provideTracker(mailListInjectionModule));
            MailListFragment_MembersInjector.injectConfirmDeletePreferences(instance, confirmDeletePreferences());
            // The background dispatcher here comes from provideCoroutineDispatcherProvider, the
            // one MailListRepository uses, not from provideBackgroundDispatcherProvider.
            MailListFragment_MembersInjector.injectBackgroundDispatcher(instance, provideCoroutineDispatcherProvider.get());
            MailListFragment_MembersInjector.injectOneInboxTextProvider(instance, oneInboxTextProvider());
            MailListFragment_MembersInjector.injectCustomTabsLauncher(instance, MailListInjectionModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(mailListInjectionModule));
            // A new launcher for the fragment, separate from the one created inside
            // ibaImageUrlLauncher().
            MailListFragment_MembersInjector.injectExternalUrlLauncher(instance, new ExternalUrlLauncher());
            MailListFragment_MembersInjector.injectAddressParser(instance, addressParser());
            MailListFragment_MembersInjector.injectAutoUploadPermissionLauncher(instance, autoUploadPermissionLauncher());
            MailListFragment_MembersInjector.injectSwipeToUpsellHelper(instance, swipeToUpsellHelper());
            // Each injection builds a new view model factory with its own dropdown state
            // repository and avatar provider.
            MailListFragment_MembersInjector.injectLooksDropDownAppBarViewModelFactory(instance, looksDropDownAppBarViewModelFactory());
            MailListFragment_MembersInjector.injectBottomOverlayContainerViewModelFactory(instance, new BottomOverlayContainerViewModelFactory());
            MailListFragment_MembersInjector.injectSpotlightControllerViewModelFactory(instance, spotlightControllerViewModelFactory());
            // Scoped banner provider, so every injected fragment shares one instance for the
            // component's life.
            MailListFragment_MembersInjector.injectBannerAdProvider(instance, provideBannerProvider.get());
            MailListFragment_MembersInjector.injectAppBarInteractionCarrier(instance, MailListInjectionModule_ProvideAppBarInteractionCarrierFactory.provideAppBarInteractionCarrier(mailListInjectionModule));
            MailListFragment_MembersInjector.injectPclTracking2Delegate(instance, pCLTracking2Delegate());
            // One more separate MailListRepository with its own lazy database.
            MailListFragment_MembersInjector.injectMailListRepository(instance, mailListRepository());
            MailListFragment_MembersInjector.injectIbaImageUrlLauncher(instance, ibaImageUrlLauncher());
            MailListFragment_MembersInjector.injectNavigationFactory(instance, premiumProvisionNavigationFactory);
            // A new observer for every injected fragment.
            MailListFragment_MembersInjector.injectBannerAdViewHeightObserver(instance, new ViewHeightObserver());
            MailListFragment_MembersInjector.injectAnaDispatcher(instance, MailListInjectionModule_ProvideAnaDispatcherFactory.provideAnaDispatcher(mailListInjectionModule));
            MailListFragment_MembersInjector.injectAnaResolver(instance, MailListInjectionModule_ProvideAnaGeneralResolverFactory.provideAnaGeneralResolver(mailListInjectionModule));
            return instance;
        }

        /**
         * Both members come from module calls made at injection time.
         */
        private StoragePermissionRevokedDialog injectStoragePermissionRevokedDialog(StoragePermissionRevokedDialog instance) {
            StoragePermissionRevokedDialog_MembersInjector.injectSelectedStateRepository(instance, MailListInjectionModule_ProvideSelectedStateRepositoryFactory.provideSelectedStateRepository(mailListInjectionModule));
            StoragePermissionRevokedDialog_MembersInjector.injectTrackerHelper(instance, MailListInjectionModule_ProvideTrackerFactory.provideTracker(mailListInjectionModule));
            return instance;
        }

        /**
         * Each overlay gets its own text provider built from the scoped context.
         */
        private MailSpotLightOverlay injectMailSpotLightOverlay(MailSpotLightOverlay instance) {
            MailSpotLightOverlay_MembersInjector.injectOneInboxTextProvider(instance, oneInboxTextProvider());
            return instance;
        }
    }

    /**
     * Collects the five required inputs. Each setter rejects null at once, and build() refuses to
     * continue while any slot is still unset. The alert center module is not settable here;
     * build() always creates a new one.
     */
    public static final class Builder implements MailListInjectionComponent.Builder {

        private UclUseCase uclUseCase;

        private AccountManager accountManager;

        private RemoteConfigsRepository remoteConfigsRepository;

        private MailListInjectionModule mailListInjectionModule;

        private PremiumProvisionNavigationFactory premiumProvisionNavigationFactory;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null right away rather than at
         * build(). Calling a setter again replaces the earlier value, and returning this lets the
         * calls chain.
         */
        @Override
        public Builder uclUseCase(UclUseCase uclUseCase) {
            this.uclUseCase = Preconditions.checkNotNull(uclUseCase);
            return this;
        }

        @Override
        public Builder accountManager(AccountManager accountManager) {
            this.accountManager = Preconditions.checkNotNull(accountManager);
            return this;
        }

        @Override
        public Builder remoteConfigsRepository(RemoteConfigsRepository remoteConfigsRepository) {
            this.remoteConfigsRepository = Preconditions.checkNotNull(remoteConfigsRepository);
            return this;
        }

        /**
         * The module is the source of most providers and of every static provide call made after
         * construction.
         */
        @Override
        public Builder mailListInjectionModule(MailListInjectionModule mailListInjectionModule) {
            this.mailListInjectionModule = Preconditions.checkNotNull(mailListInjectionModule);
            return this;
        }

        @Override
        public Builder premiumProvisionNavigationFactory(PremiumProvisionNavigationFactory premiumProvisionNavigationFactory) {
            this.premiumProvisionNavigationFactory = Preconditions.checkNotNull(premiumProvisionNavigationFactory);
            return this;
        }

        /**
         * Checks the slots in a fixed order and throws IllegalStateException naming the first one
         * missing. Example: if only accountManager and the module are set, the error names
         * UclUseCase even though three slots are empty.
         */
        @Override
        public MailListInjectionComponent build() {
            Preconditions.checkBuilderRequirement(uclUseCase, UclUseCase.class);
            Preconditions.checkBuilderRequirement(accountManager, AccountManager.class);
            Preconditions.checkBuilderRequirement(remoteConfigsRepository, RemoteConfigsRepository.class);
            Preconditions.checkBuilderRequirement(mailListInjectionModule, MailListInjectionModule.class);
            Preconditions.checkBuilderRequirement(premiumProvisionNavigationFactory, PremiumProvisionNavigationFactory.class);
            // Each build() makes an independent component with its own scoped instances and its
            // own alert center module. Building twice from one builder gives two graphs that share
            // only the five supplied objects.
            return new DaggerMailListInjectionComponent.MailListInjectionComponentImpl(mailListInjectionModule, new AlertCenterDaggerModule(), uclUseCase, accountManager, remoteConfigsRepository, premiumProvisionNavigationFactory);
        }
    }
}
