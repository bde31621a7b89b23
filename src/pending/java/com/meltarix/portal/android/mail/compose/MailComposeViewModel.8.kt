package com.meltarix.portal.android.mail.compose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.helper.EmailAddressValidator
import com.meltarix.portal.android.mail.compose.helper.RecipientsValidation
import com.meltarix.portal.android.mail.compose.network.ComposeCommunicatorProvider
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.DialogAction
import com.meltarix.portal.model.Address
import com.meltarix.portal.util.viewmodel.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

/**
 * Decides whether the To/Cc/Bcc recipients of a draft can be sent to, and reports each result
 * through recipientsValidationLiveData as well as the return value.
 */
class MailComposeViewModel(
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
    private val addressParser: AddressParser,
    private val emailAddressValidator: EmailAddressValidator,
    private val composeCommunicatorProvider: ComposeCommunicatorProvider,
    private val validationTimeOutWrapper: ValidationTimeOutWrapper
) : ViewModel() {

    private var defaultAccountId: Long = 0L

    private val composeAttachments = MutableLiveData<List<ComposeAttachmentRepresentation>>()

    private val recipientsValidationLiveData = MutableLiveData<RecipientsValidation>()

    private val attachmentStateLiveData = MutableLiveData<Event<AttachmentState>>()

    /**
     * Validates online when connected and falls back to local checks when offline, on timeout, or
     * on IO, request or login failures. Any other exception is rethrown to the caller.
     */
    suspend fun areRecipientsValid(userInput: MailComposeActivity.UiUserInput): Boolean {
        val toAddressesList = addressParser.parseUnencoded(userInput.toAddresses.onlyEmail())
        val ccAddressesList = addressParser.parseUnencoded(userInput.ccAddresses.onlyEmail())
        val bccAddressesList = addressParser.parseUnencoded(userInput.bccAddresses.onlyEmail())

        // Group entries are kept out of the address lists. They only count toward "has any
        // recipient", so a draft addressed just to a group is not reported as EMPTY_RECIPIENTS.
        val groups = getAllGroups(userInput)

        if (!composeMailPlugin.isConnectedToInternet()) {
            return doLocalValidation(toAddressesList, ccAddressesList, bccAddressesList, groups)
        }
        return try {
            // no online result within the time limit falls back to local validation
            validationTimeOutWrapper.doWithTimeOut(1000L) {
                validateRecipientsOnline(
                    toAddressesList = toAddressesList,
                    ccAddressesList = ccAddressesList,
                    bccAddressesList = bccAddressesList,
                    userInput = userInput,
                    groups = groups
                )
            } ?: doLocalValidation(toAddressesList, ccAddressesList, bccAddressesList, groups)
        } catch (e: Exception) {
            // Only these three failure types are treated as network trouble. Anything else
            // propagates, so the caller sees programming errors instead of a silent local result.
            when (e) {
                is IOException, is RequestException, is LoginException -> {
                    Timber.d(e, "A network issue happened, continue with local validation only")

                    doLocalValidation(toAddressesList, ccAddressesList, bccAddressesList, groups)
                }
                else -> throw e
            }
        }
    }

    private fun doLocalValidation(
        toAddressesList: List<Address>,
        ccAddressesList: List<Address>,
        bccAddressesList: List<Address>,
        groups: Set<String>
    ): Boolean {
        var recipientsCount = 0
        // Map iteration follows insertion order, so the first invalid address is reported from To
        // before Cc before Bcc. Changing this order changes which field gets flagged.
        val addressForValidation: Map<RecipientsValidation, List<Address>> = mapOf(
            RecipientsValidation.ERROR_TO to toAddressesList,
            RecipientsValidation.ERROR_CC to ccAddressesList,
            RecipientsValidation.ERROR_BCC to bccAddressesList
        )
        for (address in addressForValidation) {
            for (singleRecipientAddress in address.value) {
                // Stops at the first invalid address. Only one error field is posted per call.
                if (!emailAddressValidator.isValid(singleRecipientAddress.address.toString())) {
                    recipientsValidationLiveData.postValue(address.key)
                    return false
                }
                recipientsCount++
            }
        }
        // Group recipients alone are enough to pass. For example, zero addresses plus one group
        // still posts VALID.
        if (recipientsCount == 0 && groups.isEmpty()) {
            recipientsValidationLiveData.postValue(RecipientsValidation.EMPTY_RECIPIENTS)
            return false
        }
        recipientsValidationLiveData.postValue(RecipientsValidation.VALID)
        return true
    }

    private suspend fun validateRecipientsOnline(
        toAddressesList: List<Address>,
        ccAddressesList: List<Address>,
        bccAddressesList: List<Address>,
        userInput: MailComposeActivity.UiUserInput,
        groups: Set<String>
    ): Boolean {
        // Entries whose address is null are dropped before the request. A list holding only such
        // entries, with no groups, counts as empty.
        val allAddresses = mutableListOf<Address>().apply {
            addAll(toAddressesList)
            addAll(ccAddressesList)
            addAll(bccAddressesList)
        }.mapNotNull { it.address }
        if (allAddresses.isEmpty() && groups.isEmpty()) {
            recipientsValidationLiveData.postValue(RecipientsValidation.EMPTY_RECIPIENTS)
            return false
        }

        Timber.d("areRecipientsValid $allAddresses")
        val networkCommunicator = composeCommunicatorProvider.getComposeServiceNetworkCommunicator(defaultAccountId)
        val response = networkCommunicator.areRecipientsValid(allAddresses)

        // A non-successful response is treated like "no invalid addresses", so the mail passes
        // validation as VALID.
        val invalidAddresses: Map<String, String> = when {
            response.isSuccessful -> response.body() ?: emptyMap()
            else -> emptyMap()
        }
        Timber.d("areRecipientsValid $invalidAddresses")
        if (invalidAddresses.isEmpty()) {
            recipientsValidationLiveData.postValue(RecipientsValidation.VALID)
            return true
        } else {
            // Only the first entry returned by the service is used to pick the error field.
            val invalidAddress = invalidAddresses.entries.first().key
            val toRecipientsList = userInput.toAddresses.filterNot { it.isGroup }.map { it.to }
            val ccRecipientsList = userInput.ccAddresses.filterNot { it.isGroup }.map { it.to }
            val bccRecipientsList = userInput.bccAddresses.filterNot { it.isGroup }.map { it.to }

            val recipientsValidation: RecipientsValidation = when {
                toRecipientsList.any { it.contains(invalidAddress) } -> RecipientsValidation.ERROR_TO
                ccRecipientsList.any { it.contains(invalidAddress) } -> RecipientsValidation.ERROR_CC
                bccRecipientsList.any { it.contains(invalidAddress) } -> RecipientsValidation.ERROR_BCC
                else -> RecipientsValidation.ERROR_TO
            }
            recipientsValidationLiveData.postValue(recipientsValidation)
            return false
        }
    }

    /**
     * The returned Job lets the caller wait for or cancel sending. It runs in viewModelScope, so
     * it is cancelled when the ViewModel is cleared.
     */
    fun sendMail(userInput: MailComposeActivity.UiUserInput, dialogAction: DialogAction? = null): Job = viewModelScope.launch {
        sendMailCoroutine(dialogAction, this@MailComposeViewModel, userInput)
    }

    /**
     * On success, every attachment with the same temporaryUuid is removed and the list is posted.
     * On failure, the list is left unchanged and a one-shot DELETE_ERROR event is posted.
     */
    private fun onAttachmentRemoved(model: MailComposeViewModel, attachment: ComposeAttachmentRepresentation, result: Boolean) {
        if (result) {
            val attachments = model.composeAttachments.value ?: emptyList()
            val mutableAttachments = attachments.toMutableList()
            mutableAttachments.removeAll { it.temporaryUuid == attachment.temporaryUuid }
            model.setComposeAttachmentsWithPost(mutableAttachments)
        } else {
            Timber.e("Unsuccessful removal of attachment")
            model.attachmentStateLiveData.postValue(Event(AttachmentState.DELETE_ERROR))
        }
    }

    private fun getAllGroups(userInput: MailComposeActivity.UiUserInput): Set<String> {
        val groupsToRecipients = userInput.toAddresses.filter { it.isGroup }.map { it.to }
        val groupsCCRecipients = userInput.ccAddresses.filter { it.isGroup }.map { it.to }
        val groupsBCCRecipients = userInput.bccAddresses.filter { it.isGroup }.map { it.to }
        // The groups are deduplicated, so a group entered in several fields is counted once.
        return (groupsToRecipients + groupsCCRecipients + groupsBCCRecipients).toSet()
    }
}
