package com.meltarix.portal.android.mail.compose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentStatus
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.wrapper.ResourceWrapper
import com.meltarix.portal.android.mail.compose.helper.IdentityFilter
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.Locale

internal class ComposeViewModelCompose : ViewModel() {

    enum class ErrorState {
        NO_IDENTITY,
        NO_ERROR,
        NO_INTERNET,
        LENGTHY_SUBJECT
    }

    private lateinit var addressParser: AddressParser

    private var defaultAccountId = -1L

    private lateinit var mailDatabase: MailDatabase
    private lateinit var identityRepo: IdentityRepo
    private lateinit var backgroundLoadingScheduler: Scheduler

    private val initialIdentityList = ArrayList<ComposeIdentity>()
    private lateinit var initialIdentity: ComposeIdentity

    private lateinit var toAddressesLiveData: MutableLiveData<String>
    private lateinit var carbonCopyAddressesLiveData: MutableLiveData<String>
    private lateinit var blindCarbonCopyAddressesLiveData: MutableLiveData<String>
    private lateinit var _subjectLiveData: MutableLiveData<String>
    val isExtendedToVisible: MutableLiveData<Boolean> = MutableLiveData()
    private lateinit var errorLiveData: MutableLiveData<Event<ErrorState>>
    private lateinit var identitiesLiveData: MutableLiveData<List<ComposeIdentity>>

    private lateinit var pgpOnLiveData: MutableLiveData<Boolean>
    private lateinit var pgpError: MutableLiveData<Event<PgpError>>

    private lateinit var askForAttachmentDownloadDialogLiveData: MutableLiveData<Event<Long>>

    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var identityFilter: IdentityFilter
    private lateinit var _composeAttachments: MutableLiveData<List<ComposeAttachmentRepresentation>>

    private lateinit var resourceWrapper: ResourceWrapper

    suspend fun loadIdentitiesForNewMail() {
        // Identities are loaded this way only for a fresh draft; existing drafts and quoted mails
        // get their identity from the mail itself.
        if (!mailData.isNewDraft) {
            return
        }

        try {
            val composeIdentities = identityRepo.getComposeIdentities()
            Timber.d("composeIdentities: %s", composeIdentities)

            val accountId = getAccountIdOrDefault()
            // With no identity for the account, only the NO_IDENTITY error is posted; no identity
            // data is set and no body is emitted.
            if (!identityRepo.hasAnyIdentity(accountId)) {
                errorLiveData.postValue(Event(ErrorState.NO_IDENTITY))
            } else {
                val identity = identityRepo.getDefaultIdentity(accountId)
                initializeIdentityData(identity, composeIdentities)

                emitMailBody(replaceSignature(identity))
            }
        } catch (e: Exception) {
            Timber.e(e, "Could not load identities")
        }
    }

    private fun initializeIdentityData(
        selectedIdentity: ComposeIdentity,
        identities: List<ComposeIdentity>
    ) {
        // Runs only on the first call; later loads (a quoted mail after new-mail setup, or a
        // second subscription) keep the first selected identity and list untouched.
        if (initialIdentityList.isEmpty()) {
            initialIdentity = selectedIdentity
            setFromIdentity(selectedIdentity)
            // The list is already empty here, so this clear has no effect; addAll below fills it
            // exactly once.
            initialIdentityList.clear()

            initialIdentityList.addAll(identities.sortedWith(ComposeViewModelComposeInitializeIdentityDataInlinedSortedByClosure()))
            // The live data receives the same mutable list object, so later changes to
            // initialIdentityList would show through without a new post.
            identitiesLiveData.postValue(initialIdentityList)
        }
    }

    fun getAccountIdOrDefault(): Long {
        // Use the mail's own account unless it holds one of the placeholder ids
        return if (mailData.accountId == -100L || mailData.accountId == -333L) {
            defaultAccountId
        } else {
            mailData.accountId
        }
    }

