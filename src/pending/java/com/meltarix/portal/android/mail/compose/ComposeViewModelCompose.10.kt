package com.meltarix.portal.android.mail.compose

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.android.pgp.db.PGPProviderClientHelper
import com.meltarix.android.pgp.view.dialogs.EncryptMailTaskData
import com.meltarix.portal.android.mail.compose.data.BodyData
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.EncryptionError
import com.meltarix.portal.android.mail.compose.data.SendMailState
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.MailSender
import com.meltarix.portal.android.mail.compose.tracking.PGP_COMPOSE_PGP_MAIL_SENT
import com.meltarix.portal.android.mail.draftsync.helper.Address
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.util.viewmodel.Event
import java.net.URI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import timber.log.Timber

// Send and encrypt flows of the compose screen, the recipient checks they rely on,
// and the building of the composed mail representation.
//
// Members of the class used here but declared in other parts:
//   val mailData: ComposeMailData
//   internal val quoteMailFlow: MutableStateFlow<QuotedMail?>
//   val hasCopyingAttachmentsLiveData: MutableLiveData<Event<Int>>
//   val encryptMailTaskLiveData: MutableLiveData<Event<EncryptMailTaskData>>
//   val syncKeysLiveData: MutableLiveData<Event<Long>>
//   val accountIdOrDefault: Long
//   private fun parseToCorrectRecipient(recipient: String): List<Address>
//   private fun hasCopyingAttachments(): Boolean
//   private fun onlyEmail(recipients: List<ComposeActivityCompose.ComposeRecipient>): String
//   suspend fun areRecipientsValid(userInput: ComposeActivityCompose.UiUserInput): Boolean
//   private fun getAllGroups(userInput: ComposeActivityCompose.UiUserInput): Set<String>
//   private fun createComposeMailRepresentation(userInput: ComposeActivityCompose.UiUserInput): ComposeMailRepresentation?
//   private fun startDecrypting()
class ComposeViewModelCompose() : ViewModel() {
    private val backgroundCoroutineDispatcher: CoroutineDispatcher
    private val mailSender: MailSender
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin

    val fromIdentityLiveData = MutableLiveData<ComposeIdentity>()
    private val toAddressesLiveData = MutableLiveData<String>()
    private val carbonCopyAddressesLiveData = MutableLiveData<String>()
    private val blindCarbonCopyAddressesLiveData = MutableLiveData<String>()
    private val subjectLiveData: LiveData<String>
    private val _composeMailBodyFlow: MutableStateFlow<BodyData>
    private val _composeAttachments = MutableLiveData<List<ComposeAttachmentRepresentation>>()

    private val pgpOnLiveData = MutableLiveData(false)
    private val priorityComposeLiveData = MutableLiveData<ComposeMailPriority>()

    private val pgpProviderClientHelper: PGPProviderClientHelper

    private var readReceipt: Boolean = false

    private val tracker: Tracker

    val sendMailStateLiveData = MutableLiveData<Event<SendMailState>>()
    val progressLiveData = MutableLiveData<Event<Boolean>>()
    val encryptionError = MutableLiveData<Event<EncryptionError>>()

    private fun sendMailNormal(userInput: ComposeActivityCompose.UiUserInput) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val value = _composeAttachments.value ?: emptyList()
            // Sending waits until attachment copies finish; the event carries the attachment
            // count, and nothing is sent or shown as progress in that case.
            if (hasCopyingAttachments()) {
                hasCopyingAttachmentsLiveData.postValue(Event(value.size))
                return@launch
            }

