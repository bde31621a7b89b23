package com.meltarix.portal.android.mail.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.compose.data.ComposeIapEntryPoint
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.SendMailState
import com.meltarix.portal.android.mail.compose.draft.MailSender
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.maildrop.MailDropUploadState
import com.meltarix.portal.util.viewmodel.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.time.Duration.Companion.milliseconds

class MailComposeViewModel(
    private val mailSender: MailSender,
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
    private val inAppPurchaseModulePlugin: ComposeModule.InAppPurchaseModulePlugin,
    private val backgroundCoroutineDispatcher: CoroutineDispatcher
) : ViewModel() {

    fun sendMailDropMail(userInput: MailComposeActivity.UiUserInput) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val attachments = composeAttachments.value ?: emptyList()

            // Checked before anything else: sending while attachments are still being copied would
            // go out with incomplete files, so the send is dropped and the UI gets the attachment
            // count to explain the block.
            if (hasCopyingAttachments()) {
                Timber.e("sendMailMaildrop - stoping execution because there are copying attachments")
                hasCopyingAttachmentsLiveData.postValue(Event(attachments.size))
                return@launch
            }

            // Invalid recipients end the send quietly here, with no error state posted.
            if (!areRecipientsValid(userInput)) {
                Timber.e("sendMailMaildrop - stoping execution because recipients are not valid")
                return@launch
            }

            val composeRepresentation = createComposeMailRepresentation(userInput)
            // A null representation cannot be sent, so it is reported to the UI as a send error
            // rather than dropped silently.
            if (composeRepresentation == null) {
                sendMailStateLiveData.postValue(Event(SendMailState.Error))
                Timber.e("sendMailMaildrop - stoping execution because createComposeMailRepresentation returned null")
                return@launch
            }

            // Auto saving is turned off before the upload so a draft is not written while the mail
            // is being sent; it is only turned back on when sending fails.
            shouldAutoSave = false // Disable auto saving for sendMailMaildrop
            try {
                progressLiveData.postValue(Event(true))
                // Attachments are uploaded first because the upload results are turned into HTML
                // that is appended to the body below.
                val maildropMails = uploadAttachmentsAsMaildrop(attachments)
                mailSender.sendMaildropMail(
                    createMaildropMailRepresentation(composeRepresentation, maildropMails),
                    attachments,
                    quoteMailFlow.value
                )
                progressLiveData.postValue(Event(false))
                sendMailStateLiveData.postValue(Event(SendMailState.Success))
            } catch (exception: Exception) {
                Timber.e(exception, "sendMailMaildrop - Sending mail with maildrop failed")
                progressLiveData.postValue(Event(false))
                sendMailStateLiveData.postValue(Event(SendMailState.Error))
                shouldAutoSave = true // Re-enable auto saving after error
            }
            // Posted on every path, so the progress indicator is hidden even after the success or
            // error branch already did it.
            progressLiveData.postValue(Event(false))
        }
    }

    /**
     * Copies every field unchanged except the body, which gets the maildrop HTML for the uploaded
     * attachments appended after the existing text.
     */
    fun createMaildropMailRepresentation(
        composeMailRepresentation: ComposeMailRepresentation,
        uploadResults: List<MailDropUploadState.Success>
    ) =
        with(composeMailRepresentation) {
            ComposeMailRepresentation(
                fromIdentity,
                toAddresses,
                carbonCopyAddresses,
                blindCarbonCopyAddresses,
                subject,
                priorityCompose,
                readReceiptEnabled,
                composeMailBody + composeMailPlugin.parseMaildropStateToHtml(uploadResults),
                composeMailData
            )
        }

    fun getAnaResolutionEvents(): Flow<Resolution> = anaResolutionEvents

    fun getIapActivityLaunchEvents(): Flow<IapLaunchRequest> = iapActivityLaunchEvents

    fun getIapActivityLaunchErrorEvents(): Flow<String> = iapActivityLaunchErrorEvents

    private suspend fun isUpsellingPossible(entryPoint: ComposeIapEntryPoint): Boolean {
        return inAppPurchaseModulePlugin
            .isUpsellPossible(mailData.accountId, entryPoint)
    }

    /**
     * Tracking fires synchronously on the tap, before the upsell is resolved, so the tap is
     * counted even if resolving fails.
     */
    fun onUpgradeClick(entryPoint: ComposeIapEntryPoint) {
        when (entryPoint) {
            ComposeIapEntryPoint.ATTACHMENT_SIZE -> {
                trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.tapUpgradeMailAttachmentSizeLimitReached)
            }
            ComposeIapEntryPoint.STORAGE_FULL -> {
                trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.tapUpgradeMailQuotaLimitReached)
            }
        }
        viewModelScope.launch {
            inAppPurchaseModulePlugin.resolveUpsellAction(
                accountId = getAccountIdOrDefault(),
                entryPoint = entryPoint,
                onStart = { iapActivityLaunchEventsFlow.emit(it) },
                onError = { iapActivityLaunchErrorEventsFlow.emit(it) },
                onResultCallback = {}
            )
        }
    }

    fun onUpsellSuccess() {
        inAppPurchaseModulePlugin.onUpsellSuccess(
            getAccountIdOrDefault(),
        )
    }

    companion object {
        internal val SAVE_TO_CLOUD_SNACKBAR_DURATION = 500.milliseconds
    }

    enum class ErrorState { NO_IDENTITY, NO_ERROR, NO_INTERNET, LENGTHY_SUBJECT }
}
