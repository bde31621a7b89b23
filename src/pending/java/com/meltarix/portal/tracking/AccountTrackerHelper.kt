/*
 * Builds an account-stats tracking query from an optional campaign and an optional newly added
 * account, then sends it through Tracker on an executor.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import java.util.concurrent.ExecutorService
import javax.inject.Inject
import javax.inject.Named

private const val ACCOUNT_ADDED = "accountadded"

class AccountTrackerHelper @Inject constructor(
    private val preferences: Preferences,
    private val tracker: Tracker,
    @Named("single-threaded-executor-service") private val executor: ExecutorService
) {

    /**
     * Call tracker with new account added, the account count along with store type imap or rest.
     */
    @JvmOverloads
    fun submitAccountStatsPixel(trackerSection: TrackerSection, campaign: String?,  newAccount: Account? = null) {
        // The query is built inside the task, so the account list is read on the executor thread,
        // not the caller's.
        executor.submit(Runnable {
            var trackingCall = ""

            if (!campaign.isNullOrBlank()) {
                trackingCall += "campaign=$campaign"
            }

            if (newAccount != null) {
                // The separator is added only when a store-specific part will follow, so the query
                // never ends with a dangling &.
                if (trackingCall.isNotEmpty() && (newAccount.isUsingRestStore || newAccount.isUsingImapStore()))
                    trackingCall += "&"

                // The count covers all stored accounts of the same store type. For example,
                // campaign "spring" plus a REST account, with two REST accounts stored, gives
                // "campaign=spring&accountadded=r2".
                trackingCall += if (newAccount.isUsingRestStore) {
                    val restAccountList = preferences.getAccounts().filter { account -> account.isUsingRestStore }
                    "$ACCOUNT_ADDED=r${restAccountList.size}"
                } else if (newAccount.isUsingImapStore()) {
                    val imapAccountList = preferences.getAccounts().filter{ account -> account.isUsingImapStore }
                    "$ACCOUNT_ADDED=i${imapAccountList.size}"
                } else {
                    ""
                }
            }

            //If account is POP3 then pixel will be sent with campaign tracking only otherwise with both.
            if(trackingCall.isNotBlank())
                // The cast throws for a section that is not a HostTrackerSection, and because the
                // Future from submit is discarded, the caller never sees that exception.
                tracker.callTracker(
                    trackerSection as HostTrackerSection,
                    trackingCall
                )
            else
                tracker.callTracker(
                    trackerSection as HostTrackerSection
                )
        })
    }

}
