/*
 * Supplies the Dagger bindings for the mail list component. Objects made by the host arrive
 * through the constructor and are returned unchanged. Others come from MailListModuleAdapter,
 * often unwrapped with get(). The rest are built here from those, such as the ad DAOs from the
 * inbox ad database and the banner provider from dispatchers and ad helpers. Every provider is
 * @Singleton, so within one component each binding is created once, on first request, and then
 * shared.
 */
package com.meltarix.portal.mail.maillist.di

import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.meltarix.android.pcl.ui.PCLTracking2Delegate
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.dao.FolderDao
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.mail.advertising.data.interstitial.InterstitialAdLoader
import com.meltarix.portal.android.mail.advertising.data.interstitial.InterstitialManager
import com.meltarix.portal.android.mail.advertising.data.interstitial.defaultInterstitialAdLoader
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdPositioningDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.di.AdvertisingModule
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder
import com.meltarix.portal.android.mail.advertising.domain.PersonalizedAdsBundleProvider
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi
import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialApi
import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialDisplayGateway
import com.meltarix.portal.android.mail.advertising.domain.usecase.interstitial.InterstitialUseCase
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerWebViewClientProvider
import com.meltarix.portal.android.mail.advertising.presentation.banner.LoadedBannerProvider
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider
import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.injection.modules.NAMED_BACKGROUND_DISPATCHER
import com.meltarix.portal.injection.modules.NAMED_MAIN_DISPATCHER
import com.meltarix.portal.looks.R
import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.SearchModuleAdapter
import com.meltarix.portal.mail.maillist.ui.converter.DraftItemConverter
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier
import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.tracking.PclTracking2Tracker
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient

/**
 * Constructor arguments prevent Dagger from creating this module; the component builder's
 * mailListInjectionModule setter must receive an instance. The constructor values are what the
 * pass-through providers below return.
 */
