/*
 * Runs the legacy account cleanup use case once, on the injected background dispatcher, as soon as
 * the view model is created, and exposes the outcome as a read-only state flow. State moves from
 * Loading to Succeeded or Failed, and both a failed Result and a thrown exception go through one
 * failure path that reports to the crash manager first.
 */
package com.meltarix.portal.account.eueoauth2migration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.account.EueLegacyAccountCleanupUseCase
import com.meltarix.portal.trackingcrashes.CrashManager

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EueOauth2MigrationViewModel(
    private val eueLegacyAccountCleanupUseCase: EueLegacyAccountCleanupUseCase,
    private val crashManager: CrashManager,
    private val backgroundDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Only the init coroutine writes this, and it stays Loading until the use case finishes.
     */
    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state.asStateFlow()

    init {
        viewModelScope.launch(backgroundDispatcher) {
            // Turning a thrown exception into Result.failure lets the single fold below handle
            // returned and thrown failures alike.
            val result = try {
                eueLegacyAccountCleanupUseCase()
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result
                .fold(
                    onSuccess = { _state.value = State.Succeeded },
                    onFailure = { handleFailure(exception = it) },
                )
        }
    }

    /**
     * A rethrown non-timeout cancellation ends the coroutine with no report and no state change,
     * so state stays Loading; a timeout is reported and published like any other error.
     */
    private fun handleFailure(exception: Throwable) {
        // Cancellation must propagate; timeouts are reported as failures.
        if (exception is CancellationException && exception !is TimeoutCancellationException) throw exception

        crashManager.submitHandledCrash(
            throwable = exception,
            description = FAILURE_DESCRIPTION,
        )

        _state.value = State.Failed(exception = exception)
    }

    sealed class State {
        object Loading : State()
        object Succeeded : State()
        data class Failed(val exception: Throwable) : State()
    }

    companion object {
        const val FAILURE_DESCRIPTION = "Legacy EUE account migration failed"
    }
}
