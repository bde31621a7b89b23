/*
 * Runs Google Play's immediate in-app update flow for an activity. It asks the AppUpdateManager
 * for update info and, when an immediate update is allowed or an app-started update is in
 * progress, records a tracking event labelled by staleness and opens the Play update screen with
 * APP_UPDATE_REQUEST_CODE. The activity must pass that request's result code to
 * handleAppUpdateResult, which finishes the activity on cancel and checks again on failure.
 */
package com.meltarix.portal.android.mail.login.application

import android.app.Activity
import android.content.IntentSender
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class ForceAppUpdateHelper(private val appUpdateManager: AppUpdateManager,
                                    private val bgDispatcher: CoroutineDispatcher,
                                    private val tracker: Tracker) {

    fun checkForceUpdateAvailability(activity: AppCompatActivity): Job {
        return activity.lifecycleScope.launch {
            withContext(bgDispatcher) {
                Timber.d("checkForceUpdateAvailability")
                val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                // The Task finishes asynchronously, so the returned Job completes once this
                // listener is registered, before any update info arrives; only a successful lookup
                // leads on to the flow.
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    handleSuccessfulAppUpdateInfo(appUpdateInfo, activity)
                }
            }
        }
    }

    private fun handleSuccessfulAppUpdateInfo(appUpdateInfo: AppUpdateInfo, activity: AppCompatActivity) {
        // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS covers an immediate update that was already
        // started, so the flow is shown again rather than left running unseen.
        if (isImmediateAppUpdate(appUpdateInfo) ||
                appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // The label comes from the staleness bucket, e.g. 12 stale days gives
            // "uivariant=7-30d" and no known staleness gives "uivariant=0-6d".
            tracker.callAccountIndependentTracker(IMMEDIATE_UPDATE_SHOWN_TO_USER,
                    String.format("uivariant=%s", getStaleness(appUpdateInfo.clientVersionStalenessDays()).pixelLabel))
            try {
                appUpdateManager.startUpdateFlowForResult(
                    // The update info returned by 'getAppUpdateInfo()'
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    // The current activity making the update request
                    activity,
                    // Include a request code to later monitor this update request
                    APP_UPDATE_REQUEST_CODE
                )
            } catch (e: IntentSender.SendIntentException) {
                Timber.e(e, "Error while checking app update")
            }
        }
    }

    private fun isImmediateAppUpdate(appUpdateInfo: AppUpdateInfo) =
            appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

    fun handleAppUpdateResult(resultCode: Int, activity: AppCompatActivity) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                Timber.d("Application Update: RESULT_OK")
            }
            Activity.RESULT_CANCELED -> {
                // App Update flow was cancelled
                tracker.callAccountIndependentTracker(IMMEDIATE_UPDATE_CANCELLED_BY_USER)
                // Closing the activity on cancel stops the user from carrying on past the update
                // prompt.
                activity.finish()
            }
            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                tracker.callAccountIndependentTracker(IMMEDIATE_UPDATE_CARRIED_OUT,
                        "errtype=RESULT_IN_APP_UPDATE_FAILED")
                // App Update flow failed, update again
                checkForceUpdateAvailability(activity)
            }
            else -> {
                // Any other code is only tracked, e.g. 3 is sent as
                // "errtype=UNKNOWN_RESULT_CODE_3".
                tracker.callAccountIndependentTracker(IMMEDIATE_UPDATE_CARRIED_OUT, "errtype=UNKNOWN_RESULT_CODE_$resultCode")
            }
        }
    }

    /**
     * The HIGH and MEDIUM ranges share 31, and the first match wins. So 31 or more gives HIGH, 7
     * to 30 gives MEDIUM, and 0 to 6, negatives and null give LOW.
     */
    private fun getStaleness(clientVersionStalenessDays: Int?): Staleness {
        return when (clientVersionStalenessDays) {
            null -> Staleness.LOW
            in STALENESS_OLD_DAYS..Int.MAX_VALUE -> Staleness.HIGH
            in STALENESS_MEDIUM_DAYS..STALENESS_OLD_DAYS -> Staleness.MEDIUM
            else -> Staleness.LOW
        }
    }

    enum class Staleness(val pixelLabel: String) {
        LOW("0-6d"), MEDIUM("7-30d"), HIGH("31d+")
    }

    companion object {

        val IMMEDIATE_UPDATE_SHOWN_TO_USER = TrackerSection("pi.inappupdate.immediate")
        val IMMEDIATE_UPDATE_CANCELLED_BY_USER = TrackerSection("click.inappupdate.immediate.cancel")
        val IMMEDIATE_UPDATE_CARRIED_OUT = TrackerSection("event.inappupdate.result")

        private const val STALENESS_OLD_DAYS = 31
        private const val STALENESS_MEDIUM_DAYS = 7
        /**
         * The hosting activity must compare its result request code with this value before routing
         * the result to handleAppUpdateResult.
         */
        const val APP_UPDATE_REQUEST_CODE = 5678
    }
}
