/*
 * Decides whether to open the FedCM page and for which account, and records each showing.
 * getFedCMPageUrl first checks FedCMDisplayLogic, then that accounts exist, then the current
 * account and its feature toggle. Only after these checks does it ask FedCMSharedLoginJump for an
 * authenticated URL. After a Show result, calling setFedCMShown stores the time that shouldShow
 * reads and sends a tracking event.
 */
package com.meltarix.portal.android.mail.login.fedcm.domain

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.account.manager.getCurrentAccount
import com.meltarix.portal.android.mail.login.fedcm.data.FedCMSharedLoginJump
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.WebAppEvent
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.TechnicalEventInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import kotlin.jvm.JvmInline

class FedCMRepository(
    private val fedCMSharedLoginJump: FedCMSharedLoginJump,
    private val fedCMDisplayLogic: FedCMDisplayLogic,
    private val accountManager: AccountManager,
    private val fedCMFeatureToggle: FedCMFeatureToggle,
    private val tracker: Tracker,
) {
    /**
     * DoNotShow means a rule skipped the page. Failure carries the error from a missing current
     * account or from building the URL. Show carries the URL and the account it was built for.
     */
    sealed interface Result {
        object DoNotShow : Result

        @JvmInline
        value class Failure(val throwable: Throwable) : Result

        data class Show(val url: String, val accountId: AccountId) : Result
    }

    suspend fun getFedCMPageUrl(): Result {
        if (!fedCMDisplayLogic.shouldShow()) {
            return Result.DoNotShow
        }
        val accountsSize = accountManager.accounts.size
        val hasAccounts = accountsSize > 0
        if (!hasAccounts) {
            return Result.DoNotShow
        }
        val account = accountManager.getCurrentAccount()
        val isCurrentAccountAvailable = account != null
        // When accounts exist but none is current, the method reports a Failure rather than
        // DoNotShow.
        if (!isCurrentAccountAvailable) {
            return Result.Failure(AccountUnavailableException())
        }
        if (!fedCMFeatureToggle.isEnabled(account.accountId)) return Result.DoNotShow
        val urlResult = fedCMSharedLoginJump.getAuthenticatedJumpUrlSafely(account)
        return urlResult.fold(
            onSuccess = { url -> Result.Show(url = url, accountId = account.accountId) },
            onFailure = { Result.Failure(it) },
        )
    }

    /**
     * The display time is stored before tracking, so if the tracker call throws, later shouldShow
     * calls still wait for the 173-day rule.
     */
    suspend fun setFedCMShown(accountId: AccountId) {
        fedCMDisplayLogic.setFedCMShown()

        tracker.callTracker(
            accountId,
            TrackerSection(tracking2Event = WebAppEvent.FedCmShowed.toTechnicalEvent()),
            listOf<AdditionalTracking2Info>(
                UserInteractionInfo(
                    componentPath = "app-triggers-launch-chrometab_fedcm",
                ),
                TechnicalEventInfo(
                    name = "launch-chrometab-fedcm",
                    requestor = "androidapp",
                ),
            ),
        )
    }
}
