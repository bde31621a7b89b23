/*
 * Drives the moment-creation screen: typed names are validated into screen state, and creating a
 * moment makes a folder under the drive root, shares it, marks that share writable and records the
 * new folder's id. Screen state lives in a StateFlow the UI observes, while one-off snackbar
 * messages go out through a separate event flow. A failure at any step, whether returned as an
 * error result or thrown, sets hasCreatedFolder to false and emits a snackbar, so later steps run
 * only after earlier ones succeed. Onboarding is hidden in state and can also be switched off in
 * app settings.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.error
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.isError
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.success
import com.meltarix.portal.android.onlinestorage.moments.validation.CreateMomentValidationDecorator
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldStateManager
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidator
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidatorQualifier
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidatorType
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.model.AccountUnavailableException
import com.meltarix.portal.android.onlinestorage.restfsrepository.model.DirectoryCreationException
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class CreateMomentViewModel(
    @TextFieldValidatorQualifier(type = TextFieldValidatorType.FolderName) validator: TextFieldValidator,
    private val resourceRepository: ResourceRepository,
    private val sharesRepository: SharesRepository,
    private val appSettingsPreferences: AppSettingsPreferences,
    analyticsHelper: CreateMomentAnalyticsHelper
) : ViewModel() {

    /**
     * Every input change goes through this manager, which wraps the folder-name validator in a
     * decorator that also receives the analytics helper; its result becomes state.input.
     */
    private val manager = TextFieldStateManager(CreateMomentValidationDecorator(validator, analyticsHelper))

    private val _state = MutableStateFlow(CreateMoment.State())
    val state: StateFlow<CreateMoment.State> = _state.asStateFlow()

    /**
     * No replay plus one extra buffer slot with DROP_OLDEST means emit never suspends: a slow
     * collector sees only the newest pending snackbar, and events emitted while nobody collects
     * are lost.
     */
    private val _events = MutableSharedFlow<CreateMoment.Event>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<CreateMoment.Event> = _events.asSharedFlow()

    fun processInput(input: CharSequence) {
        // Runs in viewModelScope, so the update is dropped if the ViewModel is cleared first; the
        // stored text is what createFolder later reads.
        viewModelScope.launch {
            val inputState = manager.onValueChange(input.toString())
            _state.update { state -> state.copy(input = inputState) }
        }
    }

    fun createFolder() {
        viewModelScope.launch {
            try {
                val root = SmartDriveCommunicator.aliases.root
                // The name is trimmed first, so input "  Trip  " creates a folder and a share both
                // named "Trip".
                val inputValue = _state.value.input.text.trim().toString()
                val directoryResult = resourceRepository.createMomentsDirectory(
                    parentResourceId = root,
                    folderName = inputValue,
                )
                // Returning here means no share is attempted for a folder that failed;
                // extractMessageFrom maps the error to a message.
                if (directoryResult.isError()) {
                    val message = extractMessageFrom(directoryResult.error() as Exception)
                    _state.update { state -> state.copy(hasCreatedFolder = false) }
                    _events.emit(CreateMoment.Event.ShowSnackbar(message))
                    return@launch
                }

                // A success value that is not a String throws ClassCastException, which falls to
                // the generic catch below and shows UnexpectedError.
                val directory = directoryResult.success() as String
                val shareDetailResult = sharesRepository.createShare(root, directory, inputValue)
                if (shareDetailResult.isError()) {
                    val message = extractMessageFrom(shareDetailResult.error() as Exception)
                    _state.update { state -> state.copy(hasCreatedFolder = false) }
                    _events.emit(CreateMoment.Event.ShowSnackbar(message))
                    return@launch
                }

                // The share is created read-only; it is made writable before it is written back
                // through updateSharedResource, so those invited can add their photos.
                val momentsShareDetail = (shareDetailResult.success() as ShareDetail).copy(writable = true)
                // If this call throws, the catch below runs and hasCreatedFolder is set false even
                // though the folder and share already exist.
                sharesRepository.updateSharedResource(momentsShareDetail)

                // resourceId and hasCreatedFolder = true are set together, only after all three
                // calls have returned.
                _state.update { state ->
                    state.copy(
                        resourceId = directoryResult.success() as String,
                        hasCreatedFolder = true,
                    )
                }
            } catch (exception: Exception) {
                // Cancellation is rethrown so the coroutine stops; otherwise clearing the
                // ViewModel would show a snackbar and report a crash.
                if (exception is CancellationException) {
                    throw exception
                }

                // Thrown drive errors get the same handling as returned ones, with no logging or
                // crash report.
                if (exception is SmartDriveException) {
                    val message = extractMessageFrom(exception)
                    _state.update { state -> state.copy(hasCreatedFolder = false) }
                    _events.emit(CreateMoment.Event.ShowSnackbar(message))
                    return@launch
                }

                // Any other exception is logged and reported as a handled crash before the generic
                // message is shown.
                Timber.e(exception)
                CrashInfo.submitHandledCrash(exception)
                _state.update { state -> state.copy(hasCreatedFolder = false) }
                _events.emit(
                    CreateMoment.Event.ShowSnackbar(SnackbarMessage.UnexpectedError())
                )
            }
        }
    }

    /**
     * Network-type drive errors become ConnectionError and a DirectoryCreationException becomes
     * the invalid-name message; every other case, AccountUnavailableException included, falls back
     * to UnexpectedError.
     */
    private fun extractMessageFrom(exception: Exception): SnackbarMessage {
        return when (exception) {
            is SmartDriveException -> {
                if (exception.type.isNetworkException()) SnackbarMessage.ConnectionError()
                else SnackbarMessage.UnexpectedError()
            }
            is DirectoryCreationException -> {
                SnackbarMessage.Custom(
                    StringValue.of(
                        com.meltarix.portal.android.onlinestorage.module.R.string.cloud_create_moment_text_field_err_invalid_name
                    )
                )
            }
            is AccountUnavailableException -> {
                SnackbarMessage.UnexpectedError()
            }
            else -> {
                SnackbarMessage.UnexpectedError()
            }
        }
    }

    /**
     * Always hides onboarding in this ViewModel's state, but writes the setting only when
     * shouldNeverShowOnboarding is true; otherwise the stored preference is left unchanged.
     */
    fun hideOnboarding(shouldNeverShowOnboarding: Boolean) {
        _state.update { state -> state.copy(shouldShowOnboarding = false) }
        if (shouldNeverShowOnboarding) {
            appSettingsPreferences.shouldShowMomentsOnboarding = false
        }
    }
}
