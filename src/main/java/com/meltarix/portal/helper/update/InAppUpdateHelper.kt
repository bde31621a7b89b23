/*
 * Wraps the Play Core AppUpdateManager to check for, start and finish flexible in-app updates.
 * Results reach callers either through two optional listener callbacks or as a returned
 * FlexibleUpdateCheckResult. The constructor registers an install-state listener that maps Play
 * install codes onto UpdateStatus and forwards them to the status listener. unregister detaches
 * that listener and clears both callbacks. Play queries run on the injected background dispatcher.
 * When debug overrides enable fake update data, the result-returning check builds its answer from
 * override version strings instead of asking Play.
 */
package com.meltarix.portal.helper.update

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.meltarix.portal.ads.ApplicationHelper
import com.meltarix.portal.android.mail.commons.appupdate.FlexibleUpdateCheckResult
import com.meltarix.portal.helper.VersionCodeProvider
import com.meltarix.portal.helper.update.UpdateStatus.CANCELED
import com.meltarix.portal.helper.update.UpdateStatus.DOWNLOADED
import com.meltarix.portal.helper.update.UpdateStatus.FAILED
import com.meltarix.portal.helper.update.UpdateStatus.IGNORED
import com.meltarix.portal.helper.update.UpdateStatus.IN_PROGRESS
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

