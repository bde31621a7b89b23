/*
 * Checks Google Play for an immediate in-app update and, when one is available or already in
 * progress, sends a tracking pixel tagged with how stale the installed version is, then starts the
 * blocking Play update flow. checkForceUpdateAvailability fetches the update info off the main
 * thread and passes it to handleSuccessfulAppUpdateInfo. The hosting activity is expected to pass
 * its result code for APP_UPDATE_REQUEST_CODE to handleAppUpdateResult. That method closes the
 * activity on cancel and repeats the check after a failed update.
 */
package com.meltarix.portal.android.mail.login.update

import android.app.Activity
import android.content.IntentSender
import androidx.annotation.VisibleForTesting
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

class ForceAppUpdateHelper(
    @VisibleForTesting internal val appUpdateManager: AppUpdateManager,
    private val bgDispatcher: CoroutineDispatcher,
    private val tracker: Tracker,
) {

    /**
     * Buckets for the days since Play first offered an update; pixelLabel is sent as the uivariant
     * value of the shown pixel.
     */
    enum class Staleness(val pixelLabel: String) {
        LOW("0-6d"),
        MEDIUM("7-30d"),
        HIGH("31d+"),
    }

    /**
     * Thresholds are tested highest first, so reordering the branches would misclassify. For
     * example, null gives LOW, 6 gives LOW, 7 and 30 give MEDIUM, and 31 gives HIGH.
     */
    private fun getStaleness(clientVersionStalenessDays: Int?): Staleness = when {
        clientVersionStalenessDays == null -> {
            Staleness.LOW
        }
        clientVersionStalenessDays >= STALENESS_OLD_DAYS -> {
            Staleness.HIGH
        }
        clientVersionStalenessDays >= STALENESS_MEDIUM_DAYS -> {
            Staleness.MEDIUM
        }
        else -> {
            Staleness.LOW
        }
    }

    /**
     * The job is bound to the activity's lifecycle scope. It completes once the success listener
     * is registered, not when the update info arrives.
     */
    fun checkForceUpdateAvailability(activity: AppCompatActivity): Job = activity
        .lifecycleScope
        .launch {
            withContext(bgDispatcher) {
                Timber.d("checkForceUpdateAvailability")
                appUpdateManager
                    .appUpdateInfo
                    .addOnSuccessListener { appUpdateInfo ->
                        handleSuccessfulAppUpdateInfo(
                            appUpdateInfo,
                            activity,
                        )
                    }
            }
        }

    @VisibleForTesting
    internal fun handleSuccessfulAppUpdateInfo(
        appUpdateInfo: AppUpdateInfo,
        activity: AppCompatActivity,
    ) {
        // Also resume an immediate update that is already in progress
        if (
            isImmediateAppUpdate(appUpdateInfo) ||
            appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) {
            // The pixel is sent before the flow starts, so it is counted even if starting the flow
            // throws.
            tracker.callAccountIndependentTracker(
                IMMEDIATE_UPDATE_SHOWN_TO_USER,
                String.format(
                    "uivariant=%s",
                    getStaleness(appUpdateInfo.clientVersionStalenessDays()).pixelLabel
                )
            )

            try {
                // The user's response arrives later in the activity's result callback under
                // APP_UPDATE_REQUEST_CODE.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    APP_UPDATE_REQUEST_CODE,
                )
            } catch (exception: IntentSender.SendIntentException) {
                Timber.e(exception, "Error while checking app update")
            }
        }
    }

    /**
     * A newly available update counts only if Play also allows the immediate type for it.
     */
    private fun isImmediateAppUpdate(appUpdateInfo: AppUpdateInfo) = appUpdateInfo.updateAvailability() ==
        UpdateAvailability.UPDATE_AVAILABLE &&
        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

    /**
     * The result code comes from the update flow started with APP_UPDATE_REQUEST_CODE.
     */
    fun handleAppUpdateResult(resultCode: Int, activity: AppCompatActivity) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                Timber.d("Application Update: RESULT_OK")
            }
            Activity.RESULT_CANCELED -> {
                tracker.callAccountIndependentTracker(IMMEDIATE_UPDATE_CANCELLED_BY_USER)
                // Closing the activity keeps the user from continuing without the forced update.
                activity.finish()
            }
            // The failure is tracked, then a fresh check runs, which reopens the flow if the
            // update is still offered.
            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                tracker.callAccountIndependentTracker(
                    IMMEDIATE_UPDATE_CARRIED_OUT,
                    "errtype=RESULT_IN_APP_UPDATE_FAILED"
                )
                // Try to start over once you get this error.
                checkForceUpdateAvailability(activity)
            }
            else -> {
                // Other codes are only tracked, with the raw code in the error type, and the
                // activity stays open.
                tracker.callAccountIndependentTracker(
                    IMMEDIATE_UPDATE_CARRIED_OUT,
                    "errtype=UNKNOWN_RESULT_CODE_$resultCode"
                )
            }
        }
    }

    companion object {
        /**
         * The hosting activity compares this value against the request code it receives to route
         * results here.
         */
        const val APP_UPDATE_REQUEST_CODE = 5678
        /**
         * Both day thresholds are inclusive lower bounds.
         */
        private const val STALENESS_MEDIUM_DAYS = 7
        private const val STALENESS_OLD_DAYS = 31

        val IMMEDIATE_UPDATE_SHOWN_TO_USER = TrackerSection(
            "pi.inappupdate.immediate",
        )
        val IMMEDIATE_UPDATE_CANCELLED_BY_USER = TrackerSection(
            "click.inappupdate.immediate.cancel",
        )
        val IMMEDIATE_UPDATE_CARRIED_OUT = TrackerSection(
            "event.inappupdate.result",
        )
    }
}
