/*
 * Turns remote config into a StateFlow of force-update results and reacts to the outcome of an
 * update flow. Each config value is transformed through RetriggerTransformFlow. When force update
 * is disabled, the result is NoUpdateNeeded without contacting Play, and otherwise the repository
 * check runs. onUpdateResult turns a cancelled flow into a one-shot event and a failed in-app
 * update into a new check.
 */
package com.meltarix.portal.android.mail.commons.appupdate

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.install.model.ActivityResult
import com.meltarix.portal.android.lib.coroutines.RetriggerTransformFlow
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AppUpdateConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * In-App Update View Model
 *
 * This View Model provides access to the force update result flow
 * UI surfaces can observe.
 */
class AppUpdateViewModel internal constructor(
    private val appUpdateRepository: AppUpdateRepository,
    remoteConfigsRepository: RemoteConfigsRepository,
) : ViewModel() {
    /**
     * retrigger on this flow is the path both onUpdateResult and recheckForceUpdateAvailability
     * use to request a fresh result.
     */
    private val forceUpdate =
        RetriggerTransformFlow(
            remoteConfigsRepository.getAppConfigFlow(AppUpdateConfig::class),
        ) { remoteConfig ->
            if (!remoteConfig.isForceUpdateEnabled) {
                AppUpdateRepository.UpdateCheckResult.NoUpdateNeeded
            } else {
                appUpdateRepository.checkForceUpdateAvailability()
            }
        }

    /**
     * Sharing starts at the first collector and lives as long as viewModelScope, and observers see
     * NoUpdateNeeded until a check has produced a result.
     */
    val isForceUpdateRequired: StateFlow<AppUpdateRepository.UpdateCheckResult> =
        forceUpdate.data.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = AppUpdateRepository.UpdateCheckResult.NoUpdateNeeded,
        )

    /**
     * One extra buffer slot lets emit hand the event to a slow collector without suspending, and
     * with no replay an event emitted while nothing collects is dropped.
     */
    private val _updateCancelledEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val updateCancelledEvent: SharedFlow<Unit> = _updateCancelledEvent

    fun onUpdateResult(resultCode: Int) {
        appUpdateRepository.trackResult(resultCode)
        if (resultCode == Activity.RESULT_CANCELED) {
            viewModelScope.launch {
                _updateCancelledEvent.emit(Unit)
            }
        } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
            forceUpdate.retrigger()
        }
    }

    fun recheckForceUpdateAvailability() {
        forceUpdate.retrigger()
    }
}
