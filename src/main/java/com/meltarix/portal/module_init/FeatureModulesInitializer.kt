/*
 * Starts the app's feature modules by calling each module's static init with the collaborators it
 * needs. The constructor only stores injected objects, and several of them stay wrapped in dagger
 * Lazy until initialize runs. initialize then calls each init in a fixed order. Besides its own
 * fields, it reads components that other modules expose statically (AccountModule,
 * AuthenticationModule, UclModule, Tracking2Module, TrackingModule, EsimModule), so those have to
 * be ready when it is called. Every module gets the standard OkHttpClient except LoginModule,
 * which gets the no-redirect client instead.
 */
package com.meltarix.portal.module_init

import android.content.Context

import com.meltarix.android.pgp.PgpModule
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever
import com.meltarix.portal.android.lib.appmon.Monitoring
import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.lib.network.NoRedirectHttpClient
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.lib.ott.OttClient
import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModule
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.compose.ComposeModule
import com.meltarix.portal.android.mail.draftsync.DraftSyncModule
import com.meltarix.portal.android.mail.emig.EmigDomainsModule
import com.meltarix.portal.android.mail.esim.EsimModule
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.fedcm.domain.FedCMFeatureToggle
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepo
import com.meltarix.portal.android.mail.mailsync.MailSyncModule
import com.meltarix.portal.android.mail.netid.NetIdModule
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModule
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceModule
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.android.mail.tracking2.Tracking2Module
import com.meltarix.portal.android.mail.ucl.UclModule
import com.meltarix.portal.android.mail.uppnative.UppNativeModule
import com.meltarix.portal.android.mail.welcometour.WelcomeTourModule
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.PageEligibilityManager
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.securityverification.SecurityVerificationModule
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.core.InAppPurchaseModulePlugin
import com.meltarix.portal.core.MailComposeModulePlugin
import com.meltarix.portal.core.MailDraftSyncModuleAdapter
import com.meltarix.portal.core.MailOutboxSyncModuleAdapter
import com.meltarix.portal.core.MailPgpModulePlugin
import com.meltarix.portal.core.MailSyncModuleAdapterImpl
import com.meltarix.portal.core.MailViewModuleAdapterImpl
import com.meltarix.portal.core.SecurityVerificationModuleAdapterImpl
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.gradlemoduleadapter.NetIdModuleAdapterImpl
import com.meltarix.portal.injection.qualifiers.MediaCode
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModule
import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.SearchModuleAdapter
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier
import com.meltarix.portal.mailview.MailViewModule
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.rebranding.RebrandingFeatureConfig
import com.meltarix.portal.trackandtrace.TrackAndTraceAdapter
import com.meltarix.portal.trackingcrashes.sentry.di.SentryComponent
import com.meltarix.portal.ui.login.MailLoginAdapter
import com.meltarix.portal.ui.maillist.CoCosConfigModuleAdapterImpl
import com.meltarix.portal.ui.maillist.MailListModuleAdapterImpl
import com.meltarix.portal.uppnative.UppNativeAdapter
import com.meltarix.portal.welcometour.WelcomeTourModuleAdapterImpl
import com.meltarix.portal.welcometour.activation.ActivationPortImpl
import com.meltarix.portal.welcometour.error.WelcomeTourErrorTrackerImpl
import com.meltarix.portal.welcometour.premium.PremiumPortImpl
import com.meltarix.portal.welcometour.tracking.WelcomeTourTrackerImpl

import dagger.Lazy

import kotlinx.coroutines.CoroutineDispatcher

import okhttp3.OkHttpClient

/**
 * Holds the dependencies for initialize. Fields typed as Lazy are not resolved when the class is
 * built. They are resolved later by get() inside initialize, or passed on still wrapped so the
 * receiving module decides when to resolve them. Repeated get() calls on the same dagger Lazy
 * return one instance, so the several premiumProvisionNavigationFactory.get() calls below all hand
 * out the same factory. The two media-code strings are told apart only by their MediaCode
 * qualifier, because both have type String.
 */