@Module
class MailListInjectionModule(
    private val appContext: Context,
    private val accountAvatarRepository: AccountAvatarRepository,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val coCosConfigModuleAdapter: CoCosConfigModuleAdapter,
    private val featureManagerModuleAdapter: FeatureManagerModuleAdapter,
    private val oneInboxModuleAdapter: OneInboxModuleAdapter,
    private val searchModuleAdapter: SearchModuleAdapter,
    private val oneInboxRepository: OneInboxRepository,
    private val appBarInteractionCarrier: AppBarInteractionCarrier,
    private val adDependencyProvider: AdDependencyProvider,
    private val networkCommunicatorProvider: NetworkCommunicatorProvider,
    private val okHttpClient: OkHttpClient,
    private val anaDispatcher: AnaDispatcher,
    private val anaGeneralResolver: AnaGeneralResolver,
) {

    /**
     * This is the unqualified Context binding, so every Context injected in this graph is the
     * constructor's appContext. The preferences, banner and premium dialog providers read the same
     * field directly.
     */
    @Provides
    @Singleton
    fun provideAppContext(): Context = appContext

    @Provides
    @Singleton
    fun provideAccountAvatarRepository(): AccountAvatarRepository = accountAvatarRepository

    /**
     * This is the only SharedPreferences binding here and it has no qualifier, so any
     * SharedPreferences injected from this component is this private file.
     */
    @Provides
    @Singleton
    fun provideConfigHandlerSharedPreferences(): SharedPreferences =
        appContext.getSharedPreferences(CONFIG_HANDLER_PREFERENCES, MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideModuleAdapter(): MailListModuleAdapter = mailListModuleAdapter

    @Provides
    @Singleton
    fun provideOneInboxRepository(): OneInboxRepository = oneInboxRepository

    @Provides
    @Singleton
    fun provideOneInboxModuleAdapter(): OneInboxModuleAdapter = oneInboxModuleAdapter

    @Provides
    @Singleton
    fun provideSearchModuleAdapter(): SearchModuleAdapter = searchModuleAdapter

    @Provides
    @Singleton
    fun provideCoCosConfigProviderInterface(): CoCosConfigModuleAdapter = coCosConfigModuleAdapter

    @Provides
    @Singleton
    fun provideFeatureManagerProvider(): FeatureManagerModuleAdapter = featureManagerModuleAdapter

    /**
     * The return type is inferred as DraftItemConverter; the one instance made on first request is
     * shared by all consumers.
     */
    @Provides
    @Singleton
    fun provideDraftItemConverter() = DraftItemConverter()

    /**
     * get() runs once, on first request, and the scope keeps the result, so later MailDatabase
     * injections do not go back to the adapter.
     */
    @Provides
    @Singleton
    fun provideMailDatabase(): MailDatabase = mailListModuleAdapter.provideMailDatabase().get()

    @Provides
    @Singleton
    fun provideDraftRepo(): DraftRepo = mailListModuleAdapter.provideDraftRepo().get()

    @Provides
    @Singleton
    fun provideOutboxRepo(): OutboxRepo = mailListModuleAdapter.provideOutboxRepo().get()

    /**
     * Unlike its neighbours, the adapter's value is used directly, without get(). Tracker is also
     * a member-injection target of the component.
     */
    @Provides
    @Singleton
    fun provideTracker(): Tracker = mailListModuleAdapter.provideTracker()

    @Provides
    @Singleton
    fun provideEndlessIbaApi(): EndlessIbaApi = mailListModuleAdapter.provideEndlessIbaApi().get()

    @Provides
    @Singleton
    fun provideInboxAdRoomDatabase(): InboxAdRoomDatabase =
        mailListModuleAdapter.provideInboxAdDatabase().get()

    /**
     * Takes the database binding above as a parameter, so all four ad DAOs come from one scoped
     * InboxAdRoomDatabase, and the first DAO request creates it.
     */
    @Provides
    @Singleton
    fun provideInboxAdDao(inboxAdRoomDatabase: InboxAdRoomDatabase): InboxAdDao =
        inboxAdRoomDatabase.inboxAdDao()

    @Provides
    @Singleton
    fun provideEndlessInboxAdDao(inboxAdRoomDatabase: InboxAdRoomDatabase): EndlessInboxAdDao =
        inboxAdRoomDatabase.endlessInboxAdDao()

    @Provides
    @Singleton
    fun provideInboxAdPositioningDao(inboxAdRoomDatabase: InboxAdRoomDatabase): InboxAdPositioningDao =
        inboxAdRoomDatabase.inboxAdPositioningDao()

    @Provides
    @Singleton
    fun provideBannerAdDao(inboxAdRoomDatabase: InboxAdRoomDatabase): BannerAdDao =
        inboxAdRoomDatabase.bannerAdDao()

    @Provides
    @Singleton
    fun provideInboxAdsRepo(): InboxAdsRepository =
        mailListModuleAdapter.provideInboxAdsRepository().get()

    @Provides
    @Singleton
    fun provideSelectedStateRepository(): SelectedStateRepository =
        mailListModuleAdapter.provideSelectedStateRepository()

    /**
     * Three providers return the same CoroutineDispatcher type; Dagger rejects duplicate
     * unqualified bindings, so all but one carry a qualifier.
     */
    @Provides
    @Singleton
    @Named(NAMED_BACKGROUND_DISPATCHER)
    fun provideBackgroundDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @Singleton
    fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * This supplies Dispatchers.Main under the same type that the two providers above bind to
     * Dispatchers.IO, told apart by its qualifier.
     */
    @Provides
    @Singleton
    @Named(NAMED_MAIN_DISPATCHER)
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Provides
    @Singleton
    fun provideAdManagerBuilderExtension(): AdManagerBuilderExtensionInterface =
        mailListModuleAdapter.provideAdManagerBuilderExtension().get()

    /**
     * Wraps the interface version as an AdManagerBuilderExtension, passing getTargetMap through
     * with the same account and ad unit ids; without an account there is no targeting map.
     */
    @Provides
    @Singleton
    fun provideAdManagerBuilderExtensionInterface(
        extensionInterface: AdManagerBuilderExtensionInterface,
    ) = object : AdManagerBuilderExtension {
        // A public function that returns an anonymous object is typed as that object's single
        // supertype, so Dagger binds this provider as AdManagerBuilderExtension, fed by the
        // AdManagerBuilderExtensionInterface binding above. The interface method is only ever
        // called with a non-null uuid.
        override suspend fun getTargetMap(accountUuid: String?, tagId: String): Map<String, String> =
            accountUuid?.let { extensionInterface.getTargetMap(it, tagId) } ?: emptyMap()
    }

    @Provides
    @Singleton
    fun provideInterstitialAdLoader(): InterstitialAdLoader = defaultInterstitialAdLoader()

    /**
     * The SAM lambda runs on every call, so the bundle is read from adDependencyProvider at call
     * time, not captured once when this singleton is built.
     */
    @Provides
    @Singleton
    fun providePersonalizedAdsBundleProvider(): PersonalizedAdsBundleProvider = PersonalizedAdsBundleProvider {
        adDependencyProvider.getPersonalizedAdsBundle()
    }

    /**
     * The imported R is the look-and-feel resource class. It supplies the toolbar color attribute,
     * while the error string needs the fully qualified mail list R.
     */
    @Provides
    @Singleton
    fun provideCustomTabsLauncher(): CustomTabsLauncher = CustomTabsLauncher(
        colorAttr = R.attr.colorCustomTabToolbar,
        errorMessage = com.meltarix.portal.mail.maillist.R.string.error_no_browser,
        externalUrlLauncher = ExternalUrlLauncher(),
    )

    /**
     * The lint suppression covers this method only. The component keeps a single
     * LoadedPibaProvider built from the injected TimeRetriever.
     */
    @Provides
    @Singleton
    @SuppressLint("VisibleForTests")
    fun provideLoadedPibaProvider(timeRetriever: TimeRetriever): LoadedPibaProvider =
        LoadedPibaProvider(timeRetriever)

    /**
     * Goes back to the adapter for the mail database instead of taking the scoped MailDatabase
     * binding as a parameter, then returns its folderDao().
     */
    @Provides
    @Singleton
    fun provideFolderDao(): FolderDao =
        mailListModuleAdapter.provideMailDatabase().get().folderDao()

    /**
     * As a singleton, this one instance is what provideBannerProvider receives and what any other
     * consumer of the type shares.
     */
    @Provides
    @Singleton
    fun provideLoadedBannerProvider(): LoadedBannerProvider = LoadedBannerProvider()

    /**
     * The background and main dispatcher parameters share one type, so each is selected by its
     * qualifier, not by the parameter name.
     */
    @Provides
    @Singleton
    fun provideBannerProvider(
        loadedBannerProvider: LoadedBannerProvider,
        bannerWebViewClientProvider: BannerWebViewClientProvider,
        adRequestBuilder: AdRequestBuilder,
        googleInboxAdLoaderHelper: GoogleInboxAdLoaderHelper,
        @Named(NAMED_BACKGROUND_DISPATCHER) backgroundDispatcher: CoroutineDispatcher,
        @Named(NAMED_MAIN_DISPATCHER) mainDispatcher: CoroutineDispatcher,
    ): BannerAdProvider = BannerAdProvider(
        loadedBannerProvider = loadedBannerProvider,
        applicationContext = appContext,
        bannerWebViewClientProvider = bannerWebViewClientProvider,
        adRequestBuilder = adRequestBuilder,
        googleInboxAdLoaderHelper = googleInboxAdLoaderHelper,
        backgroundDispatcher = backgroundDispatcher,
        mainDispatcher = mainDispatcher,
    )

    @Provides
    @Singleton
    fun provideAppBarInteractionCarrier(): AppBarInteractionCarrier =
        appBarInteractionCarrier

    @Provides
    @Singleton
    fun provideAdDependencyProvider(): AdDependencyProvider = adDependencyProvider

    @Provides
    @Singleton
    fun provideNetworkCommunicator(): NetworkCommunicatorProvider =
        networkCommunicatorProvider

    /**
     * Bound only under the StandardHttpClient qualifier; a request for a plain OkHttpClient finds
     * no binding in this module.
     */
    @Provides
    @Singleton
    @StandardHttpClient
    fun provideOkHttpClient(): OkHttpClient = okHttpClient

    /**
     * Built from the constructor context on first request, then shared.
     */
    @Provides
    @Singleton
    fun providePremiumLookAndFeelDialogRepository(): PremiumLookAndFeelDialogRepository =
        PremiumLookAndFeelDialogRepository(appContext)

    @Provides
    @Singleton
    fun provideAnaDispatcher(): AnaDispatcher = anaDispatcher

    @Provides
    @Singleton
    fun provideAnaGeneralResolver(): AnaGeneralResolver = anaGeneralResolver

    /**
     * Gets the use case from AdvertisingModule's component, not from a constructor argument. That
     * lookup runs the first time this binding is requested, not when the module is created.
     */
    @Provides
    @Singleton
    fun provideMarkInboxAdReadUseCase(): MarkInboxAdReadUseCase =
        AdvertisingModule.getComponent().provideMarkInboxAdReadUseCase()

    /**
     * Exposes the InterstitialUseCase binding under the InterstitialApi port type, so consumers of
     * the port get that same scoped instance.
     */
    @Provides
    @Singleton
    fun provideInterstitialApi(
        interstitialUseCase: InterstitialUseCase,
    ): InterstitialApi = interstitialUseCase

    /**
     * Consumers that ask for the InterstitialDisplayGateway port receive the InterstitialManager
     * binding.
     */
    @Provides
    @Singleton
    fun provideInterstitialDisplayGateway(
        interstitialManager: InterstitialManager,
    ): InterstitialDisplayGateway = interstitialManager

    /**
     * Code that depends on PCLTracking2Delegate receives the PclTracking2Tracker binding.
     */
    @Provides
    @Singleton
    fun providePCLTracking2Delegate(
        pclTracking2Tracker: PclTracking2Tracker,
    ): PCLTracking2Delegate = pclTracking2Tracker
}
