/*
 * Decides from the stored last-shown time and the app installation time whether the FedCM page may
 * be shown, and records each showing. A first showing needs the app installed for at least the
 * threshold in whole days. Any later showing needs at least 173 whole days since the last one.
 */
package com.meltarix.portal.android.mail.login.fedcm.domain

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.login.fedcm.data.AppInstallationTime
import com.meltarix.portal.android.mail.login.fedcm.data.FedCMDataStore
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class FedCMDisplayLogic(
    private val appInstallationTime: AppInstallationTime,
    private val fedCMDataStore: FedCMDataStore,
    private val timeRetriever: TimeRetriever,
) {

    suspend fun shouldShow(): Boolean {
        val lastTimeShown = fedCMDataStore.getFedCMLastShownTime()
        // A stored time of 0 counts as never shown, so lastShownCondition is false and only the
        // installation rule applies.
        val neverShown = lastTimeShown == 0L
        val timeSinceLastShown = timeRetriever.getCurrentTimeMillis() - lastTimeShown
        val lastShownCondition = !neverShown &&
            timeSinceLastShown.toDuration(DurationUnit.MILLISECONDS).inWholeDays >= ALMOST_SIX_MONTHS_DAYS

        val appInstallationDays = (timeRetriever.getCurrentTimeMillis() - appInstallationTime.getValue())
            .toDuration(DurationUnit.MILLISECONDS).inWholeDays
        val postInstallationThreshold =
            fedCMDataStore.getFedCMPostInstallationThreshold() ?: DEFAULT_POST_INSTALLATION_THRESHOLD
        // For example, with the app installed 4 days ago, a threshold of 3 and no earlier showing,
        // 4 >= 3 gives true; once the page has been shown, only the 173-day rule can return true.
        val postInstallationCondition =
            appInstallationDays >= postInstallationThreshold && neverShown
        return postInstallationCondition || lastShownCondition
    }

    suspend fun setFedCMShown() {
        fedCMDataStore.setFedCmDisplayTime(timeRetriever.getCurrentTimeMillis())
    }

    companion object {
        const val ALMOST_SIX_MONTHS_DAYS = 173
        const val DEFAULT_POST_INSTALLATION_THRESHOLD = 3
    }
}
