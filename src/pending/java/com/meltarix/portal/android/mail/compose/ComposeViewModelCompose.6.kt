package com.meltarix.portal.android.mail.compose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.android.pgp.db.PGPProviderClientHelper
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.QuotedMailAction
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentSource
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.MailEntityToDraftConverter
import com.meltarix.portal.android.mail.compose.draft.MailLoader
import com.meltarix.portal.android.mail.compose.draft.QuoteMailLoader
import com.meltarix.portal.android.mail.compose.helper.IdentityFilter
import com.meltarix.portal.android.mail.draftsync.helper.Address
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

// ViewModel for composing mails. Handles quoting and loading mails and attachments,
// filtering identities for PGP use, and checking whether the current draft is compatible with PGP.
class ComposeViewModelCompose(
    private val backgroundCoroutineDispatcher: CoroutineDispatcher,
    internal val backgroundLoadingScheduler: Scheduler,
    private val identityFilter: IdentityFilter,
    private val mailLoader: MailLoader,
    private val mailEntityToDraftConverter: MailEntityToDraftConverter,
    private val quoteMailLoader: QuoteMailLoader,
    private val addressParser: AddressParser,
    internal val attachmentHandler: AttachmentHandler,
    private val pgpProviderClientHelper: PGPProviderClientHelper,
) : ViewModel() {

    /**
     * All Rx subscriptions are collected here so they can be disposed together.
     */
    private val fromIdentityLiveData = MutableLiveData<ComposeIdentity>()
    private val encryptionSwitchLiveData = MutableLiveData<Event<Boolean>>()
    internal val _composeAttachments = MutableLiveData<List<ComposeAttachmentRepresentation>>()


    private val compositeDisposable = CompositeDisposable()
    internal val quoteMailFlow = MutableStateFlow<QuotedMail?>(null)

    private val initialIdentityList = ArrayList<ComposeIdentity>()

    private fun updateIdentities() {
        viewModelScope.launch {
            // Sorted by address so the identity list keeps a stable order whether or not PGP
            // filtering removed entries.
            identitiesLiveData.value = getFilteredIdentityList().sortedBy { it.address }
        }
    }

    private suspend fun getFilteredIdentityList(): List<ComposeIdentity> =
        withContext(backgroundCoroutineDispatcher) {
            // PGP counts as off until its state has been set.
            val isPgpOn = pgpOnLiveData.value ?: false
            return@withContext if (isPgpOn) {
                val validAddresses = pgpProviderClientHelper.getEmailAddressesValidForEncryption(accountIdOrDefault)
                // Addresses are lowercased with Locale.US so the match does not depend on the
                // device language; validAddresses is compared as returned.
                initialIdentityList.filter { validAddresses.contains(it.address.lowercase(Locale.US)) }
            } else {
                initialIdentityList
            }
        }

    /**
     * Checks run in a fixed order and only the first failure is reported, so an incompatible
     * identity hides any attachment or size problem.
     */
    private val pgpError: PgpError
        get() = when {
            !isIdentityPgpCompatible() -> PgpError.INCOMPATIBLE_IDENTITY
            !areAttachmentsPgpCompatible() -> PgpError.INCOMPATIBLE_ATTACHMENT
            !isAttachmentsSizePgpCompatible() -> PgpError.MESSAGE_TOO_BIG
            else -> PgpError.NONE
        }

    private fun isIdentityPgpCompatible(): Boolean =
        fromIdentityLiveData.value?.pgpEnabled ?: false

    private fun areAttachmentsPgpCompatible(): Boolean =
        _composeAttachments.value?.all { it.attachmentSource != AttachmentSource.SMART_DRIVE } ?: false

    // 10 MB
    private fun isAttachmentsSizePgpCompatible(): Boolean =
        getTotalAttachmentSize() <= 10485760L

    private fun getReplyToAddress(mailEntity: MailEntity): List<Address> {
        // A blank Reply-To is treated as missing and the From header is used instead; the code
        // assumes From is never null in that case.
        val replyTo = if (mailEntity.replyTo?.isNotBlank() == true) mailEntity.replyTo!! else mailEntity.from!!
        return parseToCorrectRecipient(replyTo)
    }

    private fun parseToCorrectRecipient(recipient: String): List<Address> {
        return addressParser.parseUnencoded(recipient)
    }

    private fun getReplyToAllAddress(mailEntity: MailEntity): List<Address> {
        // Reply-all starts with the original To recipients and then adds the reply-to target, so
        // the reply target comes last and duplicates are not removed.
        return parseToCorrectRecipient(mailEntity.to!!).toMutableList().apply {
            addAll(getReplyToAddress(mailEntity))
        }
    }

    fun loadMailToQuote(quotedMailAction: QuotedMailAction, mailEntity: MailEntity) {
        // Runs only once per quoted mail: a non-null flow value means a quote was already loaded,
        // and a non-positive id means there is nothing to quote.
        if (quoteMailFlow.value == null && mailData.quotedMailId > 0) {
            // An encrypted source mail turns the encryption switch on before the quote is
            // decrypted, so the reply is not sent in plain text.
            if (isEncryptedMail(mailEntity)) {
                encryptionSwitchLiveData.postValue(Event(true))
                loadMailToQuotePgp()
            } else {
                loadMailToQuoteNormal(quotedMailAction)
            }
        }
    }

    fun loadMail(identities: List<ComposeIdentity>) {
        // Zero or a negative id means no mail is referenced, so nothing is loaded.
        if (mailData.quotedMailId > 0L) {
            compositeDisposable.add(
                mailLoader.loadMail(mailData.quotedMailId)
                    .subscribeOn(backgroundLoadingScheduler)
                    .observeOn(backgroundLoadingScheduler)
                    .subscribe(
                        { mailEntity ->
                            val identity = identityFilter.getCorrectIdentityForDraft(mailEntity, identities)
                            val composeMailRepresentation = mailEntityToDraftConverter.convertToComposeMailRepresentation(
                                mailEntity,
                                identity
                            )
                            postComposeMailRepresentation(composeMailRepresentation)
                            // Attachments are loaded only after the draft representation has been
                            // posted, and they come from the loaded mail's own id.
                            loadAndAddMailAttachments(mailEntity.id)
                        },
                        { ComposeViewModelComposeLoadMailClosure2.invoke(it) }
                    )
            )
        }
    }

    private fun loadMailToQuotePgp() {
        compositeDisposable.add(
            quoteMailLoader.loadMailEntity(mailData.quotedMailId)
                .subscribeOn(backgroundLoadingScheduler)
                .observeOn(backgroundLoadingScheduler)
                .subscribe(
                    { startDecrypting() },
                    { ComposeViewModelComposeLoadMailToQuotePgpClosure2.invoke(it) }
                )
        )
    }

    private fun loadMailToQuoteNormal(quotedMailAction: QuotedMailAction) {
        compositeDisposable.add(
            quoteMailLoader.loadQuotedMail(mailData.quotedMailId, quotedMailAction)
                .subscribeOn(backgroundLoadingScheduler)
                .observeOn(backgroundLoadingScheduler)
                .subscribe(
                    { quotedMail ->
                        quoteMailFlow.tryEmit(quotedMail)
                        // Attachments of the quoted mail are copied only into a new draft, and
                        // never for a plain answer; an existing draft already has its own
                        // attachments.
                        if (mailData.isNewDraft && quotedMailAction != QuotedMailAction.ANSWERED) {
                            quotedMail.id?.apply {
                                loadAndAddMailAttachments(this)
                            }
                        }
                    },
                    { ComposeViewModelComposeLoadMailToQuoteNormalClosure2.invoke(it) }
                )
        )
    }

    private fun loadAndAddMailAttachments(mailId: Long) {
        val onAttachmentsLoaded = ComposeViewModelComposeLoadAndAddMailAttachmentsDisposableClosure(mailId, this)
        val onAttachmentsError = ComposeViewModelComposeLoadAndAddMailAttachmentsDisposableClosure2(mailId)
        compositeDisposable.add(
            attachmentHandler.loadAttachments(mailId)
                .subscribeOn(backgroundLoadingScheduler)
                .subscribe(
                    { onAttachmentsLoaded.invoke(it) },
                    { onAttachmentsError.invoke(it) }
                )
        )
    }

    internal fun loadMissingAttachmentThumbnails(attachments: List<ComposeAttachmentRepresentation>) {
        val loadedAttachments = ArrayList<ComposeAttachmentRepresentation>()
        // Filled by the per-item callback and read only in the completion callback, so the view is
        // updated once with the whole list and not after every thumbnail.
        val onThumbnailLoaded = ComposeViewModelComposeLoadMissingAttachmentThumbnailsDisposableClosure(loadedAttachments)

        compositeDisposable.add(
            attachmentHandler.downloadMissingAttachmentThumbnails(attachments)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { onThumbnailLoaded.invoke(it) },
                    { ComposeViewModelComposeLoadMissingAttachmentThumbnailsDisposableClosure2.invoke(it) },
                    {
                        Timber.d("Finished loading thumbnails")
                        // Keeps the order of the input list: each attachment is swapped for its
                        // thumbnail-loaded copy with the same id, or kept as it is when no
                        // thumbnail came back for it.
                        val attachToView =
                            attachments.map { attachment ->
                                loadedAttachments.firstOrNull { attachment.id == it.id } ?: attachment
                            }
                        setComposeAttachmentsWithPost(attachToView)
                    }
                )
        )
    }
}
