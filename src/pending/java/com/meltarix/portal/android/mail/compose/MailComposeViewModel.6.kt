package com.meltarix.portal.android.mail.compose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.QuotedMailAction
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentSource
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.MailEntityToDraftConverter
import com.meltarix.portal.android.mail.compose.draft.MailLoader
import com.meltarix.portal.android.mail.compose.draft.wrapper.ResourceWrapper
import com.meltarix.portal.android.mail.compose.helper.IdentityFilter
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.model.Address
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.Locale

class MailComposeViewModel : ViewModel() {

    private lateinit var backgroundLoadingScheduler: Scheduler
    private lateinit var addressParser: AddressParser
    private lateinit var resourceWrapper: ResourceWrapper
    private lateinit var identityFilter: IdentityFilter
    private lateinit var identityRepo: IdentityRepo
    private lateinit var mailLoader: MailLoader
    private lateinit var mailEntityToDraftConverter: MailEntityToDraftConverter

    private var defaultAccountId: Long = -333L
    private var initialIdentity: ComposeIdentity? = null

    private val fromIdentityLiveData = MutableLiveData<ComposeIdentity>()
    private val toAddressesLiveData = MutableLiveData<String>()
    private val carbonCopyAddressesLiveData = MutableLiveData<String>()
    private val blindCarbonCopyAddressesLiveData = MutableLiveData<String>()
    private val subjectLiveData = MutableLiveData<String>()
    private val quoteMailFlow = MutableStateFlow<QuotedMail?>(null)
    private val composeAttachments = MutableLiveData<List<ComposeAttachmentRepresentation>>()
    private val isExtendedToVisible = MutableLiveData<Boolean>()
    private val identitiesLiveData = MutableLiveData<List<ComposeIdentity>>()

    private lateinit var compositeDisposable: CompositeDisposable
    private val initialIdentityList = ArrayList<ComposeIdentity>()

    fun setFromIdentity(composeIdentity: ComposeIdentity) {
        // postValue is used so this works from any thread; the value shows up later, not right
        // away.
        fromIdentityLiveData.postValue(composeIdentity)
        updateAccountId(composeIdentity.accountId)
    }

    fun discardRemoteAttachments() {
        // Keeps only attachments from the local file system; with no attachment list, an empty
        // list is posted.
        setComposeAttachmentsWithPost(
            composeAttachments.value?.filter { it.attachmentSource == AttachmentSource.LOCAL_FILESYSTEM }
                ?: emptyList()
        )
    }

    private fun updateAccountId(accountId: Long?) {
        // A null account id is saved as -333L, the "unknown account" value.
        mailData = mailData.copy(accountId = accountId ?: -333L)
    }

    private fun switchesAccount(newlySelectedIdentity: ComposeIdentity): Boolean {
        return mailData.accountId != newlySelectedIdentity.accountId
    }

    private fun initializeIdentityData(selectedIdentity: ComposeIdentity, identities: List<ComposeIdentity>) {
        // Only the first load fixes the initial identity and the identity list; later loads leave
        // both, and the posted From identity, as they are.
        if (initialIdentityList.isEmpty()) {
            initialIdentity = selectedIdentity
            setFromIdentity(selectedIdentity)
            initialIdentityList.clear()
            // Sorted by the identity string so the list order stays the same from one load to the
            // next.
            initialIdentityList.addAll(identities.sortedBy { it.identity })
            identitiesLiveData.postValue(initialIdentityList)
        }
    }

    private fun hasRemoteAttachments(): Boolean {
        val attachments = composeAttachments.value
        // False both for no list and for an empty list.
        return attachments != null &&
            attachments.isNotEmpty() &&
            attachments.any { it.attachmentSource != AttachmentSource.LOCAL_FILESYSTEM }
    }

    fun getAccountIdOrDefault(): Long {
        // -100L and -333L are both treated as "no real account", so either one makes this return
        // defaultAccountId, which itself starts as -333L.
        return if (mailData.accountId != -100L &&
            mailData.accountId != -333L
        ) {
            mailData.accountId
        } else {
            defaultAccountId
        }
    }