    fun prepareQuotedMail(action: String) {
        if (mailData.quotedMailId > 0) {
            val disposable = createCombinedObservableOfMailEntityAndIdentities(mailData.quotedMailId)
                .subscribeOn(backgroundLoadingScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (mailEntity, identities) ->
                    if (mailEntity == null) {
                        return@subscribe
                    }
                    val correctFromIdentity = identityFilter.getCorrectIdentity(mailEntity, identities)
                    initializeIdentityData(correctFromIdentity, identities)

                    handleQuotedMail(mailEntity, identities, action)
                    // Posted after the recipient fields are set so the Cc/Bcc check sees the
                    // values written by the handler.
                    isExtendedToVisible.postValue(shouldBeExtendToVisible())
                    emitMailBody(replaceSignature(correctFromIdentity), action)
                }, ComposeViewModelComposePrepareQuotedMailClosure2)
            compositeDisposable.add(disposable)
        }
    }

    private fun prepareMail() {
        if (mailData.quotedMailId > 0) {
            val disposable = createCombinedObservableOfMailEntityAndIdentities(mailData.quotedMailId)
                .subscribeOn(backgroundLoadingScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (mailEntity, identities) ->
                    if (mailEntity == null) {
                        return@subscribe
                    }
                    val correctFromIdentity = identityFilter.getCorrectIdentity(mailEntity, identities)
                    initializeIdentityData(correctFromIdentity, identities)

                    loadMail(identities)
                    isExtendedToVisible.postValue(shouldBeExtendToVisible())
                    emitMailBody(replaceSignature(correctFromIdentity), "resend")
                }, ComposeViewModelComposePrepareMailClosure2)
            compositeDisposable.add(disposable)
        }
    }

    private fun shouldBeExtendToVisible(): Boolean {
        // A null or empty field counts as hidden; the extended section shows when either Cc or Bcc
        // holds text.
        val isCcVisible = carbonCopyAddressesLiveData.value?.isNotEmpty() ?: false
        val isBccVisible = blindCarbonCopyAddressesLiveData.value?.isNotEmpty() ?: false
        return isCcVisible || isBccVisible
    }

    private fun createCombinedObservableOfMailEntityAndIdentities(mailId: Long): Observable<Pair<MailEntity?, List<ComposeIdentity>>> {
        // Maybe.fromCallable completes empty when the query returns null, so no pair is emitted
        // and the subscriber never runs; the null check in the subscribers covers the nullable
        // pair type.
        return Maybe.fromCallable { mailDatabase.mailDao().getMailBlocking(mailId) }
            .toObservable()
            .flatMapSingle { mailEntity ->
                val identityObservable = if (mailEntity.accountId == -333L) {
                    identityRepo.getComposeIdentitiesAsSingle()
                } else {
                    identityRepo.getComposeIdentitiesForAccountAsSingle(mailEntity.accountId)
                }
                identityObservable.map(ComposeViewModelComposeCreateCombinedObservableOfMailEntityAndIdentitiesClosure2x1(mailEntity))
            }
    }

    private fun handleQuotedMail(mailEntity: MailEntity, identities: List<ComposeIdentity>, quotedMailAction: String) {
        when (quotedMailAction) {
            "forward" -> handleActionForward(mailEntity)
            "reply" -> handleActionReply(mailEntity)
            "reply_all" -> handleActionReplyAll(mailEntity, identities)
            else -> return
        }
        // Runs after the action handler so subject and recipients are set before the quoted
        // content is loaded.
        loadMailToQuote(getQuotedMailActionFromIntentAction(quotedMailAction), mailEntity)
    }

    private fun handleActionReplyAll(mailEntity: MailEntity, identities: List<ComposeIdentity>) {
        _subjectLiveData.value = resourceWrapper.getString(R.string.compose_reply_prefix) + mailEntity.subject

        // Addresses are lowercased with Locale.US so the comparison does not depend on the device
        // locale; only the first parsed address of each identity counts.
        val ownIdentitiesAddresses = identities.filter { it.accountId == mailEntity.accountId }.map { composeIdentity ->
            addressParser.parseUnencoded(composeIdentity.identity).first().address?.toLowerCase(Locale.US)
        }.toSet()

        val toAddress = getReplyToAllAddress(mailEntity)
        // Own addresses are compared as given in the mail, so a mixed-case own address in the mail
        // is not removed.
        val toWithoutMyIdentity = toAddress.filterNot { it.address in ownIdentitiesAddresses }
        // If every reply-all recipient is one of the user's own addresses, the unfiltered list is
        // kept so the To field never ends up empty.
        val toAddresses = if (toWithoutMyIdentity.isNotEmpty()) toWithoutMyIdentity else toAddress

        toAddressesLiveData.value =
            toAddresses.mapNotNull { addressParser.parseToString(it) }.joinToString(", ")

        val cc = parseToCorrectRecipient(mailEntity.cc)
        // Cc is filtered without the empty fallback used for To, so it may become an empty string.
        carbonCopyAddressesLiveData.value =
            cc.filterNot { it.address in ownIdentitiesAddresses }.mapNotNull { addressParser.parseToString(it) }.joinToString(", ")
    }

    private fun handleActionReply(mailEntity: MailEntity) {
        _subjectLiveData.value = resourceWrapper.getString(R.string.compose_reply_prefix) + mailEntity.subject

        val toAddress = getReplyToAddress(mailEntity)
        toAddressesLiveData.value =
            toAddress.mapNotNull { addressParser.parseToString(it) }.joinToString(", ")
    }

    private fun handleActionForward(mailEntity: MailEntity) {
        _subjectLiveData.value = resourceWrapper.getString(R.string.compose_forward_prefix) + mailEntity.subject
    }

    private fun updateAccountId(accountId: Long?) {
        // A null account falls back to the -333 placeholder, which getAccountIdOrDefault later
        // maps to the default account.
        mailData = mailData.copy(accountId = accountId ?: -333L)
    }

    fun onEncryptionSettingToggle(isChecked: Boolean) {
        pgpOnLiveData.value = isChecked

        showPgpError()
        updateIdentities()

        // Only switching encryption on triggers attachment handling; switching it off leaves
        // attachments as they are.
        if (isChecked) {
            downloadRemoteAttachments()
        }
    }

    private fun downloadRemoteAttachments() {
        val composeAttachments = _composeAttachments.value ?: return
        val remoteAttachments = composeAttachments.filter { it.attachmentStatus == AttachmentStatus.NOT_DOWNLOADED }

        if (remoteAttachments.isNotEmpty()) {
            // Attachments not yet downloaded are removed from the list, and the quoted mail id is
            // sent so the dialog can offer to fetch them.
            val filteredComposeAttachments = composeAttachments.minus(remoteAttachments.toSet())
            setComposeAttachmentsWithSetValue(filteredComposeAttachments)
            askForAttachmentDownloadDialogLiveData.value = Event(mailData.quotedMailId)
        }
    }

    fun showPgpError() {
        // An error is posted only while encryption is on; a null value counts as off.
        if (pgpOnLiveData.value == true) {
            pgpError.postValue(Event(getPgpError()))
        }
    }
}
