package com.meltarix.portal.mailview.ui

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.commons.ui.AttachmentSaveStatus
import com.meltarix.portal.android.mail.commons.ui.AttachmentStatusWrapper
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mail.maillist.R as MailListR
import com.meltarix.portal.util.viewmodel.Event
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class MailViewFragmentViewModel(
    private val moduleAdapter: MailViewModuleAdapter,
    private val backgroundDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * This is a MutableSharedFlow with no replay and no buffer. emit suspends until collectors
     * take the intent, and an intent emitted while nothing collects is lost.
     */
    val launchAustriaLevyExitUpsell: SharedFlow<Intent> = MutableSharedFlow()

    // Cloud save that waits until the cloud access upsell has finished
    private var pendingCloudAttachmentSave: PendingCloudAttachmentSave? = null

    var accountId: Long = 0L
        private set
    private var alreadyMarkedAsRead = false
    var currentMail: Mail? = null
        private set

    private val _messageLiveData = SingleLiveData<Int>()
    private val _dispositionNotificationHandledLiveData = SingleLiveData<Boolean>()
    private val _unsubscribeUriEvent = MutableLiveData<Event<String>>()
    private val _saveAttachmentToFileStatusLiveData = MutableLiveData<Event<AttachmentStatusAndPosition>>()
    private val _attachmentErrorLiveData = MutableLiveData<Event<Int>>()

    fun sendDispositionNotification() {
        val account = getAccount()
            ?: return

        // getAccount returning null skips sending silently, with no event posted.
        safeLaunch(backgroundDispatcher, onError = {
            Timber.e(it, "Error during Command: %s", account.javaClass.toString())
        }) {
            moduleAdapter.sendDispositionNotificationRestCommand(account, mailId)
            _dispositionNotificationHandledLiveData.postValue(true)
            Timber.d("Read receipt send.")
            // This runs only after the command and the posted event succeed. If the command
            // throws, the onError handler logs the failure and the mail still expects a receipt.
            currentMail!!.isDispositionNotificationExpected = false
        }
    }

    fun markMailAsRead(mail: Mail) {
        // The prior read state is recorded on every call, even when the mail is already marked,
        // before any toggle is enqueued.
        moduleAdapter.rememberReadStateBeforeMailIsDisplayedAndMarked(mail.id, mail.isUnread)
        if (!alreadyMarkedAsRead) {
            Timber.v("Mark mail as read " + mail.id)
            viewModelScope.launch(backgroundDispatcher) {
                moduleAdapter.enqueueToggleUnreadCommand(accountId, mail.id, false)
                // The flag is set only after the enqueue call returns on the background
                // dispatcher. Calls made before that can enqueue the read toggle again. If
                // enqueueing throws, the flag stays false and a later call retries.
                alreadyMarkedAsRead = true
            }
        }
    }

    fun moveMail(targetFolderId: Long) {
        moduleAdapter.enqueueMoveMessagesCommand(setOf(currentMail!!.id), targetFolderId)
    }

    fun markAsSpam() {
        moduleAdapter.enqueueSetSpamCommand(accountId, currentMail!!.id, true)
    }

    fun markAsNoSpam() {
        moduleAdapter.enqueueSetSpamCommand(accountId, currentMail!!.id, false)
    }

    fun markAsUnread() {
        moduleAdapter.enqueueToggleUnreadCommand(accountId, currentMail!!.id, true)
    }

    fun unsubscribeFromNewsletter() {
        // currentMail must be set before any action on the current mail. These actions throw if it
        // is still null.
        val uri = currentMail!!.newsletterUnsubscribeUri
        if (uri != null) {
            // A one-click unsubscribe runs in the background and reports through a message string.
            // Otherwise the URI is handed to the UI as a one-shot Event to open.
            if (currentMail!!.isOneClickNewsletterUnsubscription) {
                safeLaunch(backgroundDispatcher) {
                    val oneClickUnsubscribeSuccessful = moduleAdapter.executeNewsletterOneClickUnsubscribeCommand(uri)
                    if (oneClickUnsubscribeSuccessful) {
                        _messageLiveData.postValue(R.string.success_one_click_unsubscribe)
                    } else {
                        _messageLiveData.postValue(R.string.error_one_click_unsubscribe)
                    }
                }
            } else {
                _unsubscribeUriEvent.postValue(Event(uri))
            }
        }
    }

    fun saveAttachmentOnDevice(attachmentId: Long, position: Int) {
        // Without a connection, no IN_PROGRESS status is posted. Only the no-connection error is
        // sent.
        if (hasActiveNetworkConnection()) {
            // IN_PROGRESS is posted for the list position first, so that every later outcome,
            // success or FAILURE, replaces it at the same position.
            _saveAttachmentToFileStatusLiveData.postValue(Event(
                AttachmentStatusAndPosition(
                    AttachmentStatusWrapper(null, AttachmentSaveStatus.IN_PROGRESS), position)))
            safeLaunch(backgroundDispatcher, onError = {
                Timber.e(it)
                _attachmentErrorLiveData.postValue(Event(R.string.msgAttachmentsCouldNotBeLoaded))
                _saveAttachmentToFileStatusLiveData.postValue(Event(
                    AttachmentStatusAndPosition(AttachmentStatusWrapper(
                        null, AttachmentSaveStatus.FAILURE), position)))
                if (it.cause !is IOException) {
                    moduleAdapter.submitHandledCrash(it, "Failure in saveAttachmentOnDevice()")
                }
            }) {
                val attachmentSaveResult = moduleAdapter.saveAttachmentOnDevice(attachmentId)
                _saveAttachmentToFileStatusLiveData.postValue(Event(
                    AttachmentStatusAndPosition(attachmentSaveResult, position)))
            }
        } else {
            _attachmentErrorLiveData.postValue(Event(MailListR.string.toast_no_connection))
        }
    }

    fun onSaveToCloudClicked(attachmentId: Long, attachmentUri: String, attachmentName: String, temporaryUri: String) {
        val pendingSave = PendingCloudAttachmentSave(attachmentId, attachmentUri, attachmentName, temporaryUri)

        // Unlike the background work elsewhere, this runs on the viewModelScope default
        // dispatcher.
        viewModelScope.launch {
            val hasCloudAccess = moduleAdapter.hasCloudAccess(accountIdObject.uuid)

            if (hasCloudAccess) {
                saveToCloud(
                    attachmentId = pendingSave.attachmentId,
                    attachmentUri = pendingSave.attachmentUri,
                    attachmentName = pendingSave.attachmentName,
                    temporaryUri = pendingSave.temporaryUri
                )
            } else {
                // The save is parked here until onCloudAccessUpsellFinished runs. A later click
                // without access overwrites it, so only the most recent save is resumed.
                pendingCloudAttachmentSave = pendingSave
                (launchAustriaLevyExitUpsell as MutableSharedFlow<Intent>).emit(moduleAdapter.getCloudAccessUpsellIntent())
            }
        }
    }

    fun onCloudAccessUpsellFinished() {
        // The pending save is cleared before access is checked again. If the upsell ends without
        // granting access, the save is dropped and not retried.
        val pendingSave = pendingCloudAttachmentSave ?: return
        pendingCloudAttachmentSave = null

        viewModelScope.launch {
            val hasCloudAccess = moduleAdapter.hasCloudAccess(accountIdObject.uuid)
            if (hasCloudAccess) {
                saveToCloud(
                    attachmentId = pendingSave.attachmentId,
                    attachmentUri = pendingSave.attachmentUri,
                    attachmentName = pendingSave.attachmentName,
                    temporaryUri = pendingSave.temporaryUri
                )
            }
        }
    }

}
