package com.meltarix.portal.android.mail.compose

import android.content.ClipData
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.BodyData
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.SaveToCloudEvent
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentAction
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_SCAN_TO_CLOUD_SNACKBAR_CLOUD_ADD
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_EVENT_SCAN_TO_CLOUD_SNACKBAR_SHOW
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.Scheduler
import kotlin.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Excerpt of MailComposeViewModel: this file shows one part of the class, covering
// cloud attachment saving, moving to folders, attachment list updates and small state setters.
// Members declared elsewhere in the class and used here:
// val mailData: ComposeMailData
// val accountIdOrDefault: Long
// private fun setComposeAttachmentsWithSetValue(composeAttachments: List<ComposeAttachmentRepresentation>)
class MailComposeViewModel(
    private val tracker: Tracker,
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
    private val accountManager: AccountManager,
    private val backgroundLoadingScheduler: Scheduler,
    private val attachmentHandler: AttachmentHandler,
) : ViewModel() {

    private var previousReadReceipt = false
    private var previousPriority: ComposeMailPriority? = null
    private val saveToCloudEvents: MutableLiveData<Event<SaveToCloudEvent>> = MutableLiveData()
    private val cloudAttachmentLaunchEvents: MutableLiveData<Event<CloudAttachmentLaunchAction>> = MutableLiveData()
    private var pendingCloudAttachmentSaveAfterAustriaLevyExitUpsell: ComposeAttachmentRepresentation? = null
    private var pendingCloudPickerAfterAustriaLevyExitUpsell: Boolean = false
    private val _composeMailBodyFlow = MutableStateFlow<BodyData?>(null)
    private val composeAttachments: MutableLiveData<List<ComposeAttachmentRepresentation>> = MutableLiveData()
    private val attachmentStateLiveData: MutableLiveData<Event<AttachmentState>> = MutableLiveData()

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// addAttachment
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun onAttachmentSuccess(attachment: ComposeAttachmentRepresentation, attachmentAction: AttachmentAction) {
        // The check against AttachmentAction.entries holds for any non-null action, so in this
        // code the branch depends only on the account's SmartDrive capability.
        if (attachmentAction in AttachmentAction.entries &&
            accountManager.getAccount(accountIdOrDefault).capabilities.isSmartDriveCapable
        ) {
            triggerSaveToCloudSnackbar(attachment)
            // When the save-to-cloud snackbar is offered, the plain "added" state is replaced by
            // ADDED_SILENT, so the two messages are not shown together.
            attachmentStateLiveData.value = Event(AttachmentState.ADDED_SILENT)
        } else {
            attachmentStateLiveData.value = Event(AttachmentState.ADDED)
        }
    }

    private fun triggerSaveToCloudSnackbar(attachment: ComposeAttachmentRepresentation) {
        saveToCloudEvents.postValue(
            Event(
                SaveToCloudEvent.SaveToCloudSnackbar(
                    attachment = attachment,
                    timeToShow = SAVE_TO_CLOUD_SNACKBAR_DURATION,
                ),
            ),
        )

        tracker.callTracker(
            mailData.accountId,
            COMPOSE_EVENT_SCAN_TO_CLOUD_SNACKBAR_SHOW,
            listOf(
                UserInteractionInfo(
                    "mail-compose.snackbar",
                    tagValue = "attachmentadded-savetocloud",
                ),
            ),
        )
    }

    /*
     * Various cloud snackbar-things
     */

    /** Opens the cloud picker, or the upsell first when the account has no cloud access. */
    fun onCloudPickerClicked() {

        viewModelScope.launch {
            // hasCloudAccess is called inside viewModelScope, so the check is cancelled together
            // with the ViewModel, and neither event is emitted after that.
            val hasCloudAccess = composeMailPlugin.hasCloudAccess(accountIdOrDefault)
            if (!hasCloudAccess) {
                launchAleUpsell(launchCloudPickerWhenReturning = true, attachmentToSaveAfterReturn = null)
            } else {
                launchCloudPicker(preserveDraftSyncStateOnNextResume = false)
            }
        }
    }

    /** Saves the attachment to the cloud, or shows the upsell first when the account has no cloud access. */
    fun onSaveToCloudRequested(attachment: ComposeAttachmentRepresentation) {
        viewModelScope.launch {
            val hasCloudAccess = composeMailPlugin.hasCloudAccess(accountIdOrDefault)
            if (!hasCloudAccess) {
                launchAleUpsell(launchCloudPickerWhenReturning = false, attachmentToSaveAfterReturn = attachment)
            } else {
                onSaveToCloudClicked(attachment)
            }
        }
    }

    /** Reaction to the upsell result for a blocked cloud action from compose. */
    fun onAustriaLevyExitUpsellFinished(isConfirmed: Boolean) {
        // Both pending values are read and cleared before the result is checked, so a declined or
        // repeated callback can never replay an older cloud action.
        val pendingCloudAttachmentSave = pendingCloudAttachmentSaveAfterAustriaLevyExitUpsell
        val pendingCloudPickerLaunch = pendingCloudPickerAfterAustriaLevyExitUpsell
        pendingCloudAttachmentSaveAfterAustriaLevyExitUpsell = null
        pendingCloudPickerAfterAustriaLevyExitUpsell = false

        if (!isConfirmed) {
            return
        }

        // A pending attachment save takes precedence over a pending picker launch. launchAleUpsell
        // always sets both fields, so when the upsell came from a save request the picker flag is
        // false anyway.
        if (pendingCloudAttachmentSave != null) {
            onSaveToCloudClicked(pendingCloudAttachmentSave)
            return
        }

        if (pendingCloudPickerLaunch) {
            // The picker opened after returning from the upsell keeps the draft sync state on the
            // next resume. The direct path in onCloudPickerClicked passes false.
            launchCloudPicker(preserveDraftSyncStateOnNextResume = true)
        }
    }

    /** Starts the cloud upload and shows [SaveToCloudEvent.MoveSavedFileSnackbar]. */
    fun onSaveToCloudClicked(attachment: ComposeAttachmentRepresentation) {
        val cloudActionId =
            composeMailPlugin.startUploadToCloud(
                localUri = attachment.localUri,
                accountId = composeMailPlugin.getAccount(accountIdOrDefault).accountId,
                delay = SAVE_TO_CLOUD_SNACKBAR_DURATION.inWholeMilliseconds,
            )

        saveToCloudEvents.postValue(
            Event(
                SaveToCloudEvent.MoveSavedFileSnackbar(
                    attachment = attachment,
                    cloudActionId = cloudActionId,
                    timeToShow = SAVE_TO_CLOUD_SNACKBAR_DURATION,
                ),
            ),
        )

        tracker.callTracker(
            mailData.accountId,
            COMPOSE_CLICK_SCAN_TO_CLOUD_SNACKBAR_CLOUD_ADD,
            listOf(
                UserInteractionInfo(
                    "mail-compose.snackbar.link",
                    tagValue = "attachmentadded-savetocloud",
                    action = AnalyticsUserActionType.SaveToFolder.value,
                    objectOne = "file",
                ),
            ),
        )
    }

    private fun launchCloudPicker(preserveDraftSyncStateOnNextResume: Boolean) {
        cloudAttachmentLaunchEvents.value = Event(
            CloudAttachmentLaunchAction.CloudPicker(
                preserveDraftSyncStateOnNextResume = preserveDraftSyncStateOnNextResume,
            ),
        )
    }

    private fun launchAleUpsell(
        launchCloudPickerWhenReturning: Boolean,
        attachmentToSaveAfterReturn: ComposeAttachmentRepresentation?,
    ) {
        // Both pending fields are overwritten on every upsell launch, so only the most recent
        // blocked action is resumed after the upsell finishes.
        pendingCloudPickerAfterAustriaLevyExitUpsell = launchCloudPickerWhenReturning
        pendingCloudAttachmentSaveAfterAustriaLevyExitUpsell = attachmentToSaveAfterReturn
        cloudAttachmentLaunchEvents.value = Event(
            CloudAttachmentLaunchAction.AustriaLevyExitUpsell(
                intent = composeMailPlugin.cloudAccessUpsellIntent,
            ),
        )
    }

    /** Cancels the pending cloud upload and triggers [SaveToCloudEvent.StartMoveToFolderActivity] */
    fun onMoveToFolderClicked(attachment: ComposeAttachmentRepresentation, saveToCloudId: String) {
        // The upload is canceled before the folder screen opens. onMoveToFolderResult restarts it
        // if the move does not succeed.
        composeMailPlugin.cancelUploadToCloud(saveToCloudId)

        saveToCloudEvents.postValue(
            Event(
                SaveToCloudEvent.StartMoveToFolderActivity(
                    attachment,
                    account = composeMailPlugin.getAccount(accountIdOrDefault),
                ),
            ),
        )
    }

    /** The user returned from the 'Move to Folder' screen. If the operation was a success, this triggers [SaveToCloudEvent.MoveSuccessSnackbar], otherwise [SaveToCloudEvent.MoveCanceledSnackbar] */
    fun onMoveToFolderResult(isSuccess: Boolean) {
        // The attachment is recovered from the last value posted to saveToCloudEvents, even if
        // that event was already handled. If no event was ever posted, nothing happens. postValue
        // is applied asynchronously, so a value posted just before this call may not be visible
        // here yet.
        val saveToCloudEvent = saveToCloudEvents.value?.peekContent()
        val currentAttachment = saveToCloudEvent?.attachment

        if (currentAttachment != null) {
            if (isSuccess) {
                saveToCloudEvents.postValue(
                    Event(
                        SaveToCloudEvent.MoveSuccessSnackbar(
                            attachment = currentAttachment,
                        ),
                    ),
                )
            } else {
                // When the move fails or is canceled, the upload that onMoveToFolderClicked
                // canceled is started again with a delay of 0, so the file is still saved.
                composeMailPlugin.startUploadToCloud(
                    currentAttachment.localUri,
                    composeMailPlugin.getAccount(accountIdOrDefault).accountId,
                    0,
                )
                saveToCloudEvents.postValue(
                    Event(
                        SaveToCloudEvent.MoveCanceledSnackbar(
                            attachment = currentAttachment,
                        ),
                    ),
                )
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// uri attachments
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun filterNewAttachments(uris: List<Uri>): List<Uri> {
        // These are the URIs of the attachments already in the list. An empty or unset list gives
        // an empty set, so every incoming URI counts as new.
        val previousAttachments = composeAttachments.value?.map { it.uri }.orEmpty().toSet()

        // Every occurrence of a known URI is removed. Duplicates within uris that are not yet
        // attached are kept.
        return uris.minus(previousAttachments)
    }

    private fun handleSentTextAction(clipData: ClipData, action: String) {
        // Only the first clip item is used. An empty ClipData or an item without text leaves the
        // body unchanged.
        singleItemOrNull(clipData)?.text?.let { text ->
            _composeMailBodyFlow.value = BodyData(text.toString(), mailBodyType = action)
        }
    }

    private fun singleItemOrNull(clipData: ClipData) = if (clipData.itemCount > 0) {
        clipData.getItemAt(0)
    } else {
        null
    }

    /**
     * Adds a SmartDrive attachment to the compose attachments list.
     * Creates a ComposeAttachmentRepresentation using AttachmentHandler.
     */
    fun addSmartDriveAttachment(
        fileName: String,
        resourceKey: String,
        fileSize: Long,
        thumbnailUri: String,
    ) {
        val composeAttachment = attachmentHandler.createSmartDriveAttachment(
            fileName = fileName,
            resourceKey = resourceKey,
            fileSize = fileSize,
            thumbnailUri = thumbnailUri,
        )
        val currentAttachments = composeAttachments.value.orEmpty()
        // Duplicates are detected by URI, so adding the same SmartDrive resource twice yields
        // ALREADY_EXIST and leaves the list unchanged.
        val newAttachments = filterNewAttachments(listOf(composeAttachment.uri))
        if (newAttachments.isNotEmpty()) {
            // The new attachment is placed at the front of the list, ahead of the existing ones.
            val updatedAttachments = listOf(composeAttachment) + currentAttachments
            setComposeAttachmentsWithSetValue(updatedAttachments)
            // The list is updated synchronously through setValue, but the state event goes through
            // postValue, so observers see the new list before the ADDED or ALREADY_EXIST event.
            attachmentStateLiveData.postValue(Event(AttachmentState.ADDED))
        } else {
            attachmentStateLiveData.postValue(Event(AttachmentState.ALREADY_EXIST))
        }
    }

    private fun updatePreviousSendDispositionConfirmation(readReceiptConfirmation: Boolean) {
        previousReadReceipt = readReceiptConfirmation
    }

    /**
     * Set current priority as previousPriority
     */
    private fun updatePreviousPriority(priority: ComposeMailPriority?) {
        previousPriority = priority
    }

    companion object {

        /**
         * Used both as the snackbar display time and as the upload delay in milliseconds, so both
         * are zero.
         */
        private val SAVE_TO_CLOUD_SNACKBAR_DURATION: Duration = Duration.ZERO
    }
}
