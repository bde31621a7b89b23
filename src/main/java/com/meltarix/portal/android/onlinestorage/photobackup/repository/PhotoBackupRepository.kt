/*
 * Turns several change signals into one photo backup state for observers, and exposes enable,
 * disable, pause and resume actions that hand off to the auto-upload manager and enabler. Account
 * changes, edits to the paused-until preference, quota updates and a half-second ticker each
 * trigger a fresh call to decideState, which reads the transfer queue counts and the auto-upload
 * flags. The resulting StateFlow runs in a scope owned by the repository and starts collecting its
 * sources only when the first subscriber arrives.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.repository

import android.content.SharedPreferences
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadStore
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler
import com.meltarix.portal.android.onlinestorage.restfsrepository.QuotaRepository
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.tickerFlow
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext

class PhotoBackupRepository(
    private val transferQueueHelper: TransferQueueHelper,
    private val autoUploadManager: AutoUploadManager,
    private val containerEvents: ContainerEvents,
    private val accountManager: OnlineStorageAccountManager,
    private val autoUploadStore: AutoUploadStore,
    private val androidPermissions: AndroidPermissions,
    private val quotaRepository: QuotaRepository,
    private val autoUploadEnabler: AutoUploadEnabler,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) {

    /**
     * SupervisorJob stops one failing child from cancelling the scope that hosts the shared state
     * flow.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * Emits only when the paused-until key changes, so pausing or resuming updates the state
     * without waiting for the next tick; other preference keys are ignored.
     */
    private val photoBackupPausedFlow: Flow<Unit> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "autoupload_paused_until") {
                trySend(Unit)
            }
        }
        autoUploadStore.listenForChanges(listener)

        // awaitClose keeps the flow open while it is collected, then removes the listener from the
        // store.
        awaitClose { autoUploadStore.stopListeningForChanges(listener) }
    }

    /**
     * Source values are thrown away by map, so they serve only as triggers. The comparator merges
     * consecutive OutOfStorage states whatever their counts: OutOfStorage(10, 2) followed by
     * OutOfStorage(10, 5) is dropped. The initial value is computed right away, on the thread that
     * builds the repository.
     */
    val state: StateFlow<PhotoBackupState> = merge(
            containerEvents.accountChangesObservable().asFlow(), //Account changes
            accountManager.observeAutobackupAccountChanges().asFlow(), //Photo backup account changes
            tickerFlow(500.milliseconds), //Periodically refresh the number of photos left
            photoBackupPausedFlow, //Pausing/resuming photo backup
            quotaRepository.state
        )
        .onStart { emit(Unit) } //Start the state for the first time
        .map { decideState() }
        .distinctUntilChanged { old, new -> old is PhotoBackupState.OutOfStorage && new is PhotoBackupState.OutOfStorage }
        .stateIn(scope = ioScope, started = SharingStarted.Lazily, initialValue = decideState())

    fun getPhotoBackupAccount() = accountManager.autobackupAccount

    fun isSelectedAccountPhotoBackupAccount(): Boolean {
        // False when there is no photo backup account; otherwise the two accounts are compared
        // with equals.
        return getPhotoBackupAccount()?.let { accountManager.selectedAccount == it } ?: false
    }

    /**
     * Does nothing while the kill switch is active. Otherwise it enables auto upload for the
     * selected account only if it is not already on, then starts uploading either way.
     */
    suspend fun enablePhotoBackup(): Unit = withContext(ioDispatcher) {
        if (isPhotoBackupKillSwitchActive()) return@withContext

        if (!autoUploadManager.isAutoUploadEnabled()) {
            autoUploadEnabler.enableAutoUpload(accountManager.selectedAccount?.accountId)
        }
        autoUploadManager.startOrStopAutoUpload(true)
    }

    /**
     * Only calls the enabler when auto upload is currently on, and does not call
     * startOrStopAutoUpload.
     */
    suspend fun disablePhotoBackup() = withContext(ioDispatcher) {
        if (autoUploadManager.isAutoUploadEnabled()) {
            autoUploadEnabler.disableAutoUpload()
        }
    }

    fun resumePhotoBackup() = autoUploadManager.resumeAutoUpload()

    fun pausePhotoBackup() = autoUploadManager.pauseAutoUpload()

    /**
     * The kill switch counts as active whenever the auto-upload feature itself is turned off.
     */
    fun isPhotoBackupKillSwitchActive() = !autoUploadManager.isAutoUploadFeatureEnabled()

    private fun getPhotoUploadCount() = transferQueueHelper.getNumberOfUploadItems(true)

    /**
     * Finished equals total minus non-finished, floored at zero: 5 total with 7 non-finished gives
     * 0, not -2.
     */
    private fun getFinishedPhotoUploadCount(): Int {
        return (transferQueueHelper.getNumberOfUploadItems(true) - transferQueueHelper.getNumberOfNonFinishedUploadItems(true)).let {
            if (it < 0) 0 else it
        }
    }


    /**
     * Branch order sets the priority. Disabled wins over everything, low quota wins over paused,
     * and paused wins over completion. For example, enabled, quota fine, resumed, 8 total and 3
     * finished gives Uploading(8, 3). Pending is reached only when finished exceeds total.
     */
    internal fun decideState(): PhotoBackupState {
        val totalUploadCount = getPhotoUploadCount()
        val finishedUploadCount = getFinishedPhotoUploadCount()
        val isEnabled = autoUploadManager.isAutoUploadEnabled()
        val isResumed = autoUploadManager.isAutoUploadResumed()

        return when {
            !isEnabled ->
                //Check first if the user disabled photo backup before checking if the user needs to have free more storage space
                PhotoBackupState.Disabled

            quotaRepository.isUserQuotaLow() ->
                //Check if the user has enough quota
                PhotoBackupState.OutOfStorage(totalUploadCount, finishedUploadCount)

            // Paused also carries whether read permission is granted.
            !isResumed ->
                //Check if the user manually paused photo backup and let it pause in any other state, it's up to the user the choice
                PhotoBackupState.Paused(totalUploadCount, finishedUploadCount, androidPermissions.isReadPermissionGranted)

            (totalUploadCount == 0 && finishedUploadCount == 0) || totalUploadCount == finishedUploadCount ->
                //Check if the pending items are done, in the case of the nothing being uploaded before means that it has been completed successfully
                PhotoBackupState.Completed

            totalUploadCount > finishedUploadCount ->
                //Check if there are pending items or not
                PhotoBackupState.Uploading(totalUploadCount, finishedUploadCount)

            else -> PhotoBackupState.Pending
        }
    }
}
