/*
 * Holds the avatar state of the account settings screen for the last entered account: whether the
 * options sheet is open and which avatar Uri is current, both exposed as read-only StateFlows. An
 * image taken by camera or picked from the gallery is copied into internal storage by
 * CameraHelper. The copy's Uri is then persisted through AccountAvatarRepository and mirrored in
 * _avatarUri, and the previous file is deleted. Most user actions first report an event to the
 * Tracker, which only happens when an accountId exists.
 */
package com.meltarix.portal.ui.preferences.viewmodel

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.net.toFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking2.model.ProfileImageDisplayed
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.cloud.CloudPlugin
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.ui.preferences.CameraHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AccountSettingsAvatarViewModel(
    private val tracker: Tracker,
    accountManager: AccountManager,
    private val cloudPlugin: CloudPlugin,
    private val accountAvatarRepository: AccountAvatarRepository,
    private val cameraHelper: CameraHelper,
) : ViewModel() {

    /**
     * Both account values are read once at construction, so later changes to the last entered
     * account are not picked up.
     */
    private val account = accountManager.getLastEnteredAccount()

    private val accountId = accountManager.getLastEnteredAccount()?.accountId

    private val sheetOpen = MutableStateFlow(false)
    private val _avatarUri = MutableStateFlow<Uri?>(null)

    val isSheetOpen = sheetOpen.asStateFlow()
    val avatarUri = _avatarUri.asStateFlow()
    /**
     * Eager sharing keeps this value current even with no collectors; the initial false matches
     * the initial null Uri.
     */
    val hasAvatar = _avatarUri.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Holds whatever CameraHelper returns when the camera or gallery is launched, overwritten on
     * each launch.
     */
    var externalAccountAvatarUri: Uri? = null

    fun setAvatarUri(uri: Uri?) {
        _avatarUri.value = uri
    }

    /**
     * Follows the stored avatar of the last entered account until the caller's coroutine ends;
     * without an account or email there is nothing to observe.
     */
    suspend fun observeAvatarUri() {
        val email = account?.email ?: return
        // Each emitted value, null included, replaces the current Uri until the collecting
        // coroutine is cancelled.
        accountAvatarRepository.uriFlow(email).collect { _avatarUri.value = it }
    }

    fun showSheet() {
        sheetOpen.value = true
        callTracker(MailTrackerSections.ACCOUNT_SETTINGS_PROFILE_IMAGE_OPTIONS_EXPOSED)
    }

    fun hideSheet() {
        sheetOpen.value = false
    }

    /**
     * Builds the event payload from the section. Each of the four tap sections gets one
     * UserInteractionInfo, for example DELETE gives [profile.image.delete, tap]. Any other section
     * sends an empty list.
     */
    fun callTracker(mailTrackerSection: TrackerSection) {
        val data = when (mailTrackerSection) {
            MailTrackerSections.ACCOUNT_SETTINGS_PROFILE_IMAGE_OPTIONS_CAMERA -> listOfNotNull(
                UserInteractionInfo(
                    componentPath = "profile.image.camera",
                    eventType = "tap",
                )
            )

            MailTrackerSections.ACCOUNT_SETTINGS_PROFILE_IMAGE_OPTIONS_GALLERY -> listOfNotNull(
                UserInteractionInfo(
                    componentPath = "profile.image.gallery",
                    eventType = "tap",
                )
            )

            MailTrackerSections.ACCOUNT_SETTINGS_PROFILE_IMAGE_OPTIONS_DELETE -> listOfNotNull(
                UserInteractionInfo(
                    componentPath = "profile.image.delete",
                    eventType = "tap",
                )
            )

            MailTrackerSections.ACCOUNT_SETTINGS_PROFILE_IMAGE_CLICK -> listOfNotNull(
                UserInteractionInfo(
                    componentPath = "profile.image",
                    eventType = "tap",
                )
            )

            // Reads the Uri at call time, so this reports false if called before initAvatarUri has
            // set a value.
            MailTrackerSections.ACCOUNT_SETTINGS_PROFILE_IMAGE_DISPLAYED -> listOfNotNull(ProfileImageDisplayed(avatarUri.value != null))

            else -> emptyList()
        }

        accountId?.let { tracker.callTracker(it, mailTrackerSection, data) }
    }


    /**
     * Without an accountId the upload is silently skipped.
     */
    fun uploadToCloud(uri: Uri) {
        accountId?.let { accountId ->
            cloudPlugin.startUploadToCloud(
                uri,
                accountId,
                0L,
            )
        }
    }

    /**
     * Produces two events in order: the click, then the options-exposed event from showSheet.
     */
    fun onAccountProfileClicked() {
        callTracker(MailTrackerSections.ACCOUNT_SETTINGS_PROFILE_IMAGE_CLICK)
        showSheet()
    }

    fun onRemoveAvatarClicked() {
        val currentAccount = account ?: return
        val email = currentAccount.email ?: return
        // The stored Uri is read before it is cleared, so the file to delete is still known; the
        // sheet closes only after storage and state are reset.
        viewModelScope.launch {
            callTracker(MailTrackerSections.ACCOUNT_SETTINGS_PROFILE_IMAGE_OPTIONS_DELETE)
            cameraHelper.deleteImageFromAppStorage(accountAvatarRepository.getUri(email))
            accountAvatarRepository.saveUri(null, email)
            setAvatarUri(null)
            hideSheet()
        }
    }

    fun onCameraClicked(
        isCameraPermissionGranted: Boolean,
        takePictureLauncher: ActivityResultLauncher<Uri>,
        onRequestPermission: () -> Unit,
    ) {
        callTracker(MailTrackerSections.ACCOUNT_SETTINGS_PROFILE_IMAGE_OPTIONS_CAMERA)
        // The camera event is recorded whether or not permission is granted. The single-argument
        // overload records none, so calling it after a permission grant adds no second event.
        if (isCameraPermissionGranted) {
            onCameraClicked(takePictureLauncher)
        } else {
            onRequestPermission()
        }
    }

    fun onCameraClicked(takePictureLauncher: ActivityResultLauncher<Uri>) {
        externalAccountAvatarUri = cameraHelper.takePicture(takePictureLauncher)
        hideSheet()
    }

    fun onGalleryClicked(pickImageLauncher: ActivityResultLauncher<String>) {
        callTracker(MailTrackerSections.ACCOUNT_SETTINGS_PROFILE_IMAGE_OPTIONS_GALLERY)
        externalAccountAvatarUri = cameraHelper.pickImageFromGallery(pickImageLauncher)
        hideSheet()
    }

    fun saveAvatarImageUri(uri: Uri): Uri? {
        // Captured before the state is overwritten so the previous file can be deleted once the
        // new one is in place.
        val oldUri = _avatarUri.value
        val currentAccount = account ?: return null
        val email = currentAccount.email ?: return null
        val internalUri = cameraHelper.saveImageToInternalStorage(uri)
        // The repository write runs asynchronously, so this method returns and updates the state
        // before the Uri is persisted.
        viewModelScope.launch {
            accountAvatarRepository.saveUri(internalUri, email)
        }
        setAvatarUri(internalUri)
        cameraHelper.deleteImageFromAppStorage(oldUri)
        return internalUri
    }

    fun initAvatarUri() {
        viewModelScope.launch {
            val currentAccount = account ?: return@launch
            val email = currentAccount.email ?: return@launch
            val avatarUri = accountAvatarRepository.getUri(email)
            // A stored Uri whose file no longer exists is ignored, leaving the current avatar
            // unchanged.
            if (cameraHelper.doesFileExist(avatarUri?.toFile())) {
                setAvatarUri(avatarUri)
            }
        }
    }
}
