/*
 * Publishes the auto-upload status and toggle state for the UI as relays that replay their latest
 * value. Account switches, auto-backup account changes and writes to the pause preference all call
 * update(), which only emits into a trigger relay. That trigger is throttled to at most one pass
 * per 100 ms. Each pass recomputes State and ToggleState on the io scheduler, so subscribers may
 * be called back off the main thread.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.jakewharton.rxrelay2.BehaviorRelay
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AutoUploadUiState(
    autoUploadStore: AutoUploadStore,
    private val autoUploadManager: AutoUploadManager,
    private val transferQueueHelper: TransferQueueHelper,
    private val accountManager: OnlineStorageAccountManager,
    private val containerEvents: ContainerEvents
) {

    // Kept as a field so the listener stays strongly referenced while registered
    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "autoupload_paused_until") {
                update()
            }
        }
    /**
     * Starts as Disabled until the first recompute replaces it.
     */
    private val enabledState: BehaviorRelay<ToggleState>
    private val state: BehaviorRelay<State>
    /**
     * Only the emission matters, not the Boolean; the default value makes the throttled
     * subscription run one recompute as soon as it subscribes.
     */
    private val updateState: BehaviorRelay<Boolean>

    enum class State {
        DISABLED, ENABLED_FOR_ANOTHER_ACCOUNT, PENDING, UPLOADING, COMPLETED, FAILED, PAUSED
    }

    /**
     * The relays must exist before the observers start, because their callbacks call update(). Any
     * such early emission is replayed to observeStateUpdates when it subscribes last.
     */
    init {
        enabledState = BehaviorRelay.createDefault(ToggleState.Disabled)
        state = BehaviorRelay.createDefault(State.COMPLETED)
        updateState = BehaviorRelay.createDefault(true)
        observeAccountChanges()
        observeAutobackupBeingToggled()
        observeAutobackupBeingPaused(autoUploadStore)
        observeStateUpdates()
    }

    @SuppressLint("CheckResult")
    private fun observeAutobackupBeingToggled() {
        accountManager.observeAutobackupAccountChanges()
            .subscribe({ update() }, { e ->
                Timber.e(
                    e,
                    "Error while account changes"
                )
            })
    }

    private fun observeAutobackupBeingPaused(autoUploadStore: AutoUploadStore) {
        autoUploadStore.listenForChanges(preferenceChangeListener)
    }

    @SuppressLint("CheckResult")
    private fun observeStateUpdates() {
        // With emitLast true, the first trigger passes at once and later ones inside the window
        // collapse into one trailing pass, so the final change is never skipped.
        updateState
            .throttleLatest(100, TimeUnit.MILLISECONDS, true)
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    // State is pushed before enabledState in each pass.
                    state.accept(decideState())
                    enabledState.accept(ToggleState.create(autoUploadManager, accountManager))
                },
                { e -> CrashInfo.submitHandledCrash(e) }
            )
    }

    @SuppressLint("CheckResult")
    private fun observeAccountChanges() {
        containerEvents.accountChangesObservable()
            .subscribe({ update() }, { e ->
                Timber.e(
                    e,
                    "Error while account changes"
                )
            })
    }

    fun getState(): State {
        // The non-null assertion holds because the relay is created with a default value.
        return state.value!!
    }

    fun observable(): Observable<State> {
        return state
    }

    /**
     * Hands out the relay itself, so callers can also accept values into it.
     */
    fun enabledStateObservable(): BehaviorRelay<ToggleState> = enabledState

    fun update() {
        updateState.accept(true)
    }

    /**
     * The first matching check wins. For example, paused with failed items gives PAUSED, and
     * running with failed items gives UPLOADING. PENDING means nothing is processing, nothing has
     * permanently failed, yet unfinished items remain.
     */
    private fun decideState() = when {
        disabled() -> State.DISABLED
        !autobackupEnabledForCurrentAccount() -> State.ENABLED_FOR_ANOTHER_ACCOUNT
        paused() -> State.PAUSED
        running() -> State.UPLOADING
        failed() -> State.FAILED
        completed() -> State.COMPLETED
        else -> State.PENDING
    }

    private fun disabled(): Boolean = !autoUploadManager.isAutoUploadEnabled()

    private fun paused(): Boolean = !autoUploadManager.isAutoUploadResumed()

    private fun running(): Boolean = transferQueueHelper.numberOfProcessingAutoUploadItems > 0

    private fun completed(): Boolean = transferQueueHelper.getNumberOfNonFinishedUploadItems(true) == 0

    private fun failed(): Boolean = transferQueueHelper.getNumberOfPermanentlyFailedUploadItems(true) > 0

    private fun autobackupEnabledForCurrentAccount(): Boolean =
        accountManager.selectedAccountId == accountManager.autobackupAccountId

    fun isAutoUploadEnabled(): Boolean {
        return autoUploadManager.isAutoUploadEnabled()
    }
}
