/*
 * Asks the Play update manager, on the background dispatcher, whether an update must be installed,
 * and returns the answer as a sealed result instead of throwing. checkForceUpdateAvailability
 * awaits the update info. It counts an available immediate update, or a developer-triggered update
 * already in progress, as required. It then sorts the reported staleness days into a Staleness
 * bucket. trackResult receives the result code of an update flow once it returns.
 */
package com.meltarix.portal.android.mail.commons.appupdate

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.meltarix.portal.android.mail.tracking.Tracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class AppUpdateRepository(
    private val appUpdateManager: AppUpdateManager,
    private val bgDispatcher: CoroutineDispatcher,
    private val tracker: Tracker,
) {
    /**
     * Buckets for how long the installed version has been out of date, where pixelLabel holds each
     * bucket's day range as text.
     */
    enum class Staleness(val pixelLabel: String) {
        LOW("0-6d"),
        MEDIUM("7-30d"),
        HIGH("31d+"),
    }

    /**
     * A null day count falls into LOW, and the thresholds are tested from highest down, so 31 or
     * more gives HIGH, 10 gives MEDIUM and 6 gives LOW.
     */
    private fun getStaleness(clientVersionStalenessDays: Int?): Staleness = when {
        clientVersionStalenessDays == null -> Staleness.LOW
        clientVersionStalenessDays >= STALENESS_OLD_DAYS -> Staleness.HIGH
        clientVersionStalenessDays >= STALENESS_MEDIUM_DAYS -> Staleness.MEDIUM
        else -> Staleness.LOW
    }

    /**
     * Both conditions must hold: Play reports an update as available and allows the immediate flow
     * for it.
     */
    private fun isImmediateAppUpdate(appUpdateInfo: AppUpdateInfo): Boolean =
        appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

    /**
     * Checks for app update availability from Play Store.
     *
     * @return The [UpdateCheckResult] after checking Play API for app update status.
     */
    suspend fun checkForceUpdateAvailability(): UpdateCheckResult = withContext(bgDispatcher) {
        try {
            val appUpdateInfo = appUpdateManager.appUpdateInfo.await()

            // An update the developer already started is also reported as required, so an
            // interrupted immediate update is surfaced again.
            val updateRequired = isImmediateAppUpdate(appUpdateInfo) ||
                appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS

            if (updateRequired) {
                val staleness = getStaleness(appUpdateInfo.clientVersionStalenessDays())
                UpdateCheckResult.UpdateRequired(appUpdateInfo, staleness)
            } else {
                UpdateCheckResult.NoUpdateNeeded
            }
        } catch (ex: Exception) {
            Timber.e(ex, "Error while checking app update")
            UpdateCheckResult.CheckFailed(ex)
        }
    }

    /**
     * Only RESULT_OK produces a log line here, and other result codes pass through with no effect.
     */
    fun trackResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            Timber.d("Application Update: RESULT_OK")
        }
    }

    sealed class UpdateCheckResult {
        data class UpdateRequired(val appUpdateInfo: AppUpdateInfo, val staleness: Staleness) :
            UpdateCheckResult()

        data object NoUpdateNeeded : UpdateCheckResult()
        data class CheckFailed(val exception: Exception) : UpdateCheckResult()
    }

    companion object {
        private const val STALENESS_OLD_DAYS = 31
        private const val STALENESS_MEDIUM_DAYS = 7
    }
}
