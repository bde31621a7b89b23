/*
 * Runs as a suspend lambda on a given coroutine scope. It first picks the account info for one
 * tracking call from a numeric account id, then passes it to the CommonTracker along with the
 * section, label and extra info. The tracker call runs under the tracker's mutex, so it is
 * serialized with other holders of that lock.
 */
package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.types.AccountTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

//Resolves the tracking account from a numeric account id (the unified account id stands for the
//last used account) and calls the tracker while holding the tracker's mutex.
internal class CommonTrackerSubmitPixelClosure2(
    private val currentAccountId: Long,
    private val tracker: CommonTracker,
    private val trackingSection: HostTrackerSection,
    private val label: String?,
    private val additionalTracking2Info: List<AdditionalTracking2Info>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Ids above zero are looked up directly and take precedence over the unified check.
            // Other ids fall through to the default account.
            val userInfo = when {
                currentAccountId > 0 -> tracker.moduleAdapter.getTrackingAccountInfo(currentAccountId)
                currentAccountId == AccountTypes.UNIFIED_ACCOUNT_ID ->
                    tracker.moduleAdapter.getLastUsedAccountInfo()
                else -> {
                    // With no account at all, userInfo stays null and the tracker is still called.
                    if (tracker.moduleAdapter.getAppInfo().hasAtLeastOneAccount) {
                        tracker.moduleAdapter.getDefaultTrackingAccountInfo()
                    } else {
                        null
                    }
                }
            }

            // withLock suspends until the mutex is free and releases it even if the call throws.
            tracker.mutex.withLock {
                tracker.callTrackerInBackground(userInfo, trackingSection, label, additionalTracking2Info)
            }
        } catch (e: Exception) {
            // Failures from the lookups or the tracker are only logged, so they never reach the
            // caller.
            Timber.d(e, "Can not call tracker.")
        }
    }
}