            if (areRecipientsValid(userInput)) {
                val composeMailRepresentation = createComposeMailRepresentation(userInput)
                if (composeMailRepresentation == null) {
                    sendMailStateLiveData.postValue(Event(SendMailState.Error))
                    Timber.e("Couldn't send the message because createComposeMailRepresentation returned null")
                    return@launch
                }

                // Auto-save is switched off before sending so a draft is not written for a mail
                // already on its way; the catch below turns it back on when sending fails.
                shouldAutoSave = false

                try {
                    progressLiveData.postValue(Event(true))

                    // A copy of the list is taken so later changes to the LiveData value do not
                    // alter what is handed to the sender.
                    val attachmentFiles = _composeAttachments.value?.toList() ?: emptyList()
                    mailSender.sendMail(composeMailRepresentation, attachmentFiles, quoteMailFlow.value)
                    progressLiveData.postValue(Event(false))
                    sendMailStateLiveData.postValue(Event(SendMailState.Success))
                } catch (exception: Exception) {
                    Timber.e(exception, "Something happened during sending")
                    progressLiveData.postValue(Event(false))
                    sendMailStateLiveData.postValue(Event(SendMailState.Error))
                    shouldAutoSave = true
                }
            }
            // Runs on every path that reaches it, including invalid recipients, so the progress
            // indicator is always cleared after the check or the send.
            progressLiveData.postValue(Event(false))
        }
    }

    /**
     * Every field but body is read with !!, so this throws unless identity, all three address
     * fields, subject, PGP flag and priority have been set beforehand.
     */
    private fun createComposeMailRepresentation(): ComposeMailRepresentation {
        val body = _composeMailBodyFlow.value.body
        val fromIdentity = fromIdentityLiveData.value!!
        val toAddresses = toAddressesLiveData.value!!
        val carbonCopyAddresses = carbonCopyAddressesLiveData.value!!
        val blindCarbonCopyAddresses = blindCarbonCopyAddressesLiveData.value!!
        val subject = subjectLiveData.value!!
        val pgpEnabled = pgpOnLiveData.value!!
        val priority = priorityComposeLiveData.value!!

        return ComposeMailRepresentation(
            fromIdentity,
            toAddresses,
            carbonCopyAddresses,
            blindCarbonCopyAddresses,
            subject,
            pgpEnabled,
            priority,
            readReceipt,
            body,
            mailData
        )
    }

    private var shouldAutoSave = true
    fun validateAndSendPgpMail(userInput: ComposeActivityCompose.UiUserInput) {
        progressLiveData.postValue(Event(true))
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            // The PGP path needs both checks; hasInvalidPgpEmail also posts the dialog listing
            // recipients to remove, so it runs only after the general recipient check passes.
            if (areRecipientsValid(userInput) && !hasInvalidPgpEmail(userInput)) {
                val messageFile = composeMailPlugin.saveAndGetMimeMessageFile(
                    accountId = accountIdOrDefault,
                    fromIdentity = fromIdentityLiveData.value,
                    attachmentList = _composeAttachments.value,
                    subject = userInput.subject,
                    body = Jsoup.parse(userInput.bodyText).wholeText(),
                    quotedMailBody = quoteMailFlow.value?.content
                )

                // A null or empty file means the MIME message could not be saved, which is
                // reported as an encryption preparation error rather than a send error.
                if (!messageFile.isNullOrEmpty()) {
                    // The encryption task receives addresses with group entries expanded, not the
                    // plain address set used for the invalid-key check.
                    val recipients = getAllRecipientEmailWithGroups(userInput).toList()
                    val additionalData = EncryptMailTaskData(
                        accountId = accountIdOrDefault,
                        recipients = recipients,
                        senderAddress = fromIdentityLiveData.value?.address!!,
                        fileUri = messageFile
                    )

                    encryptMailTaskLiveData.postValue(Event(additionalData))
                } else {
                    encryptionError.postValue(Event(EncryptionError.PREPARE_12))
                }
            } else {
                // Progress is cleared only on this branch; on the success and PREPARE_12 branches
                // it stays on, so whoever handles encryptMailTaskLiveData or encryptionError must
                // end it.
                progressLiveData.postValue(Event(false))
            }
        }
    }

    /**
     * After the private key password is entered, the whole validation and encryption preparation
     * runs again from the start.
     */
    fun onPrivateKeyPasswordEnteredEncrypt(userInput: ComposeActivityCompose.UiUserInput) {
        validateAndSendPgpMail(userInput)
    }

    fun onPrivateKeyPasswordEnteredDecrypt() {
        startDecrypting()
    }

    fun storeAndSendPgpMail(
        data: Uri?,
        userInput: ComposeActivityCompose.UiUserInput
    ) {
        // Built on the calling thread before the coroutine starts, so an unusable representation
        // is reported at once without showing progress.
        val composeMailRepresentation = createComposeMailRepresentation(userInput)
        if (composeMailRepresentation == null) {
            sendMailStateLiveData.postValue(Event(SendMailState.Error))
            Timber.e("Couldn't send the message because createComposeMailRepresentation returned null")
            return
        }

        progressLiveData.postValue(Event(true))
        // Launched without the background dispatcher, which is why the LiveData values below are
        // set directly instead of posted.
        viewModelScope.launch {
            try {
                mailSender.sendPgpMail(
                    encryptedMessageFile = URI(data.toString()),
                    composeMailRepresentation = composeMailRepresentation,
                    quotedMail = quoteMailFlow.value
                )

                tracker.callTracker(accountIdOrDefault, PGP_COMPOSE_PGP_MAIL_SENT)

                // Keys are synced only after a successful PGP send, and the sync is requested for
                // the same account the mail was sent from.
                syncKeysLiveData.value = Event(accountIdOrDefault)
                progressLiveData.value = Event(false)
                sendMailStateLiveData.value = Event(SendMailState.Success)
            } catch (exception: Exception) {
                Timber.e(exception, "Something happened during sending")

                progressLiveData.value = Event(false)

                sendMailStateLiveData.value = Event(SendMailState.Error)
            }
        }
    }

    private val removeRecipientDialogLiveData = MutableLiveData<Event<List<String>>>()

    private fun hasInvalidPgpEmail(userInput: ComposeActivityCompose.UiUserInput): Boolean {
        val allRecipients = getAllRecipientEmailAddresses(userInput)
        // TO check if there are invalid email
        val invalidRecipients = pgpProviderClientHelper.getEmailAddressesInvalidForEncryption(
            accountId = accountIdOrDefault,
            recipientAddresses = allRecipients
        )

        // With PGP on, groups always count as invalid for encryption, so any group among the
        // recipients blocks the send and appears in the removal dialog.
        if (pgpOnLiveData.value == true) {
            invalidRecipients.addAll(getAllGroups(userInput))
        }

        // The dialog is shown only when at least one address cannot be encrypted; the same
        // condition decides the return value.
        if (invalidRecipients.isNotEmpty()) {
            removeRecipientDialogLiveData.postValue(Event(invalidRecipients.toList()))
        }

        return invalidRecipients.isNotEmpty()
    }

    private fun getAllRecipientEmailWithGroups(
        userInput: ComposeActivityCompose.UiUserInput,
    ): HashSet<String> {
        // To, Cc and Bcc are each joined with commas and parsed again, so the field order gives
        // To, then Cc, then Bcc.
        val toAddressList =
            parseToCorrectRecipient(
                userInput.toAddresses.joinToString(
                    ",",
                    transform = ComposeViewModelComposeGetAllRecipientEmailWithGroupsToAddressesClosure
                )
            )
        val ccAddressList =
            parseToCorrectRecipient(
                userInput.ccAddresses.joinToString(
                    ",",
                    transform = ComposeViewModelComposeGetAllRecipientEmailWithGroupsCcAddressesClosure
                )
            )
        val bccAddressList =
            parseToCorrectRecipient(
                userInput.bccAddresses.joinToString(
                    ",",
                    transform = ComposeViewModelComposeGetAllRecipientEmailWithGroupsBccAddressesClosure
                )
            )

        val fullList: List<Address> = toAddressList + ccAddressList + bccAddressList
        // Addresses that parse to null are dropped, and the hash set removes duplicates across
        // fields, so its order is not the input order.
        return fullList.map { it.address }.filterNotNull().toHashSet()
    }

    private fun getAllRecipientEmailAddresses(userInput: ComposeActivityCompose.UiUserInput): HashSet<String> {
        // Only the email part of each recipient is used here, unlike the group-aware version
        // above.
        val toAddressList = parseToCorrectRecipient(onlyEmail(userInput.toAddresses))
        val ccAddressList = parseToCorrectRecipient(onlyEmail(userInput.ccAddresses))
        val bccAddressList = parseToCorrectRecipient(onlyEmail(userInput.bccAddresses))

        val fullList: List<Address> = toAddressList + ccAddressList + bccAddressList
        return fullList.map { it.address }.filterNotNull().toHashSet()
    }
}
