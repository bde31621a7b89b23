/*
 * Runs as a suspend lambda that builds the account info for one tracking call from a nullable
 * AccountId. It matches the uuid against fixed marker strings and then calls the CommonTracker
 * with the result. Unlike the numeric-id variant, this call does not take the tracker's mutex.
 */
package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

//Resolves the tracking account from an AccountId, where the unified account maps to the last used account
//and a missing account uuid falls back to the default account.
internal class CommonTrackerSubmitPixelClosure3(
    private val trackerAccountId: AccountId?,
    private val tracker: CommonTracker,
    private val trackingSection: HostTrackerSection,
    private val label: String?,
    private val additionalTracking2Info: List<AdditionalTracking2Info>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val userInfo = when {
                // A null id skips every lookup and tracks with no account. Branch order matters
                // because both markers must be tested before the generic uuid lookup.
                trackerAccountId == null -> null
                trackerAccountId.uuid == "com.meltarix.portal.ui.database.MailProvider.unified_account" ->
                    tracker.moduleAdapter.getLastUsedAccountInfo()
                trackerAccountId.uuid != "missingAccountUuid" ->
                    tracker.moduleAdapter.getTrackingAccountInfo(trackerAccountId.uuid)
                // Reached only for the missing-account marker. The default account is used when at
                // least one account exists, otherwise null.
                tracker.moduleAdapter.getAppInfo().hasAtLeastOneAccount ->
                    tracker.moduleAdapter.getDefaultTrackingAccountInfo()
                else -> null
            }

            tracker.callTrackerInBackground(userInfo, trackingSection, label, additionalTracking2Info)
        } catch (e: Exception) {
            // Lookup or tracker failures are logged at debug level and not rethrown.
            Timber.d(e, "Can not call tracker.")
        }
    }
}
