/*
 * Runs the security verification screen for one login attempt. On creation it reads the account,
 * confirmation id, subtype and initiating source from saved state, cancels that account's security
 * notifications, may ask for a newer confirmation id within a time limit, loads display metadata,
 * and then publishes a Started state. The block, confirm, change password, back and inbox actions
 * need that Started state and move it to another screen, or to Finished or Skipped. Network work
 * runs on the injected dispatcher, and failures go out as string resource ids on a separate flow,
 * apart from the screen state.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.android.loginlogic.R
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AppAsSecondFactorConfig
import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter
import com.meltarix.portal.android.securityverification.UserAnswer
import com.meltarix.portal.android.securityverification.confirmation.domain.metadata.LoadConfirmationMetadataUseCase
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager
import com.meltarix.portal.android.securityverification.type.SecurityInitiatingSource
import com.meltarix.portal.android.securityverification.type.SecuritySubtype
import com.meltarix.portal.android.securityverification.ui.model.VerificationProcessState
import com.meltarix.portal.android.securityverification.ui.model.VerificationScreenContext
import com.meltarix.portal.android.securityverification.unverifiedlogin.RequestUnverifiedLoginObligationUseCase
import java.io.IOException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Passing a non-Initial initialState skips all loading, so saved-state arguments are read only
 * when the default is used.
 */