    fun prepareQuotedMail(action: String) {
        if (mailData.quotedMailId > 0) {
            compositeDisposable.add(
                createCombinedObservableOfMailEntityAndIdentities(quotedMailId = mailData.quotedMailId)
                    .subscribeOn(backgroundLoadingScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { (mailEntity, identities) ->
                            mailEntity?.let {
                                val composeIdentity = identityFilter.getCorrectIdentity(mailEntity, identities)
                                // Runs before the signature is replaced, so the From identity has
                                // already been posted when the body is built.
                                initializeIdentityData(composeIdentity, identities)
                                handleQuotedMail(mailEntity, identities, action)
                                // Runs after the quote handling, because reply-all may have just
                                // filled CC, which decides whether the extended fields are shown.
                                isExtendedToVisible.postValue(shouldBeExtendToVisible())
                                emitMailBody(
                                    replaceSignature(newIdentity = composeIdentity),
                                    action = action
                                )
                            }
                        },
                        { t -> Timber.e(t, "Could not load accountId") }
                    )
            )
        }
    }

    private fun prepareMail() {
        if (mailData.quotedMailId > 0) {
            compositeDisposable.add(
                createCombinedObservableOfMailEntityAndIdentities(quotedMailId = mailData.quotedMailId)
                    .subscribeOn(backgroundLoadingScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { (mailEntity, identities) ->
                            mailEntity?.let {
                                val composeIdentity = identityFilter.getCorrectIdentity(mailEntity, identities)
                                initializeIdentityData(composeIdentity, identities)
                                // The mail is loaded again in loadMail and turned into a draft;
                                // attachments are then loaded from the mail id.
                                loadMail(identities = identities)
                                isExtendedToVisible.postValue(shouldBeExtendToVisible())
                                // A resent mail always uses the "resend" action, whatever the
                                // caller passes.
                                emitMailBody(
                                    replaceSignature(newIdentity = composeIdentity),
                                    action = "resend"
                                )
                            }
                        },
                        { t -> Timber.e(t, "Could not load accountId") }
                    )
            )
        }
    }

    private fun shouldBeExtendToVisible(): Boolean {
        val carbonCopyAddresses = carbonCopyAddressesLiveData.value
        val blindCarbonCopyAddresses = blindCarbonCopyAddressesLiveData.value
        return !carbonCopyAddresses.isNullOrEmpty() || !blindCarbonCopyAddresses.isNullOrEmpty()
    }

    private fun createCombinedObservableOfMailEntityAndIdentities(
        quotedMailId: Long
    ): Observable<Pair<MailEntity?, List<ComposeIdentity>>> {
        val mailEntityMaybe = Maybe.fromCallable<MailEntity?> {
            // Blocks the subscribing thread until the suspend load ends, so this must run on
            // backgroundLoadingScheduler and not the main thread.
            runBlocking {
                loadMailEntity(quotedMailId)
            }
        }
        val mailEntityObservable = mailEntityMaybe.toObservable()
        // A Maybe that finishes empty (no mail entity) emits nothing, so neither the success nor
        // the error callback of the caller runs.
        return mailEntityObservable.flatMapSingle {
            // -333L marks an unknown account, so identities for all accounts are loaded instead of
            // one account's.
            val composeIdentitiesSingle = if (it.accountId == -333L) {
                identityRepo.getComposeIdentitiesAsSingle()
            } else {
                identityRepo.getComposeIdentitiesForAccountAsSingle(it.accountId)
            }
            composeIdentitiesSingle.map { composeIdentities ->
                Pair(it, composeIdentities)
            }
        }
    }

    private fun handleQuotedMail(mailEntity: MailEntity, identities: List<ComposeIdentity>, action: String) {
        when (action) {
            "forward" -> handleActionForward(mailEntity)
            "reply_all" -> handleActionReplyAll(mailEntity, identities)
            "reply" -> handleActionReply(mailEntity)
            else -> {
                // For an unknown action no fields are filled and no quote is loaded.
                return
            }
        }
        // Runs only after the forward, reply or reply-all fields are set.
        loadMailToQuote(quotedMailAction = getQuotedMailActionFromIntentAction(action))
    }

