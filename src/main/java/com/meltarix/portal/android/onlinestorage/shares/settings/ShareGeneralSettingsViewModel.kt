/*
 * Drives the general share-settings screen for one storage resource. It builds the screen state
 * (name, icon, preview, expiry, permission) from the resource, fetches or creates the share
 * through SharesRepository, and turns user actions into one-off UI events. Rendering state flows
 * through `state`, while links, snackbars and requests to apply access settings go out through
 * `event`. initialiseResource must run first because it sets the lateinit selectedResource that
 * every other method reads. selectedResource.isShared and _shareDetail are kept in step by
 * updateShareDetail, createShare and stopSharing, and they decide whether an action reuses the
 * existing link or creates a share first.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings

import android.content.Context
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils
import com.meltarix.portal.android.onlinestorage.moments.create.SnackbarMessage
import com.meltarix.portal.android.onlinestorage.restfsrepository.model.AccountUnavailableException
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.shares.settings.data.DisplayImageSource
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriod
import com.meltarix.portal.android.onlinestorage.shares.settings.data.Permission
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareAccessInfo
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareExpirationPeriodManager
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePermissionManager
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsContent.GeneralSettingsEvent
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsContent.GeneralSettingsEvent.CopyShareLink
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsContent.GeneralSettingsEvent.ShareAsEmail
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsContent.GeneralSettingsEvent.ShowSnackbar
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsContent.GeneralSettingsEvent.UpdateShareDetailWithAccessSettings
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsContent.GeneralSettingsState
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsContent.GeneralSettingsUiAction
import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper
import com.meltarix.portal.android.onlinestorage.utils.ui.IconHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class ShareGeneralSettingsViewModel(
    private val sharesRepository: SharesRepository,
    private val shareUrlConstructor: ShareUrlConstructor,
    private val permissionManager: SharePermissionManager,
    private val expirationPeriodManager: ShareExpirationPeriodManager,
    private var shareSettingsAnalyticsHelper: ShareSettingsAnalyticsHelper,
    private val iconHelper: IconHelper,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val fileUtils: FileUtilsWrapper,
) : ViewModel() {

    /**
     * Replaced with a copy whose isShared flag changes after a share is created, stopped or
     * fetched, so later reads see the current sharing flag; reading it before initialiseResource
     * throws UninitializedPropertyAccessException.
     */
    lateinit var selectedResource: Resource

    private val _state = MutableStateFlow(GeneralSettingsState.Initial)
    val state = _state.asStateFlow()

    /**
     * BUFFERED capacity lets events sent while no collector is active wait in the channel, and
     * receiveAsFlow hands each event to a single collector once, unlike the replaying state flow.
     */
    private val _event = Channel<GeneralSettingsEvent>(Channel.BUFFERED)
    val event = _event.receiveAsFlow()

    /**
     * Null means no share is known: the resource is unshared, the fetch failed, or it has not
     * finished yet. Share actions check it to decide between reusing the link and creating a
     * share.
     */
    private val _shareDetail: MutableStateFlow<ShareDetail?> = MutableStateFlow(null)
    val shareDetail = _shareDetail.asStateFlow()

    /**
     * Set for the duration of createShare's repository call so that a second tap during creation
     * returns early.
     */
    private var isCreatingShare = false

    // Last access info chosen by the user
    private var accessInfo: ShareAccessInfo = ShareAccessInfo(
        permission = Permission.Viewer,
        expirationPeriod = ExpirationPeriod.Week
    )

    /**
     * Starts from GeneralSettingsState.Initial rather than the previous state, so a second call
     * for another resource drops all earlier values. Permission is first computed as if the
     * resource were unshared, then updateShareDetail refines expiry and permission from the server
     * when the resource is shared.
     */
    fun initialiseResource(resource: Resource, density: Density) {
        selectedResource = resource
        _state.update {
            // Icon and preview sizes become pixel sizes for the thumbnail URL; at density 2.0,
            // 64.dp becomes 128 px and 391.dp becomes 782 px.
            GeneralSettingsState.Initial.copy(
                resourceName = selectedResource.name,
                placeholderIconResId = getResourceIconDrawable(selectedResource),
                resourceIcon = buildIconSource(selectedResource, density, 64.dp),
                previewImage = buildPreviewSource(selectedResource, density, 391.dp),
                showPlayIcon = resource.mimeType.startsWith("video"),
                expiry = convertMillisToExpirationPeriod(selectedResource.shareExpirationDateMillis)?.formatAsString(),
                permissions = getAssignedPermission(shareDetail = null)
            )
        }
        updateShareDetail()
    }

    /**
     * hasMinRequiredHeightForPreview is only passed on to analytics, where, together with a
     * non-null preview, it reports whether the preview was visible; it never changes state.
     */
    fun onAction(action: GeneralSettingsUiAction, hasMinRequiredHeightForPreview: Boolean = false) {
        when (action) {
            is GeneralSettingsUiAction.OpenAccessSettings -> openAccessSettings(hasMinRequiredHeightForPreview)
            is GeneralSettingsUiAction.CloseAccessSettings -> closeAccessSettings()
            is GeneralSettingsUiAction.ShareAsEmail -> shareAsEmail(hasMinRequiredHeightForPreview)
            is GeneralSettingsUiAction.CopyShareLink -> copyShareLink(hasMinRequiredHeightForPreview)
            is GeneralSettingsUiAction.ShareViaOtherOptions -> shareViaOtherOptions(hasMinRequiredHeightForPreview)
            is GeneralSettingsUiAction.UpdateAccessInfo -> {
                // Only remembers the choice and refreshes the displayed expiry and permission; no
                // repository call happens here.
                accessInfo = ShareAccessInfo(
                    permission = action.permission,
                    expirationPeriod = action.expirationPeriod
                )
                updateAccessInfoUI(accessInformation = accessInfo)
            }
        }
    }

    private fun openAccessSettings(hasMinRequiredHeightForPreview: Boolean) {
        shareSettingsAnalyticsHelper.trackTapOnManageAccess(
            selectedResource.isFile(),
            selectedResource.name,
            selectedResource.size,
            selectedResource.mimeType,
            _state.value.previewImage != null && hasMinRequiredHeightForPreview
        )
        _state.update {
            it.copy(showAccessSettings = true)
        }
    }

    private fun closeAccessSettings() {
        _state.update { it.copy(showAccessSettings = false) }

        // Without a known share there is nothing to apply settings to, so only the sheet is
        // hidden.
        _shareDetail.value?.let { shareDetail ->
            _event.trySend(UpdateShareDetailWithAccessSettings(shareDetail = shareDetail))
        }
    }

    private fun shareAsEmail(hasMinRequiredHeightForPreview: Boolean) {
        shareSettingsAnalyticsHelper.trackTapOnShareAsEmail(
            selectedResource.isFile(),
            selectedResource.name,
            selectedResource.size,
            selectedResource.mimeType,
            _state.value.previewImage != null && hasMinRequiredHeightForPreview
        )
        // An existing share yields the email event at once; otherwise createShare runs, which
        // skips creation if the resource is already flagged shared.
        _shareDetail.value?.let { shareDetail ->
            _event.trySend(shareDetail.toUiEvent(action = ShareLinkAction.EMAIL))
        } ?: createShare(shareLinkAction = ShareLinkAction.EMAIL)
    }

    private fun copyShareLink(hasMinRequiredHeightForPreview: Boolean) {
        shareSettingsAnalyticsHelper.trackTapOnCopyShareLink(
            selectedResource.isFile(),
            selectedResource.name,
            selectedResource.size,
            selectedResource.mimeType,
            _state.value.previewImage != null && hasMinRequiredHeightForPreview
        )
        _shareDetail.value?.let { shareDetail ->
            _event.trySend(shareDetail.toUiEvent(action = ShareLinkAction.COPY))
        } ?: createShare(shareLinkAction = ShareLinkAction.COPY)
    }

    private fun shareViaOtherOptions(hasMinRequiredHeightForPreview: Boolean) {
        shareSettingsAnalyticsHelper.trackTapOnShareViaOtherOptions(
            selectedResource.isFile(),
            selectedResource.name,
            selectedResource.size,
            selectedResource.mimeType,
            _state.value.previewImage != null && hasMinRequiredHeightForPreview
        )
        // Branch order matters: a shared resource with a loaded detail gets the OTHERS event, any
        // other file gets the same event without creating a share, and only an unshared folder
        // triggers createShare.
        when {
            selectedResource.isShared && (_shareDetail.value != null) -> _event.trySend(
                shareDetail.value!!.toUiEvent(
                    ShareLinkAction.OTHERS
                )
            )
            selectedResource.isFile() -> _event.trySend(GeneralSettingsEvent.ShareViaOtherOptions)
            else -> createShare(ShareLinkAction.OTHERS)
        }
    }

    /**
     * Overwrites any expiry and permission loaded from the server with the user's choice,
     * formatting the period through expirationPeriodManager.
     */
    private fun updateAccessInfoUI(accessInformation: ShareAccessInfo) {
        _state.update {
            it.copy(
                expiry = accessInformation.expirationPeriod.formatAsString(),
                permissions = accessInformation.permission.nameRes
            )
        }
    }

    /**
     * Without a detail the share counts as unshared and not writable; the default moments flag
     * reads selectedResource, so this also needs initialiseResource first.
     */
    private fun getAssignedPermission(isMomentsFolder: Boolean = selectedResource.isMomentsFolder, shareDetail: ShareDetail?): StringValue {
        return permissionManager.getSelectedPermission(
            isShared = shareDetail != null,
            isMomentsFolder = isMomentsFolder,
            isWritableShare = shareDetail?.writable ?: false
        ).nameRes
    }

    /**
     * Returns the launched Job. When shareLinkAction is given and the fetch yields a detail, the
     * matching link event is sent after the state update, so a caller can request the link once
     * the refreshed share is loaded.
     */
    fun updateShareDetail(shareLinkAction: ShareLinkAction? = null) = viewModelScope.launch {
        // Unshared resources skip the network call and just clear the cached detail.
        if (!selectedResource.isShared) {
            _shareDetail.value = null
            return@launch
        }

        sharesRepository.fetchShareDetail(resourceId = selectedResource.resourceId)
            .onSuccess { shareDetail ->
                shareDetail?.let { detail ->
                    _state.update {
                        // An expirationDate of 0 or less gives null, shown as no expiry.
                        val expirationPeriod = convertMillisToExpirationPeriod(detail.expirationDate)?.formatAsString()
                        it.copy(
                            expiry = expirationPeriod,
                            permissions = getAssignedPermission(shareDetail = detail)
                        )
                    }

                    shareLinkAction?.let {
                        detail.toUiEvent(action = it)?.let { event -> _event.trySend(event) }
                    }
                }
                // A successful fetch with no detail clears the cache and marks the resource
                // unshared, leaving expiry and permission in the state as they were.
                _shareDetail.value = shareDetail
                selectedResource = selectedResource.copy(isShared = shareDetail != null)
            }
            .onFailure { error ->
                Timber.e(error, "Failed to query share details.")
                // Clearing the detail on failure makes later share actions go through createShare
                // instead of reusing a stale link.
                _shareDetail.value = null
                showSnackbarErrorMessage(error)
            }
    }

    fun stopSharing() = viewModelScope.launch {
        sharesRepository.stopSharingResource(
            resourceId = selectedResource.resourceId,
            parentResourceId = selectedResource.parentResourceId
        )
            .onSuccess {
                // Flagging the resource unshared first makes updateShareDetail take its early
                // branch, clearing the cached detail without a fetch.
                selectedResource = selectedResource.copy(isShared = false)
                updateShareDetail()
            }
            .onFailure { error ->
                Timber.e(error, "Failed to stop sharing of the resource.")
                showSnackbarErrorMessage(error)
            }
    }

    /**
     * Does nothing once the resource is marked shared or while a share is being created, so
     * repeated taps cannot create a second share.
     */
    private fun createShare(shareLinkAction: ShareLinkAction) = viewModelScope.launch {
        if (selectedResource.isShared || isCreatingShare) return@launch
        isCreatingShare = true

        // The new detail is not cached here; it travels in the event together with
        // shareLinkAction, and _shareDetail stays null until updateShareDetail runs.
        sharesRepository
            .createSharedResource(
                selectedResource.parentResourceId,
                selectedResource.resourceId,
                selectedResource.name
            )
            .onSuccess { shareDetail ->
                selectedResource = selectedResource.copy(isShared = true)

                // let the UI apply the access settings (permission & expiration) to the new share
                _event.trySend(
                    UpdateShareDetailWithAccessSettings(
                        shareDetail = shareDetail,
                        shareLinkAction = shareLinkAction
                    )
                )
            }
            .onFailure { error ->
                Timber.e(error, "Failed to create a share")
                showSnackbarErrorMessage(error)
            }
        // Reset after either outcome, since the coroutine suspends on the repository call until
        // onSuccess or onFailure has run; after a failure isShared is still false, so a later tap
        // can retry.
        isCreatingShare = false
    }

    private fun buildIconSource(resource: Resource, density: Density, size: Dp): DisplayImageSource? =
        buildImageSource(resource, density, size)

    /**
     * Only image and video MIME types get a preview; for example application/pdf gives null, which
     * analytics then reports as no visible preview.
     */
    private fun buildPreviewSource(resource: Resource, density: Density, size: Dp): DisplayImageSource? =
        if (resource.mimeType.startsWith("image") || resource.mimeType.startsWith("video")) {
            buildImageSource(resource, density, size)
        } else null

    /**
     * Prefers a local copy of the file for the selected account, then a network thumbnail; with no
     * selected account, or no thumbnail URL, the result is null.
     */
    private fun buildImageSource(resource: Resource, density: Density, size: Dp): DisplayImageSource? {
        onlineStorageAccountManager.selectedAccount?.accountId?.let { accountId ->
            if (fileUtils.isFileOnDisk(resource, accountId)) {
                return DisplayImageSource.Local(FileUtils.getFileForUri(accountId, resource)!!)
            }
            buildThumbnailUrl(resource, density, size)?.let { return DisplayImageSource.Network(it) }
        }
        return null
    }

    /**
     * toPx applies the density and toInt truncates: 391.dp at density 2.75 is 1075.25 px, passed
     * as 1075.
     */
    private fun buildThumbnailUrl(resource: Resource, density: Density, size: Dp): String? =
        ThumbnailUtils.buildThumbnailUrl(resource, with(density) { size.toPx() }.toInt())

    /**
     * Containers get a folder icon and everything else a file icon chosen from name and MIME type;
     * the result becomes the placeholder icon id.
     */
    private fun getResourceIconDrawable(resource: Resource): Int {
        return if (resource.isContainer()) {
            iconHelper.getFolderIconRes(resource, true)
        } else {
            iconHelper.getFileIconRes(resource.name, resource.mimeType)
        }
    }

    // region helpers

    private fun convertMillisToExpirationPeriod(expiryMillis: Long): ExpirationPeriod? = when {
        // Any positive value is wrapped unchanged, e.g. 1_700_000_000_000 becomes
        // Unchanged(1_700_000_000_000); 0 means no expiry and yields null.
        expiryMillis > 0L -> ExpirationPeriod.Unchanged(expiryMillis)
        else -> null
    }

    /**
     * Fills five format arguments in order: resource name, branded app name, share URL (empty
     * without shareId), writable note and expiration note, each empty when it does not apply.
     */
    private fun ShareDetail.shareLinkMailBody(context: Context) = context.getString(
        R.string.cloud_sharing_share_url_text,
        selectedResource.name,
        context.getString(R.string.cloud_app_name_branded),
        shareId?.let { shareUrlConstructor.constructShareUrl(it) } ?: "",
        when {
            writable -> context.getString(R.string.cloud_sharing_share_writable_text)
            else -> ""
        },
        when {
            // The non-null assertion cannot fail because this branch requires expirationDate > 0,
            // which convertMillisToExpirationPeriod maps to a non-null period.
            expirationDate > 0L -> context.getString(
                R.string.cloud_sharing_share_expiration_text,
                expirationPeriodManager.formatExpirationPeriodAsDate(
                    convertMillisToExpirationPeriod(expiryMillis = expirationDate)!!
                )
            )
            else -> ""
        }
    )

    private fun ShareDetail.toUiEvent(action: ShareLinkAction): GeneralSettingsEvent {
        return when (action) {
            // The mail body is a lambda taking a Context, so its strings are resolved when the UI
            // invokes it and the ViewModel holds no Context.
            ShareLinkAction.EMAIL -> ShareAsEmail(
                shareLink = toShareLink(),
                mailBody = { context -> shareLinkMailBody(context = context) }
            )

            ShareLinkAction.COPY -> CopyShareLink(toShareLink())
            // OTHERS carries no link; it is the same event shareViaOtherOptions sends directly for
            // files.
            ShareLinkAction.OTHERS -> GeneralSettingsEvent.ShareViaOtherOptions
        }
    }

    private fun ExpirationPeriod.formatAsString(): String =
        expirationPeriodManager.formatExpirationPeriodAsDate(expirationPeriod = this)

    /**
     * A missing shareId gives an empty link rather than null.
     */
    private fun ShareDetail.toShareLink(): String = shareId?.let { shareUrlConstructor.constructShareUrl(it) } ?: ""

    private fun showSnackbarErrorMessage(exception: Throwable) {
        // Only a SmartDriveException with a network type maps to ConnectionError; every other
        // error, AccountUnavailableException included, shows UnexpectedError.
        val errorMessage = when (exception) {
            is SmartDriveException -> when {
                exception.type.isNetworkException() -> SnackbarMessage.ConnectionError()
                else -> SnackbarMessage.UnexpectedError()
            }

            is AccountUnavailableException -> SnackbarMessage.UnexpectedError()
            else -> SnackbarMessage.UnexpectedError()
        }

        // trySend on the buffered channel keeps the event until a collector reads it; this holds
        // for every event sent here.
        _event.trySend(ShowSnackbar(message = errorMessage))
    }

    // endregion
}
