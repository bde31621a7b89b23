/*
 * Builds the account settings view model for the ViewModelProvider. The collaborators are supplied
 * once at construction and handed unchanged to each new AccountSettingsViewModel, together with
 * Dispatchers.IO as its background dispatcher. Because the factory keeps no state of its own,
 * every create call yields a fresh instance that shares these same collaborators. Requests for any
 * class that AccountSettingsViewModel cannot be assigned to fail with IllegalStateException.
 */
package com.meltarix.portal.ui.preferences.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.account.deletion.AccountDeletionOttJumpResultProvider
import com.meltarix.portal.account.permission.AccountPermissionOttJumpResultProvider
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.cleaning.AccountRemover
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.iap.IapWrapper
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.oneinbox.OneInboxSupportProvider
import com.meltarix.portal.trackingcrashes.CrashManager
import kotlinx.coroutines.Dispatchers

/**
 * Every constructor argument is only forwarded to the view model. Adding a dependency to
 * AccountSettingsViewModel therefore means adding it both here and in create.
 */
class AccountSettingsViewModelFactory(
    private val accountRemover: AccountRemover,
    private val tracker: Tracker,
    private val payMailManager: PayMailManager,
    private val iapWrapper: IapWrapper,
    private val entryPointManager: EntryPointManager,
    private val featureManager: FeatureManager,
    private val identityRepo: IdentityRepo,
    private val crashManager: CrashManager,
    private val accountDeletionOttJumpResultProvider: AccountDeletionOttJumpResultProvider,
    private val accountPermissionOttJumpResultProvider: AccountPermissionOttJumpResultProvider,
    private val alertCenterRepository: AlertCenterRepository,
    private val mailCategoryNotificationConfig: MailCategoryNotificationConfig,
    private val anaGeneralResolver: AnaGeneralResolver,
    private val iapEntryPointDataCreator: IAPEntryPointDataCreator,
    private val oneInboxSupportProvider: OneInboxSupportProvider,
    private val upsellFeature: UpsellFeature,
    private val remoteConfigsRepository: RemoteConfigsRepository,
) : ViewModelProvider.Factory {
    /**
     * The cast to T cannot be checked at runtime because generics are erased. The isAssignableFrom
     * guard below is what ties T to AccountSettingsViewModel.
     */
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when {
            // The match holds for AccountSettingsViewModel and for any of its supertypes. For
            // example, a request for ViewModel::class.java also receives an
            // AccountSettingsViewModel. The dispatcher is fixed to Dispatchers.IO here and is not
            // a factory parameter.
            modelClass.isAssignableFrom(AccountSettingsViewModel::class.java) -> AccountSettingsViewModel(
                backgroundDispatcher = Dispatchers.IO,
                accountRemover = accountRemover,
                tracker = tracker,
                payMailManager = payMailManager,
                iapWrapper = iapWrapper,
                entryPointManager = entryPointManager,
                featureManager = featureManager,
                identityRepo = identityRepo,
                crashManager = crashManager,
                accountDeletionOttJumpResultProvider = accountDeletionOttJumpResultProvider,
                accountPermissionOttJumpResultProvider = accountPermissionOttJumpResultProvider,
                alertCenterRepository = alertCenterRepository,
                mailCategoryNotificationConfig = mailCategoryNotificationConfig,
                anaGeneralResolver = anaGeneralResolver,
                iapEntryPointDataCreator = iapEntryPointDataCreator,
                oneInboxSupportProvider = oneInboxSupportProvider,
                upsellFeature = upsellFeature,
                remoteConfigsRepository = remoteConfigsRepository,
            ) as T
            else -> error("Only AccountSettingsViewModel can be created by this factory")
        }
}
