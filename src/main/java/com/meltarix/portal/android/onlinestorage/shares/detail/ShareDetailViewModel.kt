/*
 * Drives the share detail screen for one storage resource: it creates a share when the resource is
 * not yet shared, or fetches the existing one, and lets the user stop sharing or change
 * permissions, pin and expiration date. Every change builds a new ShareDetailState from the
 * current one and goes through publishState. publishState compares it field by field with the
 * previous state and pushes only changed, non-null values into the exposed LiveData. Repository
 * calls and event-bus subscriptions are collected in one CompositeDisposable, and results are
 * observed on the main thread before state is published. initialize must be called first so that
 * loading and the event subscriptions start exactly once.
 */
package com.meltarix.portal.android.onlinestorage.shares.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment.ConfirmationDialogEvent
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository
import com.meltarix.portal.android.onlinestorage.shares.detail.PinDialogState.HideDialog
import com.meltarix.portal.android.onlinestorage.shares.detail.PinDialogState.ReadableShare
import com.meltarix.portal.android.onlinestorage.shares.detail.PinDialogState.WritableShare
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity.IndicatorState
import com.meltarix.portal.android.onlinestorage.shares.detail.SharePermissionPinValidity.PIN_REQUIRED
import com.meltarix.portal.android.onlinestorage.shares.detail.SharePermissionPinValidity.VALID_PIN
import com.meltarix.portal.android.onlinestorage.utils.Unique

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Holds the screen state in a single ShareDetailState that only publishState replaces. The public
 * LiveData fields are read-only views of private mutable holders, so the view can observe but not
 * write them.
 */
