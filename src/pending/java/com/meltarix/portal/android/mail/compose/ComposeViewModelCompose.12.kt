package com.meltarix.portal.android.mail.compose

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.compose.data.ComposeIapEntryPoint
import com.meltarix.portal.android.mail.compose.data.ComposeMailData
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.DraftFocusPosition
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.DraftHandler
import com.meltarix.portal.android.mail.compose.draft.DraftLoader
import com.meltarix.portal.android.mail.compose.helper.FileWrapper
import com.meltarix.portal.android.mail.compose.helper.InsertableHtmlContent
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import com.meltarix.portal.android.mail.draftsync.exceptions.DraftSyncException
import com.meltarix.portal.android.mail.types.MailSyncState
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.FileNotFoundException
import java.net.URI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class ComposeViewModelCompose(
	internal val backgroundLoadingScheduler: Scheduler,
	private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
	private val draftHandler: DraftHandler,
	private val draftLoader: DraftLoader,
	private val fileWrapper: FileWrapper,
	private val backgroundCoroutineDispatcher: CoroutineDispatcher,
	private val inAppPurchaseApiWrapper: IAPWrapper,
	private val identityRepo: IdentityRepo,
) : ViewModel() {

	internal var defaultAccountId: Long = 0

	private val defaultAccountIdFlow = MutableStateFlow<Long>(0L)

	private val quoteMailFlow = MutableStateFlow<QuotedMail?>(null)

	internal val _composeAttachments = MutableLiveData<List<ComposeAttachmentRepresentation>>()

	val isExtendedToVisible = MutableLiveData<Boolean>()

	private val mailSyncStateLiveData = MutableLiveData<Event<MailSyncState>>()

	private var previousAttachmentsUris: List<Uri> = emptyList()

	private val compositeDisposable = CompositeDisposable()

	private var shouldAutoSave = true

	private fun loadDraftFromDraftRepo() {
		viewModelScope.launch(backgroundCoroutineDispatcher) {
			// -333 is the same fallback handleIntent uses when the intent carries no account id;
			// in that case identities of all accounts are offered instead of one account's.
			val identities = if (mailData.accountId != -333L) {
				identityRepo.getComposeIdentitiesForAccount(mailData.accountId)
			} else {
				identityRepo.getComposeIdentities()
			}
			try {
				// Everything from here until the focus event shares one catch, so a failure at any
				// step (attachment files, quote file) turns the whole load into LOAD_ERROR even if
				// earlier values were already posted.
				val (mailRepresentation, attachmentsRepresentation, quotedMailURI, draftSyncState) =
					draftLoader.loadDraft(mailData.accountId, mailData.draftMailId, identities)
				initializeIdentityData(mailRepresentation.fromIdentity, identities)
				postComposeMailRepresentation(mailRepresentation)
				postMailSyncStatus(draftSyncState)
				// The extended recipient fields are only ever switched on here, never off, so a
				// draft without CC or BCC keeps whatever visibility the screen already had.
				if (mailRepresentation.carbonCopyAddresses.isNotEmpty() ||
					mailRepresentation.blindCarbonCopyAddresses.isNotEmpty()
				) {
					isExtendedToVisible.postValue(true)
				}
				updatePreviousSendDispositionConfirmation(mailRepresentation.readReceiptEnabled)
				updatePreviousPriority(mailRepresentation.priorityCompose)
				handleAttachmentsFromDraftRepo(attachmentsRepresentation)
				handleQuoteURIFromDraftRepo(quotedMailURI)
				// Focus is posted last so it is decided after all draft fields have been
				// published.
				draftFocusLiveData.postValue(Event(getDraftFocusPosition(draftSyncState, mailRepresentation)))
			} catch (throwable: Exception) {
				Timber.e(throwable, "Error while loading draft from repo: ${mailData.draftMailId}")
				draftStateLiveData.postValue(Event(DraftState.LOAD_ERROR))
			}
		}
	}

	@Suppress("ComplexMethod")
	private fun getDraftFocusPosition(
		draftSyncState: DraftSyncState = DraftSyncState.SYNCED,
		mailRepresentation: ComposeMailRepresentation
	): DraftFocusPosition {
		// Quota exceeded wins over any content so the user lands on the recipients; otherwise
		// focus goes to the first filled part, checking body before subject. For example a draft
		// with a subject and an empty body focuses the subject.
		return when {
			draftSyncState == DraftSyncState.MAILBOX_QUOTA_EXCEEDED -> DraftFocusPosition.ON_TO
			mailRepresentation.composeMailBody.isNotBlank() -> DraftFocusPosition.ON_BODY
			mailRepresentation.subject.isNotEmpty() -> DraftFocusPosition.ON_SUBJECT
			else -> DraftFocusPosition.ON_TO
		}
	}

	/**
	 * Thumbnail loading runs after the list is posted and the previous URIs are recorded, so a
	 * failure here propagates to loadDraftFromDraftRepo's catch and reports LOAD_ERROR while the
	 * attachments already stay visible.
	 */
	@Throws(DraftSyncException::class, FileNotFoundException::class)
	private suspend fun handleAttachmentsFromDraftRepo(dbComposeAttachments: List<ComposeAttachmentRepresentation>) {
		this.setComposeAttachmentsWithPost(dbComposeAttachments)
		// Snapshot of the attachment URIs as loaded from the draft, kept so later attachment
		// changes can be compared against what the draft already held.
		previousAttachmentsUris = dbComposeAttachments.map { it.uri }

		loadMissingAttachmentThumbnailsForDrafts(dbComposeAttachments)
	}

	private fun handleQuoteURIFromDraftRepo(localQuoteUri: String?) {
		// Only local file URIs are read; a null or any other scheme leaves the quote flow
		// untouched.
		if (localQuoteUri != null && localQuoteUri.startsWith("file:")) {
			val quotedContent = InsertableHtmlContent()
			quotedContent.setQuotedContent(StringBuilder(fileWrapper.readFileText(URI.create(localQuoteUri))))
			quoteMailFlow.tryEmit(
				QuotedMail(
					quotedMailContent = quotedContent
				)
			)
		}
	}

	private fun postMailSyncStatus(synStatus: DraftSyncState) {
		val state = when (synStatus) {
			DraftSyncState.SYNCED -> MailSyncState.SYNCED
			// Authorization errors are shown as plain unsynced rather than as a distinct error.
			DraftSyncState.PENDING -> MailSyncState.UNSYNCED
			DraftSyncState.GENERIC_ERROR -> MailSyncState.GENERIC_ERROR
			DraftSyncState.DRAFT_TOO_BIG -> MailSyncState.MESSAGE_TOO_BIG
			DraftSyncState.MAILBOX_QUOTA_EXCEEDED -> MailSyncState.QUOTA_EXCEEDED
			DraftSyncState.AUTHORIZATION_ERROR -> MailSyncState.UNSYNCED
		}
		postMailSyncState(state)
	}

	private fun postMailSyncState(state: MailSyncState) {
		// Quota exceeded gets its own dialog path instead of a sync state event, so observers of
		// the sync state never receive QUOTA_EXCEEDED.
		if (state == MailSyncState.QUOTA_EXCEEDED) {
			showMailboxQuotaExceeded()
		} else {
			mailSyncStateLiveData.postValue(Event(state))
		}
	}

	private suspend fun isUpsellingPossible(entryPoint: ComposeIapEntryPoint): Boolean {
		val accountId = mailData.accountId
		return if (composeMailPlugin.isIapFeatureEnabled(accountId)) {
			val iapEntryPoint = getIapEntryPoint(entryPoint)
			val isEntryPointAvailable = inAppPurchaseApiWrapper.isEntryPointAvailable(iapEntryPoint)
			// The entry point check runs first; the account level upselling check is only reached
			// when the entry point is available.
			isEntryPointAvailable && composeMailPlugin.isUpSellingPossible(accountId)
		} else {
			false
		}
	}

	fun deleteDraft() {
		val disposable: Disposable = Single.fromCallable<Unit> {
			draftHandler.deleteDraft(
				createComposeMailRepresentation(),
				_composeAttachments.value ?: emptyList(),
				true
			)
		}
			.subscribeOn(backgroundLoadingScheduler)
			.subscribe({
				// Auto save is turned off before finishing so closing the screen does not store
				// the just deleted draft again; it is turned back on if deletion fails.
				shouldAutoSave = false
				finishComposeLiveData.postValue(Event(true))
				draftStateLiveData.postValue(Event(DraftState.DELETE_SUCCESS))
			}, { throwable ->
				Timber.e(throwable, "Unable to delete draft")
				draftStateLiveData.postValue(Event(DraftState.DELETE_ERROR))
				shouldAutoSave = true
			})
		// Kept in the composite so the subscription can be disposed together with the others.
		compositeDisposable.add(disposable)
	}

	fun handleIntent(intent: Intent?): Intent? {
		// The handled flag is written into the intent itself, so a redelivered intent such as
		// after recreation is not parsed and loaded twice.
		if (intent != null && !hasIntentBeenHandled(intent)) {
			// Missing extras fall back to sentinels: -333 for the account, -100 for the quoted
			// mail and 0 for the draft.
			val accountId = intent.getLongExtra("account_id_key", -333L)
			val quoteMailId = intent.getLongExtra("quote_mail_id_key", -100L)
			val draftMailId = intent.getLongExtra("draft_id_key", 0L)
			val mailUri = intent.getStringExtra("mail_uri_key")
			mailData = ComposeMailData(
				accountId = accountId,
				quoteMailId = quoteMailId,
				draftMailId = draftMailId,
				mailUri = mailUri
			)
			defaultAccountId = intent.getLongExtra("default_account_id_key", composeMailPlugin.defaultAccountId)
			viewModelScope.launch(backgroundCoroutineDispatcher) {
				defaultAccountIdFlow.emit(defaultAccountId)
				if (identityRepo.hasAnyIdentity(accountIdOrDefault)) {
					withContext(
						Dispatchers.Main,
						ComposeViewModelComposeHandleIntentClosure1x1(this@ComposeViewModelCompose, intent)
					)
				}
				// Replies and forwards skip loading identities for a new mail here.
				if (!listOf("forward", "reply_all", "reply").contains(intent.action)) {
					loadIdentitiesForNewMail()
				}
			}
			intent.putExtra("is_intent_handled", true)
		}
		return intent
	}

}
