/*
 * Backs the attachment gallery screen. It loads a mail's non-inline attachments, or one attachment
 * looked up by content id, into attachmentsLiveData, and emits actions for saving the current
 * attachment to the cloud. Callers must set the mail and account ids first, because every lookup
 * reads them. A save request checks cloud access first. Without access the screen is sent to the
 * upsell, and a pending save is then remembered across the upsell result and the preview becoming
 * ready, until the save is reported as started.
 */
package com.meltarix.portal.ui.attachment.preview

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.cloud.CloudPlugin
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.ui.attachment.Attachment
import com.meltarix.portal.util.viewmodel.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class AttachmentGalleryViewModel(
    private val attachmentRepository: AttachmentRepository,
    private val preferences: Preferences,
    private val base64Wrapper: Base64Wrapper = Base64Wrapper(),
    private val backgroundDispatcher: CoroutineContext = Dispatchers.Default,
    private val cloudPlugin: CloudPlugin,
) : ViewModel() {

    private val _attachmentsLiveData = MutableLiveData<List<Attachment>>()
    val attachmentsLiveData: LiveData<List<Attachment>> get() = _attachmentsLiveData

    private val _attachmentGalleryActionEvents = MutableLiveData<Event<AttachmentGalleryAction>>()
    val attachmentGalleryActionEvents: LiveData<Event<AttachmentGalleryAction>> get() = _attachmentGalleryActionEvents

    /**
     * Set only by onAustriaLevyExitUpsellFinished when access is granted. Cleared on denial and
     * when a save starts, so onAttachmentPreviewReady can repeat the save action until then.
     */
    private var shouldSaveToCloudAfterUpsell: Boolean = false

    /**
     * -1 means no id has been set yet; loads and access checks still run with it.
     */
    private var selectedMailId = -1L
    private var selectedAccountId = -1L

    fun setMailId(id: Long) {
        selectedMailId = id
    }

    fun setAccountId(id: Long) {
        selectedAccountId = id
    }

    fun loadAttachments() {
        viewModelScope.launch {
            try {
                val attachments = attachmentRepository.getAllNonInlineAttachmentsToView(selectedMailId)
                _attachmentsLiveData.postValue(attachments)
            } catch (e: Exception) {
                Timber.e(e, "Couldn't load attachments to view")
                // A failure posts an empty list so observers still receive a result.
                _attachmentsLiveData.postValue(emptyList())
            }
        }
    }

    fun loadAttachment(attachmentCid: String) {
        // Runs on backgroundDispatcher, so results are delivered with postValue.
        viewModelScope.launch(backgroundDispatcher) {
            try {
                // attachmentCid is URL-safe Base64. The decoded text's cid: prefix is dropped, and
                // if the prefix is absent, substringAfter returns the whole text.
                val decodedAttachment = base64Wrapper.decode(attachmentCid, Base64.URL_SAFE)
                val contentId = decodedAttachment.substringAfter("cid:")
                val attachments = attachmentRepository.getAttachmentByContentId(selectedMailId, contentId)
                if (attachments != null) {
                    _attachmentsLiveData.postValue(listOf(attachments))
                } else {
                    _attachmentsLiveData.postValue(emptyList())
                }
            } catch (e: Exception) {
                Timber.e(e, "Couldn't load attachments for cid %s", attachmentCid)
                _attachmentsLiveData.postValue(emptyList())
            }
        }
    }

    fun getAccount(accountId: Long): Account? {
        return preferences.getAccount(accountId)
    }

    fun requestSaveToCloud() {
        viewModelScope.launch {
            val hasAccess = hasCloudAccess()
            if (!hasAccess) {
                // Denial clears any pending save so an old flag cannot trigger a save after the
                // upsell.
                shouldSaveToCloudAfterUpsell = false
                _attachmentGalleryActionEvents.value = Event(AttachmentGalleryAction.LaunchAustriaLevyExitUpsell)
            } else {
                _attachmentGalleryActionEvents.value = Event(AttachmentGalleryAction.SaveCurrentAttachmentToCloud)
            }
        }
    }

    fun onAustriaLevyExitUpsellFinished() {
        viewModelScope.launch {
            // Access is checked again rather than assumed. The flag stays set so
            // onAttachmentPreviewReady can emit the save again until
            // onCurrentAttachmentSaveToCloudStarted clears it.
            shouldSaveToCloudAfterUpsell = hasCloudAccess()
            if (shouldSaveToCloudAfterUpsell) {
                _attachmentGalleryActionEvents.value = Event(AttachmentGalleryAction.SaveCurrentAttachmentToCloud)
            }
        }
    }

    fun onAttachmentPreviewReady() {
        if (shouldSaveToCloudAfterUpsell) {
            _attachmentGalleryActionEvents.value = Event(AttachmentGalleryAction.SaveCurrentAttachmentToCloud)
        }
    }

    fun onCurrentAttachmentSaveToCloudStarted() {
        shouldSaveToCloudAfterUpsell = false
    }

    private suspend fun hasCloudAccess() : Boolean {
        val userUuid = this.preferences.getAccount(selectedAccountId)?.uuid
        // With no stored account or no uuid, access counts as granted. Otherwise only the first
        // value of the access flow is used.
        return if (userUuid != null) {
            cloudPlugin.cloudAccessFlow(userUuid).first()
        } else {
            true
        }
    }
}