class ShareDetailViewModel(
    private val sharesRepository: SharesRepository,
    private val shareUrlConstructor: ShareUrlConstructor,
    private val shareExpirityDecider: ShareExpirityDecider,
    private val confirmationDialogEventBus: ConfirmationDialogEventBus,
    private val appSettingsPreferences: AppSettingsPreferences
) : ViewModel() {

    private val shareUri = MutableLiveData<String>()
    val shareUriLiveData: LiveData<String> = shareUri

    private val generalError = SingleLiveData<ErrorType>()
    val generalErrorLiveData: LiveData<ErrorType> = generalError

    private val createShareError = MutableLiveData<ErrorType>()
    val createShareErrorLiveData: LiveData<ErrorType> = createShareError

    private val showPermission = MutableLiveData<SharePermissions>()
    val showPermissionLiveData: LiveData<SharePermissions> = showPermission

    private val expirationDate = MutableLiveData<Long>()
    val expirationDateLiveData: LiveData<Long> = expirationDate

    private val stateIndicator = MutableLiveData<ShareDetailActivity.IndicatorState>()
    val stateIndicatorLiveData: LiveData<ShareDetailActivity.IndicatorState> =
        stateIndicator

    /**
     * Starts as VALID_PIN, so observers see a valid pin before any permission edit is checked.
     */
    private val permissionPinValidity = MutableLiveData(Unique(VALID_PIN))
    val permissionPinValidityLiveData: LiveData<Unique<SharePermissionPinValidity>> =
        permissionPinValidity

    private val finishOnSuccess = MutableLiveData<Boolean>()
    val finishOnSuccessLiveData: LiveData<Boolean> = finishOnSuccess

    private val pinDialog = SingleLiveData<PinDialogState>()
    val pinDialogLivedata: LiveData<PinDialogState> = pinDialog

    private val stopShareConfirmationDialog = MutableLiveData<ConfirmationDialogEvent>()
    val stopShareConfirmationDialogLiveData: LiveData<ConfirmationDialogEvent> =
        stopShareConfirmationDialog

    /**
     * Stays false until the first value arrives from the push-enabled preference stream.
     */
    private val notificationGloballyEnabled = MutableLiveData(false)
    val notificationGloballyEnabledLiveData: LiveData<Boolean> = notificationGloballyEnabled

    private val disposables = CompositeDisposable()

    /**
     * The last published state; every builder in this class starts from it or from a snapshot of
     * it.
     */
    private var state = ShareDetailState()

    /**
     * Guards initialize so that repeated calls, for example after the view is recreated, neither
     * reload the share nor subscribe twice to the event streams.
     */
    private var isViewModelInitialized = false

    fun initialize(shareItem: Resource) {
        if (!isViewModelInitialized) {
            isViewModelInitialized = true
            requestShareDetail(shareItem)
            observeStopShareConfirmationDialog()
            observerGlobalNotificationState()
        }
    }

    /**
     * Mirrors the global push-notification preference into notificationGloballyEnabled; stream
     * errors are only reported to crash tracking, and the last value is kept.
     */
    private fun observerGlobalNotificationState() {
        disposables.add(
            appSettingsPreferences
                .pushEnabledObserver
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { t -> notificationGloballyEnabled.value = t },
                    { throwable -> CrashInfo.submitHandledCrash(throwable) }
                )
        )
    }

    /**
     * Publishes the resource with a LOADING indicator first, then branches on isShared. Because
     * publishState has already replaced state, the state passed on already carries the new
     * resource.
     */
    fun requestShareDetail(shareItem: Resource) {
        val stateToShare = ShareDetailState.Builder(state)
            .setResource(shareItem)
            .setStateIndicator(IndicatorState.LOADING)
            .build()
        publishState(stateToShare)

        if (!shareItem.isShared) {
            createShare(state)
        } else {
            fetchShareDetail(state)
        }
    }

    /**
     * A Result.Success carrying a ShareDetail leads to the done or URL-error state, and a
     * Result.Error leads to the create-share error. An exception thrown by the repository call is
     * reported to crash tracking and produces the same create-share error.
     */
    private fun createShare(state: ShareDetailState) {
        disposables.add(Single.fromCallable { sharesRepository.createShare(state.resource) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response is Result.Success<*, *>) {
                    publishState(
                        createShareDetailStateBasedOnNewShareDetail(
                            state,
                            response.data as ShareDetail
                        )
                    )
                } else if (response is Result.Error<*, *>) {
                    val exception = response.error as Exception
                    publishState(createShareErrorState(state, exception))
                    Timber.w(exception)
                }
            }, { throwable ->
                publishState(createShareErrorState(state, throwable))
                CrashInfo.submitHandledCrash(throwable)
            })
        )
    }

    /**
     * A SmartDriveException keeps its own error type. Any other throwable is reported as unmapped
     * and yields ErrorType.UNKNOWN, so the result is never null.
     */
    private fun mapErrorType(throwable: Throwable): ErrorType {
        val errorType = ErrorType.UNKNOWN
        if (throwable is SmartDriveException) {
            return throwable.type
        } else {
            CrashInfo.submitHandledCrash(throwable, "exception not mapped for user")
        }
        return errorType
    }

    /**
     * Differs from createShareErrorState only in which error field it sets; both also switch the
     * indicator to ERROR and hide the pin dialog.
     */
    private fun createGeneralErrorState(
        oldState: ShareDetailState,
        throwable: Throwable
    ): ShareDetailState {
        return ShareDetailState.Builder(oldState)
            .setStateIndicator(IndicatorState.ERROR)
            .setShowPinDialog(Unique(HideDialog))
            .setGeneralError(Unique(mapErrorType(throwable)))
            .build()
    }

    private fun createShareErrorState(
        oldState: ShareDetailState,
        throwable: Throwable
    ): ShareDetailState {
        return ShareDetailState.Builder(oldState)
            .setStateIndicator(IndicatorState.ERROR)
            .setShowPinDialog(Unique(HideDialog))
            .setCreateShareError(Unique(mapErrorType(throwable)))
            .build()
    }

    /**
     * When the constructed URL is null or empty, the share detail is still stored but the state
     * turns ERROR with an UNKNOWN create-share error and no URL. Otherwise it turns DONE with the
     * URL. In both cases the permission spinner follows the share's writable flag.
     */
    private fun createShareDetailStateBasedOnNewShareDetail(
        oldState: ShareDetailState,
        shareDetail: ShareDetail
    ): ShareDetailState {
        val shareUrl: String? = shareUrlConstructor.constructShareUrl(shareDetail.shareId)
        return if (shareUrl.isNullOrEmpty()) {
            ShareDetailState.Builder(oldState)
                .setShareDetail(shareDetail)
                .setSpinnerWritable(shareDetail.writable)
                .setStateIndicator(IndicatorState.ERROR)
                .setCreateShareError(Unique(ErrorType.UNKNOWN))
                .build()
        } else ShareDetailState.Builder(oldState)
            .setShareDetail(shareDetail)
            .setSpinnerWritable(shareDetail.writable)
            .setStateIndicator(IndicatorState.DONE)
            .setShareUrl(shareUrl)
            .build()
    }

    /**
     * Listens only to events tagged with the stop-share dialog tag and stores each one in state,
     * so publishState forwards it when it differs from the previous event.
     */
    private fun observeStopShareConfirmationDialog() {
        disposables.add(
            confirmationDialogEventBus.getEvents("STOP_SHARE_CONFIRMATION_DIALOG_TAG")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { confirmationDialogEvent: ConfirmationDialogEvent ->
                        val stateToShare = ShareDetailState.Builder(this.state)
                            .setStopShareConfirmationDialogEvent(confirmationDialogEvent)
                            .build()
                        publishState(stateToShare)
                    },
                    { throwable: Throwable -> Timber.e(throwable) }
                )
        )
    }

    /**
     * Shows LOADING, then loads the detail by resource id. Success and error states are built from
     * the state snapshot passed in, not from any state published in the meantime.
     */
    private fun fetchShareDetail(state: ShareDetailState) {
        val stateToSet = ShareDetailState.Builder(state)
            .setStateIndicator(IndicatorState.LOADING)
            .build()
        publishState(stateToSet)
        disposables.add(
            sharesRepository.getShareDetailSingle(state.resource.resourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result is Result.Success<*, *>) {
                        publishState(
                            createShareDetailStateBasedOnNewShareDetail(
                                state,
                                result.data as ShareDetail
                            )
                        )
                    } else if (result is Result.Error<*, *>) {
                        val exception = result.error as Exception
                        publishState(createGeneralErrorState(state, exception))
                        Timber.w(exception, "Was not able to fetch the Share information")
                    }
                }, { throwable ->
                    publishState(createGeneralErrorState(state, throwable))
                    CrashInfo.submitHandledCrash(throwable)
                })
        )
    }

    /**
     * On success the indicator turns DONE and finishOnSuccess is set to true for the view to
     * close. On failure a general error is published.
     */
    fun requestStopSharing(shareItem: Resource) {
        val stateToSet = ShareDetailState.Builder(state)
            .setStateIndicator(IndicatorState.LOADING)
            .build()
        publishState(stateToSet)
        disposables.add(
            sharesRepository.stopSharing(shareItem.resourceId, shareItem.parentResourceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Built from the current state at completion time, so changes published during
                    // the request are kept.
                    val doneState = ShareDetailState.Builder(state)
                        .setStateIndicator(IndicatorState.DONE)
                        .setFinishOnSuccess(true)
                        .build()
                    publishState(doneState)
                }) { throwable ->
                    publishState(createGeneralErrorState(state, throwable))
                    Timber.e(throwable)
                }
        )
    }

    /**
     * JvmOverloads lets Java callers omit closeDialogOnSuccess, which defaults to false.
     */
    @JvmOverloads
    fun updatePermissions(
        sharePermissions: SharePermissions,
        closeDialogOnSuccess: Boolean = false
    ) {
        // Only VALID_PIN sends the update to the server. PIN_REQUIRED instead opens the writable
        // pin dialog with the share's current hasPin flag. Any other validity value is only
        // published.
        val permissionPinValidity =
            SharePermissionPinValidator.checkPermissionPinValidity(sharePermissions)
        val needPin = PIN_REQUIRED == permissionPinValidity
        val builder = ShareDetailState.Builder(state)
            .setPermissionPinValidity(Unique(permissionPinValidity))
            .setSpinnerWritable(sharePermissions.isWritable)
        if (needPin) {
            // Reads shareDetail from the state being replaced, since builder.build() has not yet
            // been published.
            builder.setShowPinDialog(Unique(WritableShare(state.shareDetail.hasPin)))
        }
        val stateToPublish = builder.build()
        publishState(stateToPublish)
        if (VALID_PIN == permissionPinValidity) {
            performUpdatePermission(
                state.shareDetail,
                sharePermissions,
                closeDialogOnSuccess
            )
        }
    }

    /**
     * Called when the pin dialog closes: it hides the dialog and publishes the recomputed
     * validity. If a pin is still required, the spinner is forced back to non-writable, which
     * makes publishState re-emit showPermission.
     */
    fun verifyPermissionPin(sharePermissions: SharePermissions) {
        val permissionPinValidity =
            SharePermissionPinValidator.checkPermissionPinValidity(sharePermissions)
        val builder = ShareDetailState.Builder(state)
            .setShowPinDialog(Unique(HideDialog))
            .setPermissionPinValidity(Unique(permissionPinValidity))
        if (PIN_REQUIRED == permissionPinValidity) {
            builder.setSpinnerWritable(false)
        }
        val stateToPublish = builder.build()
        publishState(stateToPublish)
    }

    private fun performUpdatePermission(
        shareDetail: ShareDetail,
        sharePermissions: SharePermissions,
        closeDecisionDialog: Boolean
    ) {
        // The marker pin means the pin is left unchanged, so no pin is sent
        val shareDetailToSend = ShareDetail(
            shareDetail.resourceId,
            shareDetail.shareId,
            if (StringUtils.isEmpty(sharePermissions.pin) ||
                "Yeah, there needs to be some way to flag when we don't intend to change pin." == sharePermissions.pin
            ) null else sharePermissions.pin,
            shareDetail.expirationDate,
            sharePermissions.isWritable,
            sharePermissions.hasPin,
            sharePermissions.notificationsEnabled
        )

        // The LOADING state is published before the request so the indicator changes even if the
        // update completes immediately.
        val stateToPublish = ShareDetailState.Builder(state)
            .setStateIndicator(IndicatorState.LOADING)
            .build()
        publishState(stateToPublish)

        disposables.add(
            sharesRepository.updateShare(shareDetailToSend)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The stored detail becomes exactly what was sent, so when the marker or an
                    // empty pin was used, the shown pin is null afterwards.
                    val builder = ShareDetailState.Builder(state)
                        .setStateIndicator(IndicatorState.DONE)
                        .setShareDetail(shareDetailToSend)
                    // The pin dialog is only hidden when the caller asked for it; otherwise its
                    // last state is kept.
                    if (closeDecisionDialog) {
                        builder.setShowPinDialog(Unique(HideDialog))
                    }
                    val doneState = builder.build()
                    publishState(doneState)
                }) { throwable ->
                    publishState(createGeneralErrorState(state, throwable))
                    Timber.e(throwable)
                }
        )
    }

    /**
     * Copies every field of the current share detail except the expiration date, including its
     * current pin. On success that copy becomes the stored detail, and on failure a general error
     * is published.
     */
    fun updateExpirationDate(newExpirationDate: Long) {
        val shareDetailToSend = ShareDetail(
            state.shareDetail.resourceId,
            state.shareDetail.shareId,
            state.shareDetail.pin,
            newExpirationDate,
            state.shareDetail.writable,
            state.shareDetail.hasPin,
            state.shareDetail.notificationsEnabled
        )
        val stateToPublish = ShareDetailState.Builder(state)
            .setStateIndicator(IndicatorState.LOADING)
            .build()
        publishState(stateToPublish)

        disposables.add(
            sharesRepository.updateShare(shareDetailToSend)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val doneState = ShareDetailState.Builder(state)
                        .setStateIndicator(IndicatorState.DONE)
                        .setShareDetail(shareDetailToSend)
                        .build()
                    publishState(doneState)
                }) { throwable ->
                    publishState(createGeneralErrorState(state, throwable))
                    Timber.e(throwable)
                }
        )
    }

    /**
     * Each field is forwarded only when areDifferentAndValid holds, and state is replaced only
     * after all checks so they compare against the previous state. Example: going from a LOADING
     * state to a DONE state with the same share detail emits stateIndicator but not
     * showPermission.
     */
    private fun publishState(newState: ShareDetailState) {
        if (areDifferentAndValid(state.createShareError, newState.createShareError)) {
            createShareError.value = newState.createShareError.get()
        }

        if (areDifferentAndValid(state.generalError, newState.generalError)) {
            generalError.value = newState.generalError.get()
        }

        // A new share detail refreshes both the expiration date and the permission view model,
        // building the permissions from the new state's spinner flag and resource type.
        if (areDifferentAndValid(state.shareDetail, newState.shareDetail)) {
            expirationDate.value = newState.shareDetail.expirationDate
            val pinInShareDetail = newState.shareDetail.pin
            showPermission.value = SharePermissions(
                newState.isSpinnerWritable,
                pinInShareDetail,
                newState.resource.isContainer(),
                newState.shareDetail.notificationsEnabled,
                newState.shareDetail.hasPin
            )
        }
        // A spinner change alone also rebuilds the permissions, so the view reflects it even when
        // the share detail is unchanged.
        if (areDifferentAndValid(
                state.isSpinnerWritable,
                newState.isSpinnerWritable
            )
        ) {
            val pinInShareDetail = newState.shareDetail.pin
            showPermission.value = SharePermissions(
                newState.isSpinnerWritable,
                pinInShareDetail,
                newState.resource.isContainer(),
                newState.shareDetail.notificationsEnabled,
                newState.shareDetail.hasPin
            )
        }
        if (areDifferentAndValid(state.stateIndicator, newState.stateIndicator)) {
            stateIndicator.value = newState.stateIndicator
        }

        if (areDifferentAndValid(state.shareUrl, newState.shareUrl)) {
            shareUri.setValue(newState.shareUrl)
        }

        if (areDifferentAndValid(
                state.permissionPinValidity,
                newState.permissionPinValidity
            )
        ) {
            permissionPinValidity.value = newState.permissionPinValidity
        }

        if (areDifferentAndValid(state.finishOnSuccess, newState.finishOnSuccess)) {
            finishOnSuccess.value = newState.finishOnSuccess
        }

        if (areDifferentAndValid(state.pinDialogState, newState.pinDialogState)) {
            pinDialog.value = newState.pinDialogState.get()
        }

        if (areDifferentAndValid(
                state.stopShareConfirmationDialogEvent,
                newState.stopShareConfirmationDialogEvent
            )
        ) {
            stopShareConfirmationDialog.value = newState.stopShareConfirmationDialogEvent
        }
        // Must stay last; moving it earlier would make every comparison above see equal values and
        // emit nothing.
        state = newState
    }

    /**
     * A null new value never clears a LiveData. Example: old LOADING and new LOADING gives false,
     * while old null and new DONE gives true.
     */
    private fun areDifferentAndValid(oldObject: Any?, newObject: Any?): Boolean {
        return newObject != null && newObject != oldObject
    }

    /**
     * Clearing the disposables stops pending repository and event-bus callbacks from publishing
     * into a cleared ViewModel.
     */
    override fun onCleared() {
        disposables.clear()
    }

    @Deprecated("should be provided by stateIndicatorLiveData")
    fun hasShareDetail(): Boolean {
        return state.shareDetail != null
    }

    fun onPinEditCompleted() {
        // Requires showPermission to have been emitted; the non-null assertion throws if no
        // permissions have been shown yet.
        val value = showPermissionLiveData.value!!
        // Substitutes the marker pin so that a later update treats the pin as unchanged and sends
        // none.
        verifyPermissionPin(value.copy(pin = "Yeah, there needs to be some way to flag when we don't intend to change pin."))
    }

    fun onEditPinRequested(hasPin: Boolean, isWritable: Boolean) {
        // Only the isWritable flag decides between the writable and readable dialog variants;
        // hasPin is passed through unchanged.
        val pinDialogState = if (isWritable) WritableShare(hasPin) else ReadableShare(hasPin)
        showPinDialog(pinDialogState)
    }

    /**
     * Routes through publishState so the dialog request is emitted only when the new dialog state
     * differs from the current one.
     */
    private fun showPinDialog(pinDialogState: PinDialogState) {
        val state = ShareDetailState.Builder(this.state)
            .setShowPinDialog(Unique(pinDialogState))
            .build()

        publishState(state)
    }

    /**
     * False until an expiration date has been emitted; afterwards the expired check is delegated
     * to shareExpirityDecider with the latest emitted value.
     */
    @Deprecated("")
    val isShareExpired: Boolean
        get() = expirationDate.value != null &&
            shareExpirityDecider.isExpired(expirationDate.value!!)
}
