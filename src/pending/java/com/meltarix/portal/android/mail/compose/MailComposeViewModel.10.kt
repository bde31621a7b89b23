package com.meltarix.portal.android.mail.compose

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.BodyData
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentAction
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.ContactLoader
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.model.Address
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class MailComposeViewModel : ViewModel() {

    private lateinit var backgroundLoadingScheduler: Scheduler
    private lateinit var addressParser: AddressParser
    private lateinit var contactLoader: ContactLoader
    private lateinit var identityRepo: IdentityRepo
    private lateinit var timeProvider: TimeProvider

    private lateinit var fromIdentityLiveData: MutableLiveData<ComposeIdentity>
    private lateinit var toAddressesLiveData: MutableLiveData<String>
    private lateinit var carbonCopyAddressesLiveData: MutableLiveData<String>
    private lateinit var blindCarbonCopyAddressesLiveData: MutableLiveData<String>
    private lateinit var subjectLiveData: MutableLiveData<String>
    private lateinit var priorityComposeLiveData: MutableLiveData<ComposeMailPriority>
    private var readReceipt = false
    private lateinit var _composeMailBodyFlow: MutableStateFlow<BodyData>

    private lateinit var composeAttachments: MutableLiveData<List<ComposeAttachmentRepresentation>>
    private lateinit var contactSelectionError: MutableLiveData<Event<Any>>
    private lateinit var attachmentStateLiveData: MutableLiveData<Event<AttachmentState>>
    private lateinit var contactSelectionListResult: MutableLiveData<Event<Pair<Int, List<Address>>>>

    private lateinit var compositeDisposable: CompositeDisposable

    fun onRemoveInvalidAddresses(userInput: MailComposeActivity.UiUserInput, invalidEmails: List<String>?) {
        // A null list means there is nothing to remove, so all three address fields are left
        // untouched.
        if (invalidEmails == null) return

        val filterToAddresses = userInput.toAddresses.filter { invalidEmails.contains(it.to).not() }
        val filterCcAddresses =
            userInput.ccAddresses.filter { invalidEmails.contains(it.to).not() }
        val filterBccAddresses =
            userInput.bccAddresses.filter { invalidEmails.contains(it.to).not() }

        // The filtered entries are joined and reparsed because a single raw entry can hold several
        // addresses. Filtering again on the parsed address drops invalid ones that were embedded
        // in a larger entry.
        val validToAddresses = addressParser.parseUnencoded(
            addressesRaw = filterToAddresses.joinToString(separator = ",", transform = { it.to }),
        ).filter { invalidEmails.contains(it.address).not() }

        val validCcAddresses = addressParser.parseUnencoded(
            addressesRaw = filterCcAddresses.joinToString(separator = ",", transform = { it.to }),
        ).filter { invalidEmails.contains(it.address).not() }

        val validBccAddresses = addressParser.parseUnencoded(
            addressesRaw = filterBccAddresses.joinToString(separator = ",", transform = { it.to }),
        ).filter { invalidEmails.contains(it.address).not() }

        // The results are written with setValue, so this must run on the main thread. The fields
        // are rebuilt with ", " as the separator, and anything parseToString returns null for is
        // dropped.
        toAddressesLiveData.value = validToAddresses.mapNotNull { addressParser.parseToString(it) }
            .joinToString(separator = ", ")

        carbonCopyAddressesLiveData.value = validCcAddresses.mapNotNull { addressParser.parseToString(it) }
            .joinToString(separator = ", ")

        blindCarbonCopyAddressesLiveData.value = validBccAddresses.mapNotNull { addressParser.parseToString(it) }
            .joinToString(separator = ", ")
    }

    /**
     * Every field LiveData must already hold a value, or the !! throws. The read receipt flag and
     * the body come from plain fields rather than LiveData.
     */
    private fun createComposeMailRepresentation(): ComposeMailRepresentation {
        return ComposeMailRepresentation(
            fromIdentity = fromIdentityLiveData.value!!,
            toAddresses = toAddressesLiveData.value!!,
            carbonCopyAddresses = carbonCopyAddressesLiveData.value!!,
            blindCarbonCopyAddresses = blindCarbonCopyAddressesLiveData.value!!,
            subject = subjectLiveData.value!!,
            priorityCompose = priorityComposeLiveData.value!!,
            readReceiptEnabled = readReceipt,
            composeMailBody = _composeMailBodyFlow.value.body,
            composeMailData = mailData,
        )
    }

    /**
     * Returns null when no sender identity is chosen. The UI address lists are joined with ","
     * without parsing, while priority is still taken from the LiveData.
     */
    private fun createComposeMailRepresentation(uiUserInput: MailComposeActivity.UiUserInput): ComposeMailRepresentation? {
        return uiUserInput.fromIdentity?.let {
            ComposeMailRepresentation(
                fromIdentity = it,
                toAddresses = uiUserInput.toAddresses
                    .joinToString(separator = ",", transform = { it.to }),
                carbonCopyAddresses = uiUserInput.ccAddresses
                    .joinToString(separator = ",", transform = { it.to }),
                blindCarbonCopyAddresses = uiUserInput.bccAddresses
                    .joinToString(separator = ",", transform = { it.to }),
                subject = uiUserInput.subject,
                priorityCompose = priorityComposeLiveData.value!!,
                readReceiptEnabled = readReceipt,
                composeMailBody = uiUserInput.bodyText,
                composeMailData = mailData,
            )
        }
    }

    /**
     * The LiveData fields are updated with postValue, so observers see them asynchronously. The
     * read receipt, body and mailData change immediately, so they can briefly get ahead of the
     * posted fields.
     */
    private fun postComposeMailRepresentation(composeMailRepresentation: ComposeMailRepresentation) {
        fromIdentityLiveData.postValue(composeMailRepresentation.fromIdentity)
        toAddressesLiveData.postValue(composeMailRepresentation.toAddresses)
        carbonCopyAddressesLiveData.postValue(composeMailRepresentation.carbonCopyAddresses)
        blindCarbonCopyAddressesLiveData.postValue(composeMailRepresentation.blindCarbonCopyAddresses)
        subjectLiveData.postValue(composeMailRepresentation.subject)
        priorityComposeLiveData.postValue(composeMailRepresentation.priorityCompose)
        readReceipt = composeMailRepresentation.readReceiptEnabled
        emitMailBody(composeMailRepresentation.composeMailBody)
        mailData = composeMailRepresentation.composeMailData
    }

    override fun onCleared() {
        super.onCleared()

        compositeDisposable.dispose()
    }

    /**
     * This method attempts get email addresses from URI of a selected Contact
     * If non are present inform the user
     * If a single contact is present directly
     * If more than one contact is present give the user the option to choose which one
     */
    fun extractContactFromUri(requestCode: Int, contactUri: Uri) {
        // Results are observed on the background scheduler, so every outcome goes out through
        // postValue.
        compositeDisposable.add(
            contactLoader.getEmailsFromContactUri(contactUri)
                .observeOn(backgroundLoadingScheduler)
                .subscribe(
                    {
                        when {
                            // An empty result is reported as an error, a single address is
                            // appended straight to the field, and several addresses are handed
                            // back with the request code so the user can choose one.
                            it.isEmpty() -> contactSelectionError.postValue(Event(Any()))

                            it.count() == 1 -> postAddresses(requestCode, it.first())

                            else -> contactSelectionListResult.postValue(Event(requestCode to it))
                        }
                    },
                    { Timber.w(it, "Error while getting contacts email addresses") },
                )
        )
    }

    fun postAddresses(requestCode: Int, vararg address: Address) {
        // Request codes map to fields: 1 is To, 2 is CC, 3 is BCC. Any other code reports a
        // selection error and leaves every field unchanged.
        val addressContainer = when (requestCode) {
            1 -> toAddressesLiveData
            2 -> carbonCopyAddressesLiveData
            3 -> blindCarbonCopyAddressesLiveData
            else -> return contactSelectionError.postValue(Event(Any()))
        }

        // The container value must already be non-null here. The existing addresses are reparsed
        // so the new ones are appended and the field is re-serialized as a whole.
        val addresses = addressParser.parseUnencoded(addressContainer.value!!).toMutableList()
        addresses.addAll(address)
        addressContainer.let {
            addresses.mapNotNull { addressParser.parseToString(it) }
                .joinToString(separator = ", ")
                .run(addressContainer::postValue)
        }
    }

    fun renameScannedPdf(originalFile: File): File {
        // The name is built from the current time in the system zone, with "hh" as the 12-hour
        // clock. For example, 14:05:09 on 3 March 2024 gives doc_03_03_2024_020509.pdf, so morning
        // and afternoon scans can produce the same name.
        val newFileName =
            "doc_" + Instant.ofEpochMilli(timeProvider.currentTimeMillis)
                .atZone(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("dd_MM_yyyy_hhmmss")) + ".pdf"
        val newFile = File(originalFile.parent, newFileName)
        // If the rename fails, for example because the target exists, the original file is
        // returned unchanged.
        return if (originalFile.renameTo(newFile)) {
            newFile
        } else {
            originalFile
        }
    }

    fun copyLocalAttachments(uris: List<Uri>, attachmentAction: AttachmentAction? = null) {
        // An empty list does nothing and posts no state at all.
        if (uris.isNotEmpty()) {
            val newComposeAttachmentRepresentations = Ref.ObjectRef<MutableList<ComposeAttachmentRepresentation>>()

            // temporary copy of the current attachments
            newComposeAttachmentRepresentations.element = composeAttachments.value?.toMutableList() ?: mutableListOf()
            // Only URIs that are not already attached are copied. If none remain, the user is told
            // the attachment already exists.
            val validUriAttachments = filterNewAttachments(uris)

            if (validUriAttachments.isNotEmpty()) {
                // The copy only starts once at least one compose identity exists. An empty
                // identity list completes silently without copying anything or posting any state.
                val disposable =
                    identityRepo.getComposeIdentitiesAsSingle().subscribeOn(backgroundLoadingScheduler).filter { result ->
                        (result.isNotEmpty())
                    }
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMapObservable {
                            // The shared ref starts from a snapshot of the current attachments,
                            // and the success and error handlers both read that same ref.
                            copyAttachmentsObservable(
                                validUriAttachments, this,
                                newComposeAttachmentRepresentations, it
                            )
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { newAttachmentCopyResult ->
                                onAttachmentCopyResult(
                                    newComposeAttachmentRepresentations,
                                    this,
                                    attachmentAction, newAttachmentCopyResult
                                )
                            },
                            { throwable -> onAttachmentCopyError(this, newComposeAttachmentRepresentations, throwable) },
                        )

                // Tracked so the copy is disposed in onCleared.
                compositeDisposable.add(disposable)
            } else {
                attachmentStateLiveData.postValue(Event(AttachmentState.ALREADY_EXIST))
            }
        }
    }
}
