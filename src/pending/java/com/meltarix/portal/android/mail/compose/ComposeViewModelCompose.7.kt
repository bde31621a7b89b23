package com.meltarix.portal.android.mail.compose

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.compose.ComposeActivityCompose.ComposeRecipient
import com.meltarix.portal.android.mail.compose.ComposeActivityCompose.UiUserInput
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentSource
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentStatus
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.helper.EmailAddressValidator
import com.meltarix.portal.android.mail.compose.helper.RecipientsValidation
import com.meltarix.portal.android.mail.draftsync.helper.Address
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import java.io.IOException
import timber.log.Timber

class ComposeViewModelCompose(
    private val addressParser: AddressParser,
    private val emailAddressValidator: EmailAddressValidator,
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
    private val composeRepo: ComposeRepo,
    private val validationTimeOutWrapper: ValidationTimeOutWrapper,
) : ViewModel() {

    private val _composeAttachments = MutableLiveData<List<ComposeAttachmentRepresentation>>(emptyList())

    private suspend fun loadMissingAttachmentThumbnailsForDrafts(attachments: List<ComposeAttachmentRepresentation>) {
        val newList = attachments.map {
            // Only forwarded attachments that already have an id and still lack a thumbnail are
            // fetched; a failed download keeps the original entry unchanged.
            if (it.id != null && it.thumbnailUri == Uri.EMPTY && it.attachmentSource == AttachmentSource.FORWARDED) {
                composeRepo.downloadThumbnailForAttachment(
                    mailData.accountId,
                    mailData.mailUri,
                    it,
                    100,
                    100,
                )
                    .takeIf { result -> result.success }
                    ?.composeAttachmentRepresentation
                    ?: it
            } else {
                it
            }
        }
        // Posts rather than sets, because this suspend function may resume off the main thread.
        setComposeAttachmentsWithPost(newList)
    }

    private val recipientsValidationLiveData = MutableLiveData<RecipientsValidation>()

    /**
     * validation rules:
     *      1. emails are valid
     *      2. all recipients empty is also invalid
     */
    suspend fun areRecipientsValid(userInput: UiUserInput): Boolean {
        // Group entries are dropped before parsing, so these lists hold only plain addresses;
        // groups are gathered separately by getAllGroups.
        val toAddressesList = addressParser.parseUnencoded(userInput.toAddresses.onlyEmail())
        val ccAddressesList = addressParser.parseUnencoded(userInput.ccAddresses.onlyEmail())
        val bccAddressesList = addressParser.parseUnencoded(userInput.bccAddresses.onlyEmail())

        val groupsList = getAllGroups(userInput)
        return when {
            composeMailPlugin.isConnectedToInternet -> {
                var validation: Boolean?
                try {
                    // The online validation is bounded to 1000 ms by the wrapper, so a slow server
                    // cannot hold up sending longer than that.
                    validation = validationTimeOutWrapper.doWithTimeOut(1000L) {
                        validateRecipientsOnline(
                            toAddressesList,
                            ccAddressesList,
                            bccAddressesList,
                            userInput,
                            groupsList,
                        )
                    }
                } catch (e: Exception) {
                    // Only network, request and login failures fall back to local checks; any
                    // other exception, including cancellation, is rethrown to the caller.
                    when (e) {
                        is IOException, is RequestException, is LoginException -> {
                            Timber.d(e, "A network issue happened, continue with local validation only")
                            validation = null
                        }
                        else -> throw e
                    }
                }
                // A null result means the online check threw a network, request or login error, so
                // local validation decides instead; a false from the online check is kept as is.
                validation ?: doLocalValidation(toAddressesList, ccAddressesList, bccAddressesList, groupsList)
            }
            else -> doLocalValidation(toAddressesList, ccAddressesList, bccAddressesList, groupsList)
        }
    }

    private fun doLocalValidation(
        toAddressesList: List<Address>,
        ccAddressesList: List<Address>,
        bccAddressesList: List<Address>,
        groups: Set<String>,
    ): Boolean {
        var recipientsCount = 0
        // Insertion order makes To errors win over Cc, and Cc over Bcc: the first invalid address
        // posts its field's error and stops the scan.
        linkedMapOf(
            RecipientsValidation.ERROR_TO to toAddressesList,
            RecipientsValidation.ERROR_CC to ccAddressesList,
            RecipientsValidation.ERROR_BCC to bccAddressesList,
        ).forEach { (error, list) ->
            list.forEach { address ->
                if (!emailAddressValidator.isValid(address.address.toString())) {
                    recipientsValidationLiveData.postValue(error)
                    return false
                }
                recipientsCount += 1
            }
        }
        // Groups carry no email to check, so a message with only groups still counts as having
        // recipients and is valid.
        return if (recipientsCount == 0 && groups.isEmpty()) {
            recipientsValidationLiveData.postValue(RecipientsValidation.EMPTY_RECIPIENTS)
            false
        } else {
            recipientsValidationLiveData.postValue(RecipientsValidation.VALID)
            true
        }
    }

    private fun hasCopyingAttachments(): Boolean {
        // A missing list value counts as no attachment in progress.
        return _composeAttachments.value?.any { it.attachmentStatus == AttachmentStatus.IN_PROGRESS } ?: false
    }

    private fun List<ComposeRecipient>.onlyEmail(): String {
        return this
            .filter { !it.isGroup }
            .joinToString(",", transform = ComposeViewModelComposeOnlyEmailClosure2)
    }

    private fun getAllGroups(userInput: UiUserInput): Set<String> {
        val toGroups = userInput.toAddresses
            .filter { it.isGroup }
            .map { it.to }

        val ccGroups = userInput.ccAddresses
            .filter { it.isGroup }
            .map { it.to }

        val bccGroups = userInput.bccAddresses
            .filter { it.isGroup }
            .map { it.to }

        // Converting to a set merges a group named in more than one field into a single entry.
        return (toGroups + ccGroups + bccGroups).toSet()
    }
}
