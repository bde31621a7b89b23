/*
 * Builds HostActivityViewModel for ViewModelProvider from injected dependencies plus a few values
 * made on each create call. The background dispatcher is Dispatchers.IO. Preferences are resolved
 * from the dagger Lazy only when the model is built, and FedCMRepository comes from LoginModule's
 * login component. The SavedStateHandle is made from the CreationExtras. The result is cast to T
 * without checking modelClass.
 */
package com.meltarix.portal.ui.hostactivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.meltarix.portal.account.EueLegacyAccountCleanupUseCase
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.outboxsync.event.MailSendingEventDispatcher
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.securityverification.unverifiedlogin.GetObligationFromAllSourcesUseCase
import com.meltarix.portal.cloud.CloudPlugin
import com.meltarix.portal.consents.ConsentStorage
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.modules.AttentionMessageSharedPreferences
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.ui.mailqoutaupsell.MailQuotaHelper
import com.meltarix.portal.ui.mobilebundle.HasMobileBundleCapabilityUseCase
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import com.meltarix.portal.ui.splash.SplashScreenRepository
import dagger.Lazy
import kotlinx.coroutines.Dispatchers

/**
 * Wrapping Preferences in Lazy defers building it until create runs.
 */
class HostActivityViewModelFactory internal constructor(
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    private val attentionMessageSharedPreferences: AttentionMessageSharedPreferences,
    private val featureManager: FeatureManager,
    private val mailSendingEventDispatcher: MailSendingEventDispatcher,
    private val mailQuotaHelper: MailQuotaHelper,
    private val preferences: Lazy<Preferences>,
    private val getObligationFromAllSourcesUseCase: GetObligationFromAllSourcesUseCase,
    private val crashManager: CrashManager,
    private val alertCenterRepository: AlertCenterRepository,
    private val consentStorage: ConsentStorage,
    private val anaGeneralResolver: AnaGeneralResolver,
    private val eueLegacyAccountCleanupUseCase: EueLegacyAccountCleanupUseCase,
    private val hasMobileBundleCapabilityUseCase: HasMobileBundleCapabilityUseCase,
    private val cloudPlugin: CloudPlugin,
    private val splashScreenRepository: SplashScreenRepository,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val navigationDrawerManager: NavigationDrawerManager,
) : ViewModelProvider.Factory {
    /**
     * createSavedStateHandle needs extras that carry a SavedStateRegistryOwner and a
     * ViewModelStoreOwner, which a normal activity or fragment provider supplies.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // This dispatcher is what the model uses for the smart inbox, unverified login and alert
        // center work.
        val retrieveAccountsDispatcher = Dispatchers.IO
        val preferences = preferences.get()
        // intentResolutionFactory is not passed, so the model's default factory built from
        // anaGeneralResolver is used.
        return HostActivityViewModel(
            smartInboxPermissionStore = smartInboxPermissionStore,
            attentionMessageSharedPreferences = attentionMessageSharedPreferences,
            featureManager = featureManager,
            backgroundDispatcher = retrieveAccountsDispatcher,
            mailSendingEventDispatcher = mailSendingEventDispatcher,
            mailQuotaHelper = mailQuotaHelper,
            preferences = preferences,
            getObligationFromAllSourcesUseCase = getObligationFromAllSourcesUseCase,
            crashManager = crashManager,
            alertCenterRepository = alertCenterRepository,
            fedCMRepository = LoginModule.getLoginComponent().fedCMRepository(),
            consentStorage = consentStorage,
            savedStateHandle = extras.createSavedStateHandle(),
            anaGeneralResolver = anaGeneralResolver,
            eueLegacyAccountCleanupUseCase = eueLegacyAccountCleanupUseCase,
            hasMobileBundleCapabilityUseCase = hasMobileBundleCapabilityUseCase,
            cloudPlugin = cloudPlugin,
            splashScreenRepository = splashScreenRepository,
            remoteConfigsRepository = remoteConfigsRepository,
            navigationDrawerManager = navigationDrawerManager
        ) as T
    }
}
