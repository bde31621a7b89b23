/*
 * Builds OnboardingViewModel instances for one account UUID and an optional campaign. The
 * constructor has the application component fill the @Inject fields. create passes those fields
 * on, together with brand, country and id values read lazily from the account stored in
 * Preferences. Any other requested class is rejected with IllegalArgumentException.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.helper.NetworkWatcherWrapper
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.oneinbox.OneInboxSupportProvider
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingFlowRepository
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingScreenRepository
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

/**
 * Factory to create OnboardingViewModel with dependencies injected.
 */
@Suppress("UNCHECKED_CAST")
class OnboardingViewModelFactory(
    private val accountUuid: String,
    private val campaign: String?,
) : ViewModelProvider.Factory {

    /**
     * Injection runs in init, so the lateinit fields, including the preferences used by the lazy
     * account lookup, are set before create can read them.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * The lookup runs at most once, on first use inside create. It is null when no account matches
     * the UUID, and the values below then fall back to defaults.
     */
    private val account: Account? by lazy {
        preferences.getAccount(accountUuid)
    }
    /**
     * With a null account, these give brand 4, country "de" and id -1L.
     */
    private val brand: Int by lazy {
        account?.brand ?: 4
    }
    private val countryIso: String by lazy {
        account?.countryCodeIso ?: "de"
    }
    private val accountId: Long by lazy {
        account?.id ?: -1L
    }

    @Inject
    lateinit var smartInboxPermissionStore: SmartInboxPermissionStore

    @Inject
    lateinit var networkWatcherWrapper: NetworkWatcherWrapper

    @Inject
    lateinit var mailCommunicatorProvider: MailCommunicatorProvider

    @Inject
    lateinit var onboardingWizardConfigSharedPrefWrapper: OnboardingWizardConfigSharedPrefWrapper

    @Inject
    lateinit var onboardingScreenRepository: OnboardingScreenRepository

    @Inject
    lateinit var onboardingFlowRepository: OnboardingFlowRepository

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var navigationDrawerManager: NavigationDrawerManager

    @Inject
    lateinit var oneInboxSupportProvider: OneInboxSupportProvider

    @Inject
    lateinit var featureManager: FeatureManager

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts OnboardingViewModel or any of its supertypes, so the unchecked
        // cast to T holds.
        return if (modelClass.isAssignableFrom(OnboardingViewModel::class.java)) {
            // Dispatchers.IO is handed in as a constructor argument, so this factory decides the
            // view model's background dispatcher.
            OnboardingViewModel(
                accountUuid,
                accountId,
                smartInboxPermissionStore,
                networkWatcherWrapper,
                brand,
                countryIso,
                mailCommunicatorProvider,
                campaign,
                onboardingWizardConfigSharedPrefWrapper,
                onboardingScreenRepository,
                onboardingFlowRepository,
                Dispatchers.IO,
                preferences,
                navigationDrawerManager,
                oneInboxSupportProvider,
            ) as T
        } else {
            throw IllegalArgumentException("Only OnboardingViewModel can be created by this factory")
        }
    }
}