class FeatureModulesInitializer(
        private val context: Context,
        @StandardHttpClient
        private val okHttpClient: OkHttpClient,
        @NoRedirectHttpClient
        private val nonRedirectOkHttpClient: OkHttpClient,
        private val ottClient: OttClient,
        private val mailComposeModulePlugin: MailComposeModulePlugin,
        private val mailPgpModulePlugin: MailPgpModulePlugin,
        private val inAppPurchaseModulePlugin: InAppPurchaseModulePlugin,
        private val mailDraftSyncModuleAdapter: MailDraftSyncModuleAdapter,
        private val mailOutboxSyncModuleAdapter: MailOutboxSyncModuleAdapter,
        private val mailSyncModuleAdapter: MailSyncModuleAdapterImpl,
        private val trackAndTraceAdapter: TrackAndTraceAdapter,
        private val mailLoginAdapter: MailLoginAdapter,
        private val preferences: Preferences,
        private val accountAvatarRepository: AccountAvatarRepository,
        private val mailListModuleAdapter: MailListModuleAdapterImpl,
        private val coCosConfigProvider: CoCosConfigModuleAdapterImpl,
        private val featureManagerModuleAdapter: FeatureManagerModuleAdapter,
        private val securityVerificationModuleAdapter: SecurityVerificationModuleAdapterImpl,
        private val netIdModuleAdapter: NetIdModuleAdapterImpl,
        private val mailViewModuleAdapter: MailViewModuleAdapterImpl,
        private val alertCenterAdapter: Lazy<AlertCenterModuleAdapter>,
        private val accountManager: Lazy<AccountManager>,
        private val anaGeneralResolver: AnaGeneralResolver,
        private val anaDispatcher: AnaDispatcher,
        private val oneInboxModuleAdapter: OneInboxModuleAdapter,
        private val searchModuleAdapter: SearchModuleAdapter,
        private val oneInboxRepository: OneInboxRepository,
        private val tracker: Lazy<Tracker>,
        private val monitoring: Monitoring,
        private val payMailManager: PayMailManager,
        private val inboxAdsRepository: Lazy<InboxAdsRepository>,
        private val inboxAdsRetriever: Lazy<InboxAdsRetriever>,
        private val featureManager: FeatureManager,
        @MediaCode(type = MediaCode.Type.MailStorageToLarge)
        private val mailStorageToLargeMediaCode: String,
        @MediaCode(type = MediaCode.Type.MailAttachmentToLarge)
        private val mailAttachmentToLargeMediaCode: String,
        private val mailDropEligibilityRepo: MailDropEligibilityRepo,
        private val appBarInteractionCarrier: AppBarInteractionCarrier,
        private val adDependencyProvider: AdDependencyProvider,
        private val headerProvider: HeaderProvider,
        private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
        private val pageEligibilityManager: PageEligibilityManager,
        private val uppNativeAdapter: UppNativeAdapter,
        private val premiumPort: PremiumPortImpl,
        private val welcomeTourTrackerImpl: WelcomeTourTrackerImpl,
        private val welcomeTourErrorTrackerImpl: WelcomeTourErrorTrackerImpl,
        private val rebrandingFeatureConfig: Lazy<RebrandingFeatureConfig>,
        private val welcomeTourModuleAdapterImpl: WelcomeTourModuleAdapterImpl,
        private val premiumProvisionNavigationFactory: Lazy<PremiumProvisionNavigationFactory>
) {

    // Runs every module init in sequence on the calling thread, and each run of this method
    // repeats all of them. The later calls depend on components set up by earlier ones, so
    // reordering steps can break startup. dispatcherComponent supplies the IO dispatcher and is
    // also passed whole to LoginModule and MailViewModule.
    fun initialize(dispatcherComponent: DispatcherComponent, sentryComponent: SentryComponent) {
        // AlertCenterModule receives alertCenterAdapter and tracker still wrapped in Lazy, so
        // neither is created here. Its account manager comes from AccountModule's component rather
        // than from the injected Lazy<AccountManager>, which means AccountModule must already be
        // initialized.
        AlertCenterModule.init(
            context, okHttpClient,
            alertCenterAdapter, tracker,
            AccountModule.accountInjectionComponent.provideAccountManager(),
            anaGeneralResolver,
            anaDispatcher
        )

        // Brings up the sync-related modules (mail, draft, emig domains, outbox) before compose,
        // mail list and mail view are set up.
        initTopMailModuleRelatedModules()

        // Both media-code strings come from qualifier-based injection, so swapping these two
        // arguments would still compile but would send each code to the wrong slot. The premium
        // navigation factory is resolved here from its Lazy.
        ComposeModule.init(
            context, mailComposeModulePlugin, inAppPurchaseModulePlugin,
            okHttpClient, mailStorageToLargeMediaCode,
            mailAttachmentToLargeMediaCode, mailDropEligibilityRepo,
            premiumProvisionNavigationFactory.get()
        )

        // The PGP module needs only the context, its plugin and the standard HTTP client.
        PgpModule.init(context, mailPgpModulePlugin, okHttpClient)

        // accountManager and remoteConfigsRepository are handed over unresolved, so EsimModule
        // triggers their creation only when it first needs them. This call must come before
        // MailViewModule.init, which reads EsimModule.component.
        EsimModule.init(context, accountManager, remoteConfigsRepository, okHttpClient) {
            // This trailing lambda is not evaluated at init time. EsimModule runs it whenever it
            // needs the paying-customer status, and each call asks payMailManager again.
            payMailManager.isPayMailCustomer()
        }

        // The last argument decides per account whether the FEDCM feature is active, keyed by
        // the account's databaseId; it runs whenever LoginModule asks, not once here.
        LoginModule.init(
            context,
            mailLoginAdapter,
            nonRedirectOkHttpClient,
            premiumProvisionNavigationFactory.get(),
            remoteConfigsRepository.get(),
            dispatcherComponent,
            object : FedCMFeatureToggle {
                override fun isEnabled(accountId: AccountId) =
                    featureManager.isFeatureActivatedForAccount(accountId.databaseId, FeatureEnum.FEDCM)
            }
        )

        // The dependencies go in as named arguments of MailListModule.Dependencies, so their order
        // does not matter. The UCL use case, the account manager and the network communicator
        // provider are fetched from their modules' static components at this moment. Those
        // components must already exist, or this line fails before MailListModule sees anything.
        MailListModule.init(
            MailListModule.Dependencies(
                appContext = context,
                accountAvatarRepository = accountAvatarRepository,
                mailListModuleAdapter = mailListModuleAdapter,
                coCosConfigModuleAdapter = coCosConfigProvider,
                featureManagerModuleAdapter = featureManagerModuleAdapter,
                oneInboxModuleAdapter = oneInboxModuleAdapter,
                searchModuleAdapter = searchModuleAdapter,
                oneInboxRepository = oneInboxRepository,
                uclUseCase = UclModule.component.provideUclUseCase(),
                appBarInteractionCarrier = appBarInteractionCarrier,
                adDependencyProvider = adDependencyProvider,
                accountManager = AccountModule.accountInjectionComponent.provideAccountManager(),
                networkCommunicatorProvider = AuthenticationModule.authenticationComponent
                    .provideNetworkCommunicatorProvider(),
                okHttpClient = okHttpClient,
                remoteConfigsRepository = remoteConfigsRepository.get(),
                premiumProvisionNavigationFactory = premiumProvisionNavigationFactory.get(),
                anaDispatcher = anaDispatcher,
                anaResolver = anaGeneralResolver
            )
        )

        // MailViewModule reads the eSIM repository from EsimModule.component, so
        // EsimModule.init must stay above this call; moving it below would ask for a component
        // that has not been set up yet.
        MailViewModule.init(
            context,
            mailViewModuleAdapter,
            preferences,
            EsimModule.component.provideEsimRepository(),
            AccountModule.accountInjectionComponent.provideAccountManager(),
            remoteConfigsRepository.get(),
            ottClient,
            okHttpClient,
            inboxAdsRepository.get(),
            inboxAdsRetriever.get(),
            AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider(),
            anaGeneralResolver,
            anaDispatcher,
            Tracking2Module.getComponent().provideCollector(),
            dispatcherComponent
        )

        // NetIdModule receives the standard client, not the no-redirect one.
        NetIdModule.init(context, okHttpClient, netIdModuleAdapter)

        // The cast requires ioDispatcher() to return a CoroutineDispatcher at runtime. If it
        // returns anything else, startup stops here with a ClassCastException.
        SecurityVerificationModule.init(
            context, securityVerificationModuleAdapter, dispatcherComponent.ioDispatcher() as CoroutineDispatcher,
            remoteConfigsRepository.get()
        )

        // Track-and-trace needs only the context and its adapter.
        TrackAndTraceModule.init(context, trackAndTraceAdapter)

        // Besides the shared network, account and ANA collaborators, this call takes a visit id
        // provider from Tracking2Module's component. Tracking2Module therefore has to be ready at
        // this point, just as it was for the collector given to MailViewModule.
        UppNativeModule.init(
            context,
            okHttpClient,
            AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider(),
            AccountModule.accountInjectionComponent.provideAccountManager(),
            headerProvider,
            ottClient,
            Tracking2Module.getComponent().provideVisitIdProvider(),
            anaGeneralResolver,
            anaDispatcher,
            uppNativeAdapter,
            remoteConfigsRepository.get()
        )

        // This step resolves accountManager twice, and both calls give the same instance. It also
        // creates a new ActivationPortImpl on each run of initialize and casts the IO dispatcher
        // again, under the same CoroutineDispatcher requirement as the security verification step.
        WelcomeTourModule.init(
            context,
            WelcomeTourModule.Dependencies(
                accountManager = accountManager.get(),
                pageEligibilityManager = pageEligibilityManager,
                activationPort = ActivationPortImpl(
                    mailLoginAdapter,
                    accountManager.get(),
                    dispatcherComponent.ioDispatcher() as CoroutineDispatcher
                ),
                ioDispatcher = dispatcherComponent.ioDispatcher() as CoroutineDispatcher,
                premiumPort = premiumPort,
                tracker = welcomeTourTrackerImpl,
                errorTracker = welcomeTourErrorTrackerImpl,
                rebrandingFeatureProvider = rebrandingFeatureConfig.get(),
                moduleAdapter = welcomeTourModuleAdapterImpl,
                premiumProvisionNavigationFactory = premiumProvisionNavigationFactory.get()
            )
        )
    }

    // Called only from initialize, after AlertCenterModule and before ComposeModule.
    private fun initTopMailModuleRelatedModules() {
        // The network communicator provider is read from AuthenticationModule's static component,
        // so authentication must be set up before this runs.
        MailSyncModule.init(
            context,
            mailSyncModuleAdapter,
            okHttpClient,
            AuthenticationModule.authenticationComponent
                .provideNetworkCommunicatorProvider()
        )

        // Draft sync is given only the context and its adapter, with no HTTP client.
        DraftSyncModule.init(context, mailDraftSyncModuleAdapter)

        // EmigDomainsModule uses the standard client.
        EmigDomainsModule.init(context, okHttpClient)

        // The tracker comes from TrackingModule's static component, not from the injected
        // Lazy<Tracker> field. It is read at this point, so TrackingModule has to be initialized
        // before initialize is called.
        OutboxSyncModule.init(
            context,
            mailOutboxSyncModuleAdapter,
            monitoring,
            TrackingModule.getTrackingComponent().tracker
        )
    }
}