internal class SecurityVerificationViewModel(
    private val savedStateHandler: SavedStateHandle,
    private val moduleAdapter: SecurityVerificationModuleAdapter,
    private val accountManager: AccountManager,
    private val tracker: Tracker,
    private val securityNotificationManager: SecurityNotificationManager,
    private val loadConfirmationMetadataUseCase: LoadConfirmationMetadataUseCase,
    private val requestSecurityObligationUseCase: RequestUnverifiedLoginObligationUseCase,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    initialState: VerificationProcessState = VerificationProcessState.Initial
) : ViewModel() {

    private val _state = MutableStateFlow<VerificationProcessState>(initialState)
    val state: StateFlow<VerificationProcessState> = _state.asStateFlow()

    /**
     * With replay = 1, a collector that subscribes late, for example after a configuration change,
     * receives the last message id again.
     */
    private val _errorMessageId = MutableSharedFlow<Int>(replay = 1)

    val errorMessageId: SharedFlow<Int> = _errorMessageId.asSharedFlow()

    init {
        // Only Initial starts the load; any other supplied state is republished unchanged.
        if (initialState is VerificationProcessState.Initial) {
            startInit()
        } else {
            _state.update { initialState }
        }
    }

    private fun startInit() = viewModelScope.launch {
        // Every key must be present: a missing one throws NullPointerException, and a name with no
        // matching enum entry makes valueOf throw IllegalArgumentException, both inside the
        // launched coroutine.
        val accountId = savedStateHandler.get<AccountId>("account_id")!!
        val confirmationId = savedStateHandler.get<String>("confirmation_id")!!
        val securityType = savedStateHandler.get<String>("security_type")!!
        val securitySubtype = SecuritySubtype.valueOf(securityType)
        val source: String = savedStateHandler["initiating_source"]!!
        val initiatingSource = SecurityInitiatingSource.valueOf(source)
        val account = accountManager.getAccount(accountId)
        val verificationState = VerificationProcessState.Started(
            accountId = accountId,
            brand = account.brand,
            userName = account.loginName,
            securitySubtype = securitySubtype,
            initiatingSource = initiatingSource,
            confirmationProcessUuid = confirmationId,
            metadata = null
        )

        // Runs before any network request, so the notifications are cleared even if the id request
        // or the metadata load later fails.
        securityNotificationManager.cancelNotificationsForAccount(
            accountId = verificationState.accountId,
            securitySubtype = verificationState.securitySubtype
        )

        // A confirmation id obtained by the request replaces the one from saved state; a null
        // answer or a timeout falls back to the saved-state id.
        val resolvedConfirmationProcessUuid =
            if (verificationState.isConfirmationIdSyncRequired()) {
                requestUnverifiedLoginConfirmationIdWithTimeout(account)
                    ?: verificationState.confirmationProcessUuid
            } else {
                verificationState.confirmationProcessUuid
            }

        val metadataResp = loadConfirmationMetadataUseCase(
            accountId = verificationState.accountId,
            confirmationProcessUuid = resolvedConfirmationProcessUuid,
            uiVariantTrackingLabel = verificationState.trackingLabel
        )

        // Published only after metadata loading returns; if the use case returns null, Started is
        // still published with null metadata.
        _state.update {
            verificationState.copy(
                confirmationProcessUuid = resolvedConfirmationProcessUuid,
                metadata = metadataResp?.display()
            )
        }
    }

    /**
     * The limit comes from remote config in seconds, so a value of 5 becomes a 5-second bound. The
     * result is null in three cases: the use case returns null, its confirmationId is null, or
     * time runs out.
     */
    private suspend fun requestUnverifiedLoginConfirmationIdWithTimeout(account: Account2): String? {
        return withContext(dispatcher) {
            val config = remoteConfigsRepository.getAppConfig(AppAsSecondFactorConfig::class)
            val waitTimeout = config.confirmationPromptRequestTimeoutSecs.toDuration(DurationUnit.SECONDS)
            withTimeoutOrNull(waitTimeout) {
                requestSecurityObligationUseCase.invoke(account)?.confirmationId
            }.also { response ->
                if (response == null) {
                    Timber.e(
                        "The request for client confirmation prompt returned null or timed out. " +
                            "Perform metadata request with data from push notification."
                    )
                }
            }
        }
    }

    /**
     * Throws synchronously on the caller's thread, IllegalArgumentException if not Started and
     * IllegalStateException if the current screen is not WarningInfo, before any coroutine starts.
     */
    fun blockLogin() {
        val screenArguments = requireProcessStarted()

        check(screenArguments.currentScreen is VerificationScreenContext.WarningInfo) {
            "Block login can only be invoked from warning screen"
        }

        viewModelScope.launch(dispatcher) {
            // Every later emit copies the same snapshot taken before launch, so any state change
            // made while the request runs is overwritten.
            _state.emit(screenArguments.copy(isVerificationRunning = true))
            try {
                val networkCommunicator = getCommunicator(screenArguments.accountId)
                networkCommunicator.sendUserAnswer(
                    confirmationUuid = screenArguments.confirmationProcessUuid,
                    userAnswer = UserAnswer.BLOCK
                )
                _state.emit(
                    screenArguments.copy(
                        currentScreen = VerificationScreenContext.LoginBlocked,
                        isVerificationRunning = false
                    )
                )
            } catch (ex: Exception) {
                Timber.e(ex, "Error while blocking login")
                // The running flag is cleared before the error is reported, so the screen leaves
                // its loading state whichever message follows.
                _state.emit(screenArguments.copy(isVerificationRunning = false))
                handleError(ex, SecurityVerificationError.BLOCK_LOGIN_ERROR, screenArguments)
            }
        }
    }

    private fun getCommunicator(accountId: AccountId) =
        moduleAdapter.getSecurityVerificationNetworkCommunicator(accountId)

    /**
     * Uses a safe cast, so Initial (while loading), Finished and Skipped all fail with
     * IllegalArgumentException.
     */
    private fun requireProcessStarted() = requireNotNull(
        state.value.let { it as? VerificationProcessState.Started }
    ) { "The verification process must be started before calling this method" }

    /**
     * Unlike blockLogin, there is no check on the current screen; any Started state can confirm.
     */
    fun confirmLogin() {
        val screenArguments = requireProcessStarted()

        viewModelScope.launch(dispatcher) {
            _state.emit(screenArguments.copy(isVerificationRunning = true))
            try {
                val networkCommunicator = getCommunicator(screenArguments.accountId)
                networkCommunicator.sendUserAnswer(
                    confirmationUuid = screenArguments.confirmationProcessUuid,
                    userAnswer = UserAnswer.CONFIRM
                )
                _state.emit(
                    screenArguments.copy(
                        currentScreen = VerificationScreenContext.LoginConfirmed,
                        isVerificationRunning = false
                    )
                )
            } catch (ex: Exception) {
                Timber.e(ex, "Error while confirming login")
                _state.emit(screenArguments.copy(isVerificationRunning = false))
                handleError(ex, SecurityVerificationError.CONFIRM_LOGIN_ERROR, screenArguments)
            }
        }
    }

    fun goToInbox() {
        val screenArguments = requireProcessStarted()
        // An early arrival is only logged; the state still becomes Finished below.
        val isFinishState =
            screenArguments.currentScreen is VerificationScreenContext.LoginConfirmed ||
                screenArguments.currentScreen is VerificationScreenContext.LoginBlocked

        if (!isFinishState) {
            Timber.e("Reached the inbox before the last step (either login confirm or block message screen")
        }

        _state.update { VerificationProcessState.Finished }
    }

    fun changePassword() {
        val screenArguments = requireProcessStarted()
        // The isVerificationRunning flag is not set here, so back presses during the URL lookup
        // follow the non-loading branches.
        viewModelScope.launch(dispatcher) {
            try {
                val url = moduleAdapter.getChangePasswordUrl(
                    accountId = screenArguments.accountId,
                    brand = screenArguments.brand,
                    confirmationId = screenArguments.confirmationProcessUuid
                )
                // On success the screen switches to ChangePassword carrying the fetched URL, again
                // based on the snapshot taken before launch.
                _state.update {
                    screenArguments.copy(
                        currentScreen = VerificationScreenContext.ChangePassword(url)
                    )
                }
            } catch (ex: Exception) {
                Timber.e(ex, "Exception occurred during the retrieval of the change password link")
                handleError(ex, SecurityVerificationError.CHANGE_PASSWORD_ERROR, screenArguments)
            }
        }
    }

    /**
     * The unauthorized check and the message choice are independent, so a status-0 login failure
     * is reported and still produces a user-facing message.
     */
    private suspend fun handleError(
        ex: Exception,
        e: SecurityVerificationError,
        arguments: VerificationProcessState.Started
    ) {
        // Only the direct cause is inspected; a LoginException nested two levels deep is not
        // tracked.
        if (ex.cause is LoginException && (ex.cause as LoginException).status == 0) {
            trackUnauthorizedState(arguments)
        }
        // A connection failure is recognised only on the exception itself or its direct cause. For
        // example, an IOException wrapped twice falls through to the operation-specific message.
        if (ex.cause is IOException || ex is IOException) {
            _errorMessageId.emit(R.string.alert_text_connection_unsuccessful)
        } else {
            Timber.e(ex, "Error while blocking login")
            displayError(arguments, e)
        }
    }

    private fun trackUnauthorizedState(arguments: VerificationProcessState.Started) {
        // Created only for reporting and never thrown; the description carries the subtype and
        // source enum names.
        val ex = IllegalStateException(
            "Security verification flow started while current user is logged out"
        )
        val description = "Security type: ${arguments.securitySubtype.name}, Source: ${arguments.initiatingSource.name}"
        Timber.e(ex, description)
        moduleAdapter.trackHandledException(ex, description)
    }

    fun onBackClicked() {
        // State is read inside the coroutine, so it reflects the value at the moment the coroutine
        // runs, not the moment of the click.
        viewModelScope.launch {
            when (val currentState = _state.value) {
                is VerificationProcessState.Started -> {
                    // A back press during a running request only shows a snackbar. For
                    // UNVERIFIED_LOGIN the flow cannot be skipped this way, while any other
                    // subtype becomes Skipped.
                    if (currentState.isVerificationRunning) {
                        _errorMessageId.emit(
                            com.meltarix.portal.android.securityverification.R.string.snackbar_message_back_button_press_on_load
                        )
                    } else if (currentState.securitySubtype == SecuritySubtype.UNVERIFIED_LOGIN) {
                        _errorMessageId.emit(
                            com.meltarix.portal.android.securityverification.R.string.snackbar_message_back_button_press
                        )
                    } else {
                        _state.emit(VerificationProcessState.Skipped)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Called from outside when a password change submission fails; it only emits the generic
     * message and leaves state alone.
     */
    fun onErrorSubmittingPasswordChange() {
        viewModelScope.launch {
            _errorMessageId.emit(
                com.meltarix.portal.android.securityverification.R.string.security_notification_generic_error
            )
        }
    }

    private suspend fun displayError(
        state: VerificationProcessState.Started,
        error: SecurityVerificationError
    ) {
        // Each SecurityVerificationError carries its own message resource, so the caller picks the
        // text by passing the operation-specific error.
        _errorMessageId.emit(error.messageResId)
    }
}
