/*
 * Builds the settings view model for one account, identified by the uuid passed in. The init block
 * fills every injected collaborator from the application component. The account is then read
 * lazily from preferences and turned into an id, a brand and a country code. All of this is handed
 * to the view model together with the IO dispatcher.
 */
package com.meltarix.portal.ui.smartinbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.ads.ApplicationHelper
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.helper.NetworkWatcherWrapper
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.oneinbox.OneInboxSupportProvider

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

class SmartInboxSettingsViewModelFactory(private val accountUuid: String) : ViewModelProvider.Factory {
    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var smartInboxPermissionStore: SmartInboxPermissionStore

    @Inject
    lateinit var mailCommunicatorProvider: MailCommunicatorProvider

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var applicationHelper: ApplicationHelper

    @Inject
    lateinit var timeRetriever: TimeRetriever

    @Inject
    lateinit var networkWatcherWrapper: NetworkWatcherWrapper

    @Inject
    lateinit var navigationDrawerManager: NavigationDrawerManager

    @Inject
    lateinit var oneInboxRepository: OneInboxRepository

    @Inject
    lateinit var oneInboxSupportProvider: OneInboxSupportProvider

    /**
     * Resolved once, on the first read of brand, countryIso or accountId inside create, after init
     * has injected preferences. It is null when no stored account matches the uuid.
     */
    private val account: Account? by lazy {
        preferences.getAccount(accountUuid)
    }

    // Falls back to brand 4 when the account cannot be found
    private val brand: Int by lazy {
        account?.brand ?: 4
    }

    private val countryIso: String by lazy {
        // A missing account falls back to the country code "de".
        account?.countryCodeIso ?: "de"
    }

    private val accountId: Long by lazy {
        // For an unknown uuid the view model receives accountId -1, brand 4 and country "de".
        account?.id ?: -1L
    }

    init {
        // Injection has to run here, because create reads the lateinit fields and the lazy values
        // depend on preferences being set.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches when a supertype such as ViewModel is requested.
        if (modelClass.isAssignableFrom(SmartInboxSettingsViewModel::class.java)) {
            return SmartInboxSettingsViewModel(
                    accountUuid,
                    accountId,
                    brand,
                smartInboxPermissionStore,
                networkWatcherWrapper,

                    countryIso,
                    preferences,
                    mailCommunicatorProvider,
                    Dispatchers.IO,
                    oneInboxSupportProvider,
                navigationDrawerManager,
                oneInboxRepository,
                applicationHelper
            ) as T
        }

        // Any other requested class is rejected rather than returning null.
        throw IllegalArgumentException("Only SmartInboxSettingsViewModel can be created by this factory")
    }
}
