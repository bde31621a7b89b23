/*
 * Supplies every binding AdvertisingInjectionComponent resolves. Objects made outside the feature
 * arrive through the constructor and are handed back unchanged, all Room DAOs are taken from the
 * one database passed in, and a few objects (custom-tab launcher, ID5 Retrofit client,
 * interstitial loader) are built here. The last three methods bind an interface to an
 * implementation that Dagger builds itself, so callers can depend on the interface type.
 */
package com.meltarix.portal.android.mail.advertising.di

import android.content.Context
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.meltarix.portal.ads.contract.AdFreeStateProvider
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.advertising.R
import com.meltarix.portal.android.mail.advertising.data.interstitial.defaultInterstitialAdLoader
import com.meltarix.portal.android.mail.advertising.data.interstitial.InterstitialAdLoader
import com.meltarix.portal.android.mail.advertising.data.interstitial.InterstitialManager
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdImageDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdImageDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdPositioningDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.SmartHeaderAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.advertising.data.network.id5.ID5RetrofitInterface
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider
import com.meltarix.portal.android.mail.advertising.domain.PersonalizedAdsBundleProvider
import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialDisplayGateway
import com.meltarix.portal.android.mail.advertising.domain.usecase.id5.ID5UseCase
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCaseImpl
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/** Names of the two dispatchers the module hands out. */
const val BACKGROUND_DISPATCHER_NAME = "advertisingBackgroundDispatcher"
const val MAIN_DISPATCHER_NAME = "advertisingMainDispatcher"

/**
 * Because the constructor takes arguments, Dagger cannot create this module;
 * AdvertisingModule.init must pass an instance to the component builder, or building the component
 * fails.
 */