    private fun handleActionReplyAll(mailEntity: MailEntity, identities: List<ComposeIdentity>) {
        subjectLiveData.value = resourceWrapper.getString(R.string.compose_reply_prefix) + mailEntity.subject
        val identityAddresses = identities
            .filter { identity -> identity.accountId == mailEntity.accountId }
            .map { identity -> addressParser.parseUnencoded(identity.identity).first().address?.lowercase(Locale.US) }
            .toSet()
        var mailAddresses = getReplyToAllAddress(mailEntity)
        // Drops the user's own addresses (lowercased with Locale.US) so a reply-all does not go
        // back to the sender's identities of this account.
        val tempMailAddresses = mailAddresses.filter { !identityAddresses.contains(it.address) }
        // If removing them would leave no recipient, for example when the user wrote only to
        // themself, the unfiltered list is kept.
        if (tempMailAddresses.isNotEmpty()) {
            mailAddresses = tempMailAddresses
        }
        toAddressesLiveData.value = mailAddresses.mapNotNull {
            addressParser.parseToString(it)
        }.joinToString(", ")
        // CC is filtered the same way but has no fallback, so it may end up empty.
        carbonCopyAddressesLiveData.value = parseToCorrectRecipient(mailEntity.cc)
            .filter { !identityAddresses.contains(it.address) }.mapNotNull {
                addressParser.parseToString(it)
            }.joinToString(", ")
    }

    private fun handleActionReply(mailEntity: MailEntity) {
        subjectLiveData.value = resourceWrapper.getString(R.string.compose_reply_prefix) + mailEntity.subject
        toAddressesLiveData.value = getReplyToAddress(mailEntity).mapNotNull {
            addressParser.parseToString(it)
        }.joinToString(", ")
    }

    private fun handleActionForward(mailEntity: MailEntity) {
        subjectLiveData.value = resourceWrapper.getString(R.string.compose_forward_prefix) + mailEntity.subject
    }

    /**
     * Parses the optional Reply-To header. If it's not available, it falls back to the from address.
     */
    private fun getReplyToAddress(mailEntity: MailEntity): List<Address> {
        // A null or blank Reply-To falls back to From; a Reply-To made only of spaces counts as
        // absent.
        val replyToString = if (mailEntity.replyTo.isNullOrBlank()) mailEntity.from else mailEntity.replyTo
        return parseToCorrectRecipient(replyToString)
    }

    private fun parseToCorrectRecipient(replyToString: String): List<Address> {
        return addressParser.parseUnencoded(replyToString)
    }

    private fun getReplyToAllAddress(mailEntity: MailEntity): List<Address> {
        val addressesRecipient = parseToCorrectRecipient(mailEntity.to)
        val replyToAddress = getReplyToAddress(mailEntity)
        // To recipients come first, then the Reply-To or From address; duplicates are not removed
        // here.
        return addressesRecipient.toMutableList().apply {
            addAll(replyToAddress)
        }
    }

    fun loadMailToQuote(quotedMailAction: QuotedMailAction) {
        // Loads the quote only once: a quote that is already set, or a quotedMailId of zero or
        // less, skips it.
        if (quoteMailFlow.value == null && mailData.quotedMailId > 0) {
            loadMailToQuoteNormal(quotedMailAction)
        }
    }

    /**
     * Converts the quoted MailEntity to a ComposeMailRepresentation with the matching identity
     * from the given list and loads its attachments.
     */
    fun loadMail(identities: List<ComposeIdentity>) {
        if (mailData.quotedMailId > 0) {
            compositeDisposable.add(
                mailLoader.loadMail(mailData.quotedMailId)
                    .subscribeOn(backgroundLoadingScheduler)
                    .observeOn(backgroundLoadingScheduler)
                    .subscribe(
                        { mailEntity ->
                            val correctIdentity = identityFilter.getCorrectIdentityForDraft(mailEntity, identities)
                            postComposeMailRepresentation(
                                mailEntityToDraftConverter.convertToComposeMailRepresentation(
                                    mailEntity,
                                    correctIdentity
                                )
                            )
                            loadAndAddMailAttachments(mailId = mailEntity.id)
                        },
                        { throwable -> Timber.e(throwable, "Failed loading Mail") }
                    )
            )
        }
    }
}