class InAppUpdateHelper(
    private val appUpdateManager: AppUpdateManager,
    private val bgDispatcher: CoroutineDispatcher,
    private val versionCodeProvider: VersionCodeProvider,
    debugOverridesStore: InAppUpdateDebugOverridesStore,
    private val applicationHelper: ApplicationHelper
) {
    /**
     * Both listeners start null and are only set through the setters; every callback uses a safe
     * call, so events before a listener is set or after unregister are dropped silently.
     */
    private var updateStatusListener: UpdateStatusListener? = null
    private var updateAvailabilityListener: UpdateAvailabilityListener? = null

    val debugOverridesFlow: Flow<InAppUpdateDebugOverrides> = debugOverridesStore.overrides

    /**
     * Kept in a field so the exact instance passed to registerListener can later be passed to
     * unregisterListener.
     */
    private val listener = InstallStateUpdatedListener { state ->
        updateStatusListener?.onStatusChanged(mapInstallStatusToUpdateStatus(state.installStatus()))
    }

    init {
        // Registration happens on construction, so each instance stays registered with the manager
        // until unregister is called.
        appUpdateManager.registerListener(listener)
    }

    /**
     * Reports only through the availability listener and returns nothing; an exception from
     * requestAppUpdateInfo is not caught here and propagates to the caller.
     */
    suspend fun checkFlexibleUpdateAvailability() {
        withContext(bgDispatcher) {
            val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()
            val currentUpdateStatus = mapInstallStatusToUpdateStatus(appUpdateInfo.installStatus())

            if (isFlexibleUpdateAvailable(appUpdateInfo)) {
                // If computing staleness or the listener call throws, the listener is called again
                // with LOW as a fallback.
                try {
                    updateAvailabilityListener?.onFlexibleUpdateAvailable(
                        getStaleness(appUpdateInfo.clientVersionStalenessDays())
                    )
                } catch (ex: Exception) {
                    updateAvailabilityListener?.onFlexibleUpdateAvailable(
                        UpdateAvailabilityListener.Staleness.LOW
                    )
                }
            } else if (currentUpdateStatus == IN_PROGRESS || currentUpdateStatus == DOWNLOADED) {
                updateAvailabilityListener?.onFlexibleUpdateInComplete(currentUpdateStatus)
            } else {
                updateAvailabilityListener?.onFlexibleUpdateNotAvailable()
            }
        }
    }

    /**
     * Unlike checkFlexibleUpdateAvailability, every exception, including one from reading the
     * overrides, is returned as Failed instead of thrown.
     */
    suspend fun checkFlexibleUpdateAvailabilityResult(): FlexibleUpdateCheckResult {
        return withContext(bgDispatcher) {
            try {
                // Reads the current overrides value on every call, so toggling the flag takes
                // effect on the next check.
                if (debugOverridesFlow.first().isFakeUpdateDataEnabled) {
                    checkFlexibeUpdateAvailabilityOverride()
                } else {
                    checkFlexibleUpdateAvailabilityInternal()
                }
            } catch (ex: Exception) {
                // TODO check if other exceptions may have occurred.
                FlexibleUpdateCheckResult.Failed(ex)
            }
        }
    }

    private suspend fun checkFlexibleUpdateAvailabilityInternal(): FlexibleUpdateCheckResult {
        val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()
        return when (appUpdateInfo.updateAvailability()) {
            UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                FlexibleUpdateCheckResult.NoUpdateAvailable
            }
            UpdateAvailability.UPDATE_AVAILABLE -> {
                val isFlexibleAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                if (isFlexibleAllowed) {
                    val versionCodeLocal = versionCodeProvider.provideVersionCode()
                    val versionCodePlay = appUpdateInfo.availableVersionCode()
                    // The two codes are not compared here, because Play already reported an
                    // update; a non-positive code on either side yields Inconclusive instead of
                    // Available.
                    if (versionCodeLocal > 0 && versionCodePlay > 0) {
                        FlexibleUpdateCheckResult.Available(versionCodeLocal, versionCodePlay)
                    } else {
                        FlexibleUpdateCheckResult.Inconclusive
                    }
                } else {
                    FlexibleUpdateCheckResult.NoUpdateAvailable
                }
            }
            else -> {
                // Any other availability state is inconclusive.
                FlexibleUpdateCheckResult.Inconclusive
            }
        }
    }

    /**
     * If generateVersionCodeInt gives 120 for local and 130 for play, the result is Available(120,
     * 130). Equal or lower play codes give NoUpdateAvailable. A code of 0 or less on either side
     * gives Failed. When the service flag is off, the result is Inconclusive.
     */
    private suspend fun checkFlexibeUpdateAvailabilityOverride(): FlexibleUpdateCheckResult {
        val overrides = debugOverridesFlow.first()
        return if (overrides.isServiceAvailable) {
            val versionCodeLocal = applicationHelper.generateVersionCodeInt(overrides.localVersion)
            val versionCodePlay = applicationHelper.generateVersionCodeInt(overrides.playVersion)
            if (versionCodeLocal > 0 && versionCodePlay > 0) {
                if (versionCodePlay > versionCodeLocal) {
                    FlexibleUpdateCheckResult.Available(versionCodeLocal, versionCodePlay)
                } else {
                    FlexibleUpdateCheckResult.NoUpdateAvailable
                }
            } else {
                val ex = IllegalArgumentException("Invalid fake update versions")
                FlexibleUpdateCheckResult.Failed(ex)
            }
        } else {
            FlexibleUpdateCheckResult.Inconclusive
        }
    }

    /**
     * Fetches info once and reuses it for the availability test, avoiding a second query. The Play
     * result comes back to the activity under REQUEST_CODE_FLEXIBLE_UPDATE. Any exception is
     * reported to the status listener as FAILED.
     */
    suspend fun startFlexibleUpdateIfAvailable(activity: Activity) =
        withContext(bgDispatcher) {
            try {
                val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()
                val isFlexibleUpdateAvailable = isFlexibleUpdateAvailable(appUpdateInfo)
                if (isFlexibleUpdateAvailable) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        activity,
                        REQUEST_CODE_FLEXIBLE_UPDATE
                    )
                } else {
                    updateAvailabilityListener?.onFlexibleUpdateNotAvailable()
                }
            } catch (e: Exception) {
                updateStatusListener?.onStatusChanged(UpdateStatus.FAILED)
            }
        }

    /**
     * Installs an already downloaded flexible update, so it belongs after the status listener has
     * reported DOWNLOADED.
     */
    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }

    fun setStatusListener(updateStatusListener: UpdateStatusListener) {
        this.updateStatusListener = updateStatusListener
    }

    fun setAvailabilityListener(updateAvailabilityListener: UpdateAvailabilityListener) {
        this.updateAvailabilityListener = updateAvailabilityListener
    }

    /**
     * init does not run again, so after this call the instance no longer receives install-state
     * events.
     */
    fun unregister() {
        updateAvailabilityListener = null
        updateStatusListener = null
        appUpdateManager.unregisterListener(listener)
    }

    /**
     * Pending, downloading and installing all collapse to IN_PROGRESS. Any other code, such as
     * installed or unknown, is logged and mapped to IGNORED.
     */
    private fun mapInstallStatusToUpdateStatus(status: Int): UpdateStatus {
        return when (status) {
            InstallStatus.CANCELED -> CANCELED
            InstallStatus.DOWNLOADED -> DOWNLOADED
            InstallStatus.PENDING -> IN_PROGRESS
            InstallStatus.DOWNLOADING -> IN_PROGRESS
            InstallStatus.FAILED -> FAILED
            InstallStatus.INSTALLING -> IN_PROGRESS
            else -> {
                Timber.d("InstallStatus is not handled: $status")
                IGNORED
            }
        }
    }

    /**
     * Thresholds are strict: null gives LOW, 11 or more days gives HIGH, 4 to 10 days gives
     * MEDIUM, and 3 days or fewer gives LOW.
     */
    private fun getStaleness(clientVersionStalenessDays: Int?): UpdateAvailabilityListener.Staleness {
        return when {
            clientVersionStalenessDays == null -> UpdateAvailabilityListener.Staleness.LOW
            clientVersionStalenessDays > STALENESS_OLD_DAYS -> UpdateAvailabilityListener.Staleness.HIGH
            clientVersionStalenessDays > STALENESS_MEDIUM_DAYS -> UpdateAvailabilityListener.Staleness.MEDIUM
            else -> UpdateAvailabilityListener.Staleness.LOW
        }
    }

    /**
     * Fetches fresh info only when none is passed. Any exception is printed and turned into false,
     * so callers cannot tell a failed query from no update.
     */
    suspend fun isFlexibleUpdateAvailable(appUpdateInfo: AppUpdateInfo? = null): Boolean {
        return try {
            val finalAppUpdateInfo = appUpdateInfo ?: appUpdateManager.requestAppUpdateInfo()
            finalAppUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    finalAppUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    companion object {
        /**
         * Public so the activity can match the result of the flexible update flow.
         */
        const val REQUEST_CODE_FLEXIBLE_UPDATE = 901
        private const val STALENESS_MEDIUM_DAYS = 3
        private const val STALENESS_OLD_DAYS = 10
    }
}
