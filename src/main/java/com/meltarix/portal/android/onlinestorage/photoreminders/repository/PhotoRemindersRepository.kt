/*
 * Decides whether to offer the photo reminders opt-in dialog and whether reminder albums are on.
 * It combines a per-account remote config, developer overrides, an image count and the dialog
 * store's saved state. Every check reads the config from the host's remote config repository as a
 * flow, and one-off answers take only its first value. The mark and reset methods pass straight to
 * the dialog store, whose last-shown time and do-not-show-again flag feed later dialog checks.
 */
package com.meltarix.portal.android.onlinestorage.photoreminders.repository

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.homescreen.data.PhotoRemindersOptInDialogStore
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room.MediaTypeLight
import com.meltarix.portal.android.remoteconfig.models.PhotoRemindersFeatureConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.time.toDuration
import timber.log.Timber

@OptIn(ExperimentalTime::class)
class PhotoRemindersRepository(
    private val hostApi: HostApi,
    private val resourceRepository: ResourceRepository,
    private val photoRemindersOptInDialogStore: PhotoRemindersOptInDialogStore,
    private val developerPreferences: DeveloperPreferences,
    private val systemClock: Clock,
) {
    companion object {
        /**
         * At least this many images must be counted for an account to be eligible, so a single
         * image is not enough.
         */
        private const val MINIMUM_PHOTOS = 2
    }

    /**
     * Checks run in order and the first failing one returns false, so the image count is fetched
     * only when config or the developer override enables opt-in. The interval rule applies only
     * once the dialog has been shown before. If the config flow ends without a value, the result
     * is false.
     */
    suspend fun shouldShowOptInDialog(accountUuid: String): Boolean {
        val config = getPhotoRemindersConfigFlow(accountUuid).firstOrNull() ?: return false

        return when {
            !config.isOptInEnabled && !developerPreferences.getPhotoRemindersOptInEnabled() -> false
            !isEligibleForPhotoReminders() -> false
            !photoRemindersOptInDialogStore.shouldShowDialogAgain(accountUuid) -> false
            photoRemindersOptInDialogStore.hasDialogBeenShownBefore() &&
                !hasMinimumTimeElapsed(config.optInIntervalSeconds) -> false
            else -> true
        }
    }

    suspend fun isOptInEnabled(accountUuid: String): Boolean {
        val config = getPhotoRemindersConfigFlow(accountUuid).firstOrNull() ?: return false
        return config.isOptInEnabled || developerPreferences.getPhotoRemindersOptInEnabled()
    }

    /**
     * Unlike the suspend checks, this flow emits again on every config update and reads the
     * developer override each time.
     */
    fun isPhotoRemindersEnabled(accountUuid: String): Flow<Boolean> =
        getPhotoRemindersConfigFlow(accountUuid)
            .map { it.isReminderAlbumsEnabled || developerPreferences.getPhotoRemindersEnabled() }

    fun markOptInDialogAsShown() {
        photoRemindersOptInDialogStore.markDialogAsShown()
    }

    fun markDialogDoNotShowAgain(accountId: String) {
        photoRemindersOptInDialogStore.markDoNotShowAgain(accountId)
    }

    fun resetOptInDialogShownState() {
        photoRemindersOptInDialogStore.resetDialogShownState()
    }

    fun resetOptInDialogDoNotShowAgainState() {
        photoRemindersOptInDialogStore.resetDoNotShowAgainState()
    }

    /**
     * A failed count is logged and treated as not eligible. For example, a count of 2 gives true
     * and a count of 1 gives false.
     */
    suspend fun isEligibleForPhotoReminders(): Boolean {
        val mediaTypeLightLists = arrayOf(MediaTypeLight.IMAGE)
        return resourceRepository.getResourceCountByMimeType(mediaTypeLightLists).fold(
            onSuccess = { count -> count >= MINIMUM_PHOTOS },
            onFailure = { exception ->
                Timber.e(exception, "Failed to get image count for photo reminders eligibility")
                false
            },
        )
    }

    /**
     * Every config-based check reads through this flow, and each config it emits is logged at
     * debug level.
     */
    private fun getPhotoRemindersConfigFlow(accountUuid: String): Flow<PhotoRemindersFeatureConfig> =
        hostApi.remoteConfigsRepository!!
            .getUserConfigFlow(accountUuid, PhotoRemindersFeatureConfig::class)
            .onEach { config -> Timber.d("Received PhotoRemindersConfig update: $config") }

    private fun hasMinimumTimeElapsed(optInIntervalInSeconds: Long): Boolean {
        // A zero or negative interval never counts as elapsed, so once the dialog has been shown
        // it is not offered again.
        if (optInIntervalInSeconds <= 0) return false

        // The stored timestamp is in epoch seconds. If it was last shown at 1000 with an interval
        // of 3600, the check turns true only after 4600 seconds, since the comparison is strict.
        return systemClock.now() -
            Instant.fromEpochSeconds(photoRemindersOptInDialogStore.getLastShownTimestamp()) >
            optInIntervalInSeconds.toDuration(DurationUnit.SECONDS)
    }
}