@Module
class AdvertisingInjectionModule(
    private val appContext: Context,
    private val dispatcherComponent: DispatcherComponent,
    private val adDependencyProvider: AdDependencyProvider,
    private val adFreeStateProvider: AdFreeStateProvider,
    private val tracker: Tracker,
    private val adManagerBuilderExtension: AdManagerBuilderExtension,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val accountManager: AccountManager,
    private val inboxAdRoomDatabase: InboxAdRoomDatabase,
    private val mailRepository: MailRepository,
) {

    @Provides
    @Named(BACKGROUND_DISPATCHER_NAME)
    fun backgroundDispatcher(): CoroutineDispatcher =
        dispatcherComponent.ioDispatcher() as CoroutineDispatcher

    /**
     * Work sent here runs on the Android main thread; this needs the coroutines Android main
     * dispatcher at run time.
     */
    @Provides
    @Named(MAIN_DISPATCHER_NAME)
    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Provides
    fun provideAppContext(): Context = appContext

    @Provides
    fun provideAdDependencyProvider(): AdDependencyProvider = adDependencyProvider

    @Provides
    fun provideAdFreeStateProvider(): AdFreeStateProvider = adFreeStateProvider

    @Provides
    fun provideTracker(): Tracker = tracker

    /**
     * The lambda implements PersonalizedAdsBundleProvider, so getPersonalizedAdsBundle runs on
     * each request instead of once here, and callers get the bundle as it is at that moment.
     */
    @Provides
    fun providePersonalizedAdsBundleProvider(): PersonalizedAdsBundleProvider =
        PersonalizedAdsBundleProvider {
            adDependencyProvider.getPersonalizedAdsBundle()
        }

    @Provides
    fun provideAdManagerBuilderExtension(): AdManagerBuilderExtension = adManagerBuilderExtension

    /**
     * A new default loader is made for each injection request.
     */
    @Provides
    fun provideInterstitialAdLoader(): InterstitialAdLoader = defaultInterstitialAdLoader()

    @Provides
    fun provideRemoteConfigsRepository(): RemoteConfigsRepository = remoteConfigsRepository

    @Provides
    fun provideAccountManager(): AccountManager = accountManager

    /**
     * Returns the constructor's database, so the same object comes back on every call.
     */
    @Provides
    fun provideInboxAdDatabase(): InboxAdRoomDatabase = inboxAdRoomDatabase

    /**
     * Each DAO method takes the database as a parameter that Dagger fills from
     * provideInboxAdDatabase, so all seven DAOs share the single database given to the
     * constructor.
     */
    @Provides
    fun provideInboxAdDao(
        inboxAdRoomDatabase: InboxAdRoomDatabase,
    ): InboxAdDao = inboxAdRoomDatabase.inboxAdDao()

    @Provides
    fun provideEndlessInboxAdDao(
        inboxAdRoomDatabase: InboxAdRoomDatabase,
    ): EndlessInboxAdDao = inboxAdRoomDatabase.endlessInboxAdDao()

    @Provides
    fun provideInboxAdImageDao(
        inboxAdRoomDatabase: InboxAdRoomDatabase,
    ): InboxAdImageDao = inboxAdRoomDatabase.inboxAdImageDao()

    @Provides
    fun provideEndlessInboxAdImageDao(
        inboxAdRoomDatabase: InboxAdRoomDatabase,
    ): EndlessInboxAdImageDao = inboxAdRoomDatabase.endlessInboxAdImageDao()

    @Provides
    fun provideSmartHeaderAdDao(
        inboxAdRoomDatabase: InboxAdRoomDatabase,
    ): SmartHeaderAdDao = inboxAdRoomDatabase.smartHeaderAdDao()

    @Provides
    fun provideInboxAdPositioningDao(
        inboxAdRoomDatabase: InboxAdRoomDatabase,
    ): InboxAdPositioningDao = inboxAdRoomDatabase.inboxAdPositioningDao()

    @Provides
    fun provideBannerAdDao(
        inboxAdRoomDatabase: InboxAdRoomDatabase,
    ): BannerAdDao = inboxAdRoomDatabase.bannerAdDao()

    /**
     * Both ids come from this module's resources, and a new launcher with its own
     * ExternalUrlLauncher is built for each injection request.
     */
    @Provides
    fun provideCustomTabsLauncher(): CustomTabsLauncher {
        return CustomTabsLauncher(
            colorAttr = R.attr.colorCustomTabToolbar,
            errorMessage = R.string.error_no_browser,
            externalUrlLauncher = ExternalUrlLauncher()
        )
    }

    /**
     * Having no scope, this builds its own OkHttpClient and Retrofit for each injection request;
     * connecting and reading each give up after 10 seconds.
     */
    @Provides
    fun provideID5RetrofitInterface(): ID5RetrofitInterface {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()

        // Relative paths in ID5RetrofitInterface resolve against this base URL, which Retrofit
        // requires to end in a slash; jacksonObjectMapper registers Kotlin support so JSON maps
        // onto Kotlin classes.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.id5-sync.com/")
            .client(okHttpClient)
            .addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper()))
            .build()

        return retrofit.create(ID5RetrofitInterface::class.java)
    }

    @Provides
    fun provideMailRepository(): MailRepository = mailRepository

    /**
     * Lets classes depend on the narrower ID5Provider type while receiving the ID5UseCase object,
     * so ID5UseCase must implement ID5Provider.
     */
    @Provides
    fun provideID5Provider(
        useCase: ID5UseCase,
    ): ID5Provider = useCase

    /**
     * No method here provides InterstitialManager, so Dagger must build it itself; whoever asks
     * for the gateway receives that manager.
     */
    @Provides
    fun provideInterstitialDisplayGateway(
        interstitialManager: InterstitialManager,
    ): InterstitialDisplayGateway = interstitialManager

    /**
     * Same binding pattern: the component's provideMarkInboxAdReadUseCase accessor returns the
     * MarkInboxAdReadUseCaseImpl built here.
     */
    @Provides
    fun provideMarkInboxAdReadUseCaseAppCoreAdvertising(
        markInboxAdReadUseCaseImpl: MarkInboxAdReadUseCaseImpl,
    ): MarkInboxAdReadUseCase = markInboxAdReadUseCaseImpl
}
