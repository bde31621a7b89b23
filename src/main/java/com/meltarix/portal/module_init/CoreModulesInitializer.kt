/*
 * Starts the app's core feature modules in a fixed two-phase order and passes each module's static
 * init the injected clients, preferences, adapters and callbacks. initialize first runs the base
 * phase, which starts the account, authentication, remote config, tracking and UCL modules. It
 * then runs the dependent phase, which starts the user info, premium, smadi2 and advertising
 * modules and takes collaborators from components the base phase exposed. Error callbacks handed
 * to the modules log through Timber and also report to the crash manager. Two dependencies arrive
 * as Dagger Lazy, so each is created only when get() is first called.
 */
package com.meltarix.portal.module_init

import android.content.Context
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.appmon.Monitoring
import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.lib.network.NoRedirectHttpClient
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.advertising.di.AdvertisingModule
import com.meltarix.portal.android.mail.advertising.di.AdvertisingModuleParameters
import com.meltarix.portal.android.mail.premium.PremiumModule
import com.meltarix.portal.android.mail.premium.advertisementstatus.AdvertisementStatusCallback
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter
import com.meltarix.portal.android.mail.smadi2.Smadi2Module
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.android.mail.tracking2.Tracking2Module
import com.meltarix.portal.android.mail.ucl.UclModule
import com.meltarix.portal.android.mail.ucl.quota.QuotaProvider
import com.meltarix.portal.android.mail.userinfo.UserInfoModule
import com.meltarix.portal.android.remoteconfig.ConfixRequestParametersProvider
import com.meltarix.portal.android.remoteconfig.ConfixSettings
import com.meltarix.portal.android.remoteconfig.RemoteConfigModule
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.gradlemoduleadapter.AuthenticationModuleAdapterImpl
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.BuildConfig
import com.meltarix.portal.mail.R
import com.meltarix.portal.premium.SetPaidStatusListener
import com.meltarix.portal.smadi2.Smadi2Adapter
import com.meltarix.portal.tracking.TrackingModulePlugin
import com.meltarix.portal.tracking2.Tracking2Adapter
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.ui.login.reenter.LogoutEventManager
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * The two OkHttpClient instances are told apart by the StandardHttpClient and NoRedirectHttpClient
 * qualifiers, and ioScope is the IO-qualified coroutine scope later handed to the premium module.
 */
