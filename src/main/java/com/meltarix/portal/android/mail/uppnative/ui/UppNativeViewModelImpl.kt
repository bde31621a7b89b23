/*
 * Runs a status-driven loop: each value written to the status flow is collected, turned by
 * onStatusChanged into a next status, and fed back through updateStatus until a step yields null.
 * Screen actions such as opening a custom tab, reloading a success uri or finishing go out as
 * commands on a small shared flow. Before a custom tab opens, a checkpoint is stored in the
 * SavedStateHandle. On start, init restores from that checkpoint and resumes in
 * AwaitingCanvasReturn, or else assigns a fresh window identifier. Moving out of
 * AwaitingCanvasReturn deletes the checkpoint.
 */
package com.meltarix.portal.android.mail.uppnative.ui

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfig
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeCanvas
import com.meltarix.portal.android.mail.uppnative.orchestrator.CanvasEventParser
import com.meltarix.portal.android.mail.uppnative.orchestrator.ContentRequester
import com.meltarix.portal.android.mail.uppnative.orchestrator.ReceivedContentParser
import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeCheckpoint
import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeCommand
import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeConfig
import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeConfigManager
import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeStatus
import com.meltarix.portal.android.mail.uppnative.ui.canvas.UppNativeCanvasEvent
import java.security.SecureRandom
import kotlin.random.asKotlinRandom
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class UppNativeViewModelImpl(
    private val featureConfig: UppNativeFeatureConfig,
    private val uppNativeConfigManager: UppNativeConfigManager,
    private val contentRequester: ContentRequester,
    private val receivedContentParser: ReceivedContentParser,
    private val canvasEventParser: CanvasEventParser,
    private val uppNativeErrorManager: UppNativeErrorManager,
    private val accountManager: AccountManager,
    private val savedStateHandle: SavedStateHandle,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ViewModel(), UppNativeViewModel {

    /**
     * Because this is a getter, each read asks the current last entered account again, and callers
     * take only its first value.
     */
    override val isFeatureEnabled: Flow<Boolean> get() = featureConfig.isEnabled(accountId = accountManager.getLastEnteredAccount()?.accountId)

    private val _uppNativeStatus: MutableStateFlow<UppNativeStatus> = MutableStateFlow(UppNativeStatus.Idle)
    val uppNativeStatus: StateFlow<UppNativeStatus> = _uppNativeStatus.asStateFlow()

    /**
     * Eagerly started with false, so it has a value before anyone collects; it is true only for
     * FetchContentUrl and ReceivedContentUrl.
     */
    override val isLoading: StateFlow<Boolean> = uppNativeStatus.loadingFlow().stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * No replay and one extra slot with DROP_OLDEST, so emit never suspends. With no subscriber a
     * command is simply lost, and with a slow subscriber the older pending command is dropped.
     */
    private val _uppNativeCommands: MutableSharedFlow<UppNativeCommand> = MutableSharedFlow(0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val uppNativeCommands: SharedFlow<UppNativeCommand> = _uppNativeCommands

    init {
        viewModelScope.launch(coroutineDispatcher) {
            // Reading as Any and then using a safe cast means a missing or differently typed entry
            // gives null and a fresh start.
            val savedCheckpoint: UppNativeCheckpoint? = savedStateHandle.get<Any>(UPP_NATIVE_CHECKPOINT_KEY) as? UppNativeCheckpoint

            if (savedCheckpoint == null) {
                uppNativeConfigManager.setWindowIdentifier(generateNineDigitInt())
                return@launch
            }

            uppNativeConfigManager.setWindowIdentifier(savedCheckpoint.windowIdentifier)
            uppNativeConfigManager.setForceContent(savedCheckpoint.forcedLayerName)
            // Config is restored before the reload command goes out. The status is set last, and
            // the collector maps AwaitingCanvasReturn to null, so the loop then waits for a canvas
            // event.
            launchCommand(UppNativeCommand.ReloadSuccessUri(savedCheckpoint.successUri))

            _uppNativeStatus.value = savedCheckpoint.toAwaitingCanvasReturn()
        }

        viewModelScope.launch(coroutineDispatcher) {
            // StateFlow skips values equal to the current one, so writing an equal status again
            // does not rerun a step.
            uppNativeStatus.collect { onStatusChanged(status = it) }
        }
    }

    /**
     * The upper bound is exclusive, so the result lies in 100000000..999999999 and always has nine
     * digits.
     */
    fun generateNineDigitInt(): Int = SecureRandom().asKotlinRandom().nextInt(100_000_000, 1_000_000_000)

    override fun launchUppNativeLoop(forceContent: String?) {
        viewModelScope.launch(coroutineDispatcher) {

            if (isFeatureEnabled.first().not()) return@launch
            // The loop starts only from Idle, so a second call while a loop is running is ignored.
            if (uppNativeStatus.value != UppNativeStatus.Idle) return@launch

            uppNativeConfigManager.setForceContent(forceContent)

            updateStatus(newStatus = UppNativeStatus.FetchContentUrl)
        }
    }

    override fun handleCanvasEvent(canvasEvent: UppNativeCanvasEvent) {
        viewModelScope.launch(coroutineDispatcher) {

            if (isFeatureEnabled.first().not()) return@launch

            // The parser sees the current status; a null result leaves the status unchanged.
            val newStatus: UppNativeStatus? = canvasEventParser.parseEvent(
                canvasEvent = canvasEvent,
                currentStatus = uppNativeStatus.value,
            )

            updateStatus(newStatus)
        }
    }

    override fun updateViewportWidthPixels(newWidth: Int) {
        viewModelScope.launch(coroutineDispatcher) {
            uppNativeConfigManager.setViewportWidthPixels(newWidth)
        }
    }

    /**
     * A null status means no change. The checkpoint is removed only on a move from
     * AwaitingCanvasReturn to another kind of status, so a handled return is not restored again
     * later.
     */
    private fun updateStatus(newStatus: UppNativeStatus?) {
        newStatus?.let {
            if (uppNativeStatus.value is UppNativeStatus.AwaitingCanvasReturn && newStatus !is UppNativeStatus.AwaitingCanvasReturn) {
                savedStateHandle.remove<UppNativeCheckpoint>(UPP_NATIVE_CHECKPOINT_KEY)
            }
            _uppNativeStatus.value = newStatus
        }
    }

    /**
     * It always returns null, so branches that emit a command end the chain without writing a new
     * status.
     */
    private suspend fun launchCommand(command: UppNativeCommand): UppNativeStatus? {
        _uppNativeCommands.emit(command)
        return null
    }

    private suspend fun onStatusChanged(status: UppNativeStatus) {
        val newStatus: UppNativeStatus? = when (status) {
            is UppNativeStatus.Idle -> null

            is UppNativeStatus.FetchContentUrl -> contentRequester.requestContent()

            is UppNativeStatus.ReceivedContentUrl -> {
                // The content uri, canvas and completion flag are taken from the fetch result in
                // that order.
                val (uriString: Uri, canvas: UppNativeCanvas, isComplete: Boolean) = status.result
                receivedContentParser.parseReceivedContent(contentUri = uriString, canvas = canvas, isComplete = isComplete)
            }

            is UppNativeStatus.OpenCanvas -> openWebCanvas(canvasStatus = status)

            is UppNativeStatus.AwaitingCanvasReturn -> null

            is UppNativeStatus.UppNativeError -> uppNativeErrorManager.manageError(status.cause)

            is UppNativeStatus.Iterate -> iterate(isComplete = status.isComplete)

            is UppNativeStatus.Finish -> launchCommand(UppNativeCommand.Finish)
            is UppNativeStatus.FinishAndFollow ->
                launchCommand(UppNativeCommand.FinishAndFollow(status.anaResolution))
        }

        // Writing the result back is what drives the next step, because the collector in init
        // receives it.
        updateStatus(newStatus = newStatus)

    }

    private suspend fun openWebCanvas(canvasStatus: UppNativeStatus.OpenCanvas): UppNativeStatus? =
        when (canvasStatus.canvas) {
            // Only CustomTab moves on; the other canvases turn into error statuses.
            UppNativeCanvas.CustomTab -> {
                val newStatus = UppNativeStatus.AwaitingCanvasReturn(
                    canvas = canvasStatus.canvas,
                    successUri = canvasStatus.successUri,
                    verificationId = canvasStatus.verificationId,
                    isComplete = canvasStatus.isComplete,
                )
                // The current config is read first so that the checkpoint holds the window
                // identifier and forced content, which init reads back along with successUri.
                val currentConfig: UppNativeConfig = uppNativeConfigManager.getCurrentConfig().first()

                // The checkpoint is saved before the tab is opened, so the state is already stored
                // if the screen is recreated while the tab is showing.
                savedStateHandle[UPP_NATIVE_CHECKPOINT_KEY] = UppNativeCheckpoint.of(newStatus, currentConfig)
                launchCommand(
                    UppNativeCommand.OpenCustomTab(
                        tabUri = canvasStatus.tabUri,
                        successUri = canvasStatus.successUri,
                    )
                )
                // Returning AwaitingCanvasReturn makes it the status, and the loop then pauses
                // until handleCanvasEvent moves it on.
                newStatus
            }

            UppNativeCanvas.WebView ->
                UppNativeStatus.UppNativeError(NotImplementedError("WebView not implemented yet"))

            UppNativeCanvas.Unsupported ->
                UppNativeStatus.UppNativeError(IllegalArgumentException("Trying to open unsupported Web canvas"))
        }


    /**
     * For example, isComplete true gives Finish, which emits the Finish command; false gives
     * FetchContentUrl, which requests content again.
     */
    private fun iterate(isComplete: Boolean): UppNativeStatus {
        return if (isComplete) UppNativeStatus.Finish
        else UppNativeStatus.FetchContentUrl
    }

    private companion object {
        const val UPP_NATIVE_CHECKPOINT_KEY = "uppNativeCheckpoint"
    }
}

/**
 * Loading while a content url is fetched or has just been received.
 */
private fun Flow<UppNativeStatus>.loadingFlow(): Flow<Boolean> =
    map { it is UppNativeStatus.FetchContentUrl || it is UppNativeStatus.ReceivedContentUrl }
