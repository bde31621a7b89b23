package com.meltarix.portal.network

import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.mobilecontext.MobileContext
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.premium.advertisementstatus.withValue
import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStoreApi
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.util.TestGroupHelper
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Receives the per-account configuration pushed by the server and copies it into the account, the
 * pay-mail manager, the welcome tour store and the advertisement status flow.
 */
class MobileContextListener(
    private val preferences: Preferences,
    private val payMailManager: PayMailManager,
    private val oneInboxRepository: OneInboxRepository,
    private val welcomeTourDataStoreApiLazy: Lazy<WelcomeTourDataStoreApi>,
) : NetworkCommunicatorProvider.MobileContextListener {

    /**
     * Accounts absent from the map have no known status yet; consumers must not read a missing key
     * as false.
     */
    private val _advertisementStatusFlow = MutableStateFlow<Map<AccountId, Boolean>>(emptyMap())
    override val showAdsStatus: StateFlow<Map<AccountId, Boolean>> = _advertisementStatusFlow.asStateFlow()

    override fun hideAds(accountId: AccountId) {
        // update retries the lambda on concurrent modification, so the log line may print more
        // than once for one call.
        _advertisementStatusFlow.update { currentMap ->
            currentMap.withValue(accountId, false).also {
                Timber.tag("AdvertisementStatus").v("Override showAds: $it")
            }
        }
    }

    override fun onMobileContextReceived(accountId: AccountId, mobileContext: MobileContext) {
        // Throws if the account for this id is not in preferences; callers must only report
        // contexts for known accounts.
        val account = preferences.getAccount(accountId.uuid)!!

        /* Update pay-mail status for account */
        updatePayStatus(account, mobileContext)

        /* Update for advertisement status for account */
        updateAdvertisementStatus(accountId, mobileContext)

        /* Update public ip address for account */
        account.publicIPAddress = mobileContext.publicIPAddress
        // Also stored globally, so the last account to receive a context wins this shared value.
        preferences.preferences.edit {
            putString("publicIPAddress", mobileContext.publicIPAddress)
        }

        // Update onboarding flavour
        updateOnboardingFlavor(account, mobileContext)

        // Update Track and Trace config value
        updateTrackAndTraceEnabledFlag(account, mobileContext)

        // Update Ordercategory config value
        updateOrdersCategoryEnabledFlag(account, mobileContext)

        // Update Newsletter category config value
        updateNewsletterCategoryEnabledFlag(account, mobileContext)

        // Update Social Media category config value
        updateSocialMediaCategoryEnabledFlag(account, mobileContext)

        // Update OneInbox enabled flag in account
        updateOneInboxEnabledFlag(account)

        /* Save updated testgroups to Account with reset before. Test groups need to be placed here, to be available
        * when the account in databases are written by account.save. */
        updateTestgroupsAtomically(account, mobileContext)

        // Must come after every setter above, including the test groups, or those values are not
        // persisted.
        account.save(ComponentProvider.getApplicationComponent().preferences)

        // Cleared only after save, so this change is not written by the save call above.
        if (account.isFirstLogin) {
            account.isFirstLogin = false
        }

        Timber.d("publicIPAddress: Mobile context received, public IP Address = ${mobileContext.publicIPAddress}")
    }

    /* Sets the advertisement status of the account in [showAdsStatus] to the received value.
    *
    * In case the received value is null or not a strict boolean no update takes place. */
    private fun updateAdvertisementStatus(accountId: AccountId, pacExposer: PacExposer) {
        // A missing or non-boolean value such as "yes" or "TRUE " leaves the previous status
        // untouched rather than hiding ads.
        val status = pacExposer.showAdvertising() ?: return
        val flag = status.toBooleanStrictOrNull() ?: return
        _advertisementStatusFlow.update { currentMap ->
            currentMap.withValue(accountId, flag)
        }
    }

    /* Passes the received pay-mail status of the account to the [PayMailManager]. */
    private fun updatePayStatus(account: Account, pacExposer: PacExposer) {
        // 1 marks a pay-mail account, 2 a free one; the value 0 is never sent from here.
        val newStatus = if (pacExposer.isPayMail) 1
        else 2
        payMailManager.setPayMailStatus(newStatus, account)
    }

    /**
     * Saves the Track and Trace WebView config value for this account in the account object.
     *
     * @param account the account to save the value for.
     * @param pacExposer contains the received configuration the server sent down for this account.
     */
    private fun updateTrackAndTraceEnabledFlag(account: Account, pacExposer: PacExposer) {
        // parseBoolean yields false for null or anything but a case-insensitive "true", so a
        // missing value disables the feature.
        account.setIsTrackAndTraceActive(java.lang.Boolean.parseBoolean(pacExposer.trackAndTraceV3IsActive))
    }

    /**
     * Saves the Custom Category "Orders" config value for this account in the account object.
     *
     * @param account the account to save the value for.
     * @param pacExposer contains the received configuration the server sent down for this account.
     */
    private fun updateOrdersCategoryEnabledFlag(account: Account, pacExposer: PacExposer) {
        account.isOrdersCategoryActive = java.lang.Boolean.parseBoolean(pacExposer.ordersIsActive)
    }

    /**
     * Saves the Custom Category "Newsletters" config value for this account in the account object.
     *
     * @param account the account to save the value for.
     * @param pacExposer contains the received configuration the server sent down for this account.
     */
    private fun updateNewsletterCategoryEnabledFlag(account: Account, pacExposer: PacExposer) {
        account.isSmartInboxNewsletterActive = java.lang.Boolean.parseBoolean(pacExposer.newslettersIsActive)
    }

    /**
     * Saves the Custom Category "Social Media" config value for this account in the account object.
     * @param account the account to save the value for.
     * @param pacExposer contains the received configuration the server sent down for this account.
     */
    private fun updateSocialMediaCategoryEnabledFlag(account: Account, pacExposer: PacExposer) {
        account.isSocialMediaCategoryActive = java.lang.Boolean.parseBoolean(pacExposer.socialMediaIsActive)
    }

    /**
     * Checks if OneInbox is available for this account and sets the corresponding value on the account object
     *
     * @param account the account to save the value for.
     */
    private fun updateOneInboxEnabledFlag(account: Account) {
        val accountId = account.uuid
        // Availability is recomputed on every context, so a permission removed on the server turns
        // the flag off.
        account.isOneInboxActive = oneInboxRepository.isOneInboxAvailableByPermission(accountId)

        // Remember that OneInbox was used when the feature is enabled for this account
        val settings = oneInboxRepository.userIdOneInboxStateMapFlow.value[account.id]
        // The used marker is only set here, never cleared, so turning the feature off later keeps
        // it.
        if (settings != null && settings.isOneInboxFeatureEnabled) {
            account.setHasUsedOneInbox()
        }
        oneInboxRepository.updateState(account.id)
    }

    /**
     * Saves the received onboarding flavor for this account in the welcome tour data store
     *
     * @param account the account to save the value for.
     */
    private fun updateOnboardingFlavor(account: Account, pacExposer: PacExposer) {
        pacExposer.onboardingFlavor?.let {
            // Blocks the calling thread until the flavour is stored; a null flavour leaves the
            // stored one as is.
            runBlocking { welcomeTourDataStoreApiLazy.get().saveFlavour(account.uuid, it) }
        }
    }

    private fun updateTestgroupsAtomically(account: Account, pacExposer: PacExposer) {
        // The previous groups are replaced, not merged, so only the social media test group
        // remains after each context.
        val newTestGroups = HashSet(listOf(pacExposer.socialMediaTestgroup))
        account.setTestgroups(with(TestGroupHelper) { newTestGroups.filterIncorrectGroupNames() })
    }

    // helper public function
    @VisibleForTesting
    fun hasTestGroupChanged(previousTestGroups: String?, currentTestGroups: String?): Boolean {
        // Null and an empty string count as equal, so going from null to "" is not a change.
        return previousTestGroups.orEmpty() != currentTestGroups.orEmpty()
    }
}