class CoreModulesInitializer(
    private val context: Context,
    private val crashHandler: CrashManager,
    private val trackingModulePlugin: TrackingModulePlugin,
    @StandardHttpClient private val okHttpClient: OkHttpClient,
    @NoRedirectHttpClient private val nonRedirectOkHttpClient: OkHttpClient,
    private val preferences: Preferences,
    private val authenticationModuleAdapter: AuthenticationModuleAdapterImpl,
    private val mobileContextListener: Lazy<NetworkCommunicatorProvider.MobileContextListener>,
    private val logoutEventManager: Lazy<LogoutEventManager>,
    private val tracking2Adapter: Tracking2Adapter,
    private val smadi2Adapter: Smadi2Adapter,
    private val monitoring: Monitoring,
    private val advertisementStatusCallback: AdvertisementStatusCallback,
    @CoroutineScopeQualifier(scope = Scope.IO) private val ioScope: CoroutineScope,
    private val mailSetPaidStatusListener: SetPaidStatusListener,
    private val confixRequestParametersProvider: ConfixRequestParametersProvider,
    private val mailModuleQuotaProvider: QuotaProvider,
    private val premiumFeatureToggleAdapter: PremiumFeatureToggleAdapter
) {

    /**
     * The order matters because the dependent phase reads components from AccountModule,
     * AuthenticationModule, RemoteConfigModule and UclModule, which the base phase initializes.
     * Swapping the two calls would make those reads happen before their modules are set up.
     */
    fun initialize(dispatcherComponent: DispatcherComponent) {
        initBaseCoreModules(dispatcherComponent)
        initDependentCoreModules(dispatcherComponent)
    }

    /**
     * Within this phase, RemoteConfigModule must be initialized before Tracking2Module, because
     * Tracking2Module is given the remote configs repository from RemoteConfigModule's component.
     */
    private fun initBaseCoreModules(dispatcherComponent: DispatcherComponent) {
        // The error callback logs through Timber and also reports the exception to the crash
        // manager as a handled crash. RemoteConfigModule gets the same pair below.
        AccountModule.init(context, preferences, dispatcherComponent) { exception, message ->
            Timber.e(exception, message)
            crashHandler.submitHandledCrash(exception, message)
        }
        AuthenticationModule.init(
            context,
            authenticationModuleAdapter,
            okHttpClient,
            nonRedirectOkHttpClient, preferences,
            mobileContextListener = mobileContextListener,
            logoutListener = object : NetworkCommunicatorProvider.LogoutListener {
                // Because logoutEventManager is resolved only inside the callback, the Dagger Lazy
                // creates the manager on the first logout event rather than during module
                // initialization.
                override fun onLogoutReceived(accountId: AccountId, reason: Int) = logoutEventManager.get().onLogoutReceived(accountId, reason)
            }
        )
        // ConfixSettings takes two base URLs from string resources, the regular one first and the
        // prelive one second. isQaBuild is a substring test on the build type, so "qa" or
        // "qaDebug" yields true and "release" yields false.
        RemoteConfigModule.init(
            context,
            okHttpClient,
            ConfixSettings(
                context.getString(R.string.confix_service_base_url),
                context.getString(R.string.confix_service_prelive_base_url)
            ),
            crashReporter = { exception, message ->
                Timber.e(exception, message)
                crashHandler.submitHandledCrash(exception, message)
            },
            eventSender = { event -> monitoring.sendEvent(event) },
            paramsProvider = confixRequestParametersProvider,
            isQaBuild = BuildConfig.BUILD_TYPE.contains("qa")
        )
        // The repository here is fetched from RemoteConfigModule's component, so that module must
        // already be initialized.
        Tracking2Module.init(
            context,
            tracking2Adapter,
            monitoring,
            remoteConfigsRepository = RemoteConfigModule.getComponent().provideRemoteConfigsRepository()
        )
        // The third argument comes from the agof_id string resource.
        TrackingModule.init(context, trackingModulePlugin, context.getString(R.string.agof_id))
        UclModule.init(context, mailModuleQuotaProvider, crashHandler)
    }

    /**
     * The modules in this phase are given components exposed by modules from initBaseCoreModules,
     * so this method must run only after that one.
     */
    private fun initDependentCoreModules(dispatcherComponent: DispatcherComponent) {
        UserInfoModule.init(context, okHttpClient, dispatcherComponent)
        // Collaborators come from the already initialized account, authentication, remote config
        // and UCL components. mobileContextListener.get() resolves the Lazy at this point, whereas
        // the authentication module received the Lazy wrapper itself. Both the mail paid status
        // listener and the UCL premium result listener are registered to receive premium results.
        PremiumModule.init(
            dependencies = PremiumModule.Dependencies(
                ioScope = ioScope,
                dispatchers = dispatcherComponent,
                accountManager = AccountModule.accountInjectionComponent.provideAccountManager(),
                networkCommunicatorProvider = AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider(),
                statusCallback = advertisementStatusCallback,
                mobileContextListener = mobileContextListener.get(),
                remoteConfigsRepo = RemoteConfigModule.getComponent().provideRemoteConfigsRepository(),
                updateUserConfig = RemoteConfigModule.getComponent().provideUpdateUserConfig(),
                externalPremiumListeners = setOf(
                    mailSetPaidStatusListener,
                    UclModule.component.provideUclPremiumResultListener()
                ),
                provisionFeatureToggleAdapter = premiumFeatureToggleAdapter
            )
        )
        // Reuses the network communicator provider from the authentication component that the base
        // phase set up.
        Smadi2Module.init(
            context,
            smadi2Adapter,
            okHttpClient,
            AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider()
        )
        // Advertising dependencies come from the application component obtained through
        // ComponentProvider, not from this class's constructor, including the account manager and
        // remote configs repository passed below.
        val applicationComponent = ComponentProvider.getApplicationComponent()
        AdvertisingModule.init(
            AdvertisingModuleParameters(
                appContext = context,
                dispatcherComponent = dispatcherComponent,
                adDependencyProvider = applicationComponent.adDependencyProvider,
                adFreeStateProvider = applicationComponent.adFreeStateProvider,
                tracker = applicationComponent.tracker,
                adManagerBuilderExtension = applicationComponent.adManagerBuilderExtension,
                remoteConfigsRepository = applicationComponent.remoteConfigsRepository,
                accountManager = applicationComponent.accountManager,
                inboxAdRoomDatabase = applicationComponent.inboxAdDatabase,
                mailRepository = applicationComponent.mailRepository
            )
        )
    }
}
