package com.meltarix.portal.android.mail.compose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.chips.SuggestionsDataStore
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler
import com.meltarix.portal.android.mail.compose.data.ComposeIapEntryPoint
import com.meltarix.portal.android.mail.compose.data.QuotedMailAction
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.QuoteMailLoader
import com.meltarix.portal.android.mail.compose.helper.SuggestionRetrieverImpl
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.compose.ui.dialog.QuotaUsecase
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ComposeViewModelCompose(
    internal val backgroundLoadingScheduler: Scheduler,
    private val quoteMailLoader: QuoteMailLoader,
    private val mailDatabase: MailDatabase,
    internal val attachmentHandler: AttachmentHandler,
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
    private val backgroundCoroutineDispatcher: CoroutineDispatcher,
    private val tracker: Tracker,
    private val inAppPurchaseApiWrapper: IAPWrapper,
    private val identityRepo: IdentityRepo
) : ViewModel() {

    internal val _composeAttachments: MutableLiveData<List<ComposeAttachmentRepresentation>> = MutableLiveData()
    private val compositeDisposable = CompositeDisposable()

    fun onMailDecrypted(mailId: Long, bodyString: String, action: String?) {
        // Decryption results for any other mail are ignored, so a late result for a previously
        // shown mail cannot overwrite the current quote.
        if (mailId == mailData.quotedMailId) {
            viewModelScope.launch {
                val quotedMailAction = getQuotedMailActionFromIntentAction(action)
                loadQuotedMail(mailId, bodyString, quotedMailAction)
                // Only forwards carry the original attachments; replies and unknown actions quote
                // the body alone.
                if (quotedMailAction === QuotedMailAction.FORWARDED) {
                    loadAndAddMailAttachments(mailId)
                }
            }
        } else {
            Timber.d("Decrypted mail body is not for the currently displayed mail")
        }
    }

    private fun loadQuotedMail(mailId: Long, bodyString: String, quotedMailAction: QuotedMailAction) {
        // Runs separately from the caller's coroutine, so attachments for a forward may start
        // loading before the quote is emitted.
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val mailEntity = mailDatabase.mailDao().getMail(mailId)
            // A mail missing from the database emits nothing, so no quote appears and no error is
            // reported.
            if (mailEntity != null) {
                val quotedMail = quoteMailLoader.quoteMail(mailEntity, mailId, quotedMailAction, bodyString)
                // tryEmit does not suspend; if the flow cannot accept the value right away, this
                // quote is dropped.
                quoteMailFlow.tryEmit(quotedMail)
            }
        }
    }

    private fun getQuotedMailActionFromIntentAction(action: String?): QuotedMailAction {
        // "reply" and "reply_all" both map to ANSWERED, and null or any other action maps to
        // UNKNOWN.
        return when (action) {
            "forward" -> {
                QuotedMailAction.FORWARDED
            }
            "reply" -> {
                QuotedMailAction.ANSWERED
            }
            "reply_all" -> {
                QuotedMailAction.ANSWERED
            }
            else -> {
                QuotedMailAction.UNKNOWN
            }
        }
    }

    fun setComposeAttachmentsForTesting(composeAttachments: List<ComposeAttachmentRepresentation>) {
        setComposeAttachmentsWithSetValue(composeAttachments)
    }

    internal fun setComposeAttachmentsWithPost(composeAttachments: List<ComposeAttachmentRepresentation?>) {
        // postValue can be called from any thread, but LiveData keeps only the latest pending
        // value, so rapid posts may skip earlier lists.
        _composeAttachments.postValue(getNullFiltered(composeAttachments))
    }

    internal fun setComposeAttachmentsWithSetValue(composeAttachments: List<ComposeAttachmentRepresentation?>) {
        // setValue must run on the main thread and is delivered at once, unlike
        // setComposeAttachmentsWithPost.
        _composeAttachments.value = getNullFiltered(composeAttachments)
    }

    private fun getNullFiltered(composeAttachments: List<ComposeAttachmentRepresentation?>): List<ComposeAttachmentRepresentation> {
        // Null entries are logged and then dropped, so observers never receive nulls; an all-null
        // input gives an empty list.
        composeAttachments.forEach {
            if (it == null) {
                Timber.e("Null compose attachment is tried to set")
            }
        }
        return composeAttachments.filterNotNull()
    }

    fun downloadMissingAttachments(mailId: Long) {
        val disposable = attachmentHandler.downloadMissingAttachments(mailId)
            .subscribeOn(backgroundLoadingScheduler)
            .subscribe(
                ComposeViewModelComposeDownloadMissingAttachmentsDisposableClosure(mailId, this),
                ComposeViewModelComposeDownloadMissingAttachmentsDisposableClosure2(mailId)
            )
        // Kept in compositeDisposable so the download can be cleared together with the other
        // subscriptions.
        compositeDisposable.add(disposable)
    }

    fun getIapEntryPoint(composeIapEntryPoint: ComposeIapEntryPoint): String {
        return composeMailPlugin.getIapEntryPointName(mailData.accountId, composeIapEntryPoint)
    }

    private fun trackIapEntryPoint(
        trackerSection: TrackerSection,
        composeIapEntryPoint: ComposeIapEntryPoint,
        withAttachmentSize: Boolean = false,
        shouldShowUpsell: Boolean = true
    ) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val trackingLabels = inAppPurchaseApiWrapper.getTrackingLabelsForEntryPoint(
                getIapEntryPoint(composeIapEntryPoint),
                shouldShowUpsell
            )
            val mediaCode = composeMailPlugin.getMediaCodeForTracking()
            // The size cluster is appended as a bare "&" segment with no key, e.g. labels "a=1",
            // media code "x", cluster "5" give "a=1&mc=x&5".
            val attachmentSizeLabel = if (withAttachmentSize) "&$clusteredAttachmentSize" else ""
            tracker.callTracker(
                mailData.accountId,
                trackerSection,
                "$trackingLabels&mc=$mediaCode$attachmentSizeLabel"
            )
        }
    }

    fun trackQuotaUpsellDialog(trackerSection: TrackerSection, hasUpsell: Boolean, quotaUsecase: QuotaUsecase) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            if (composeMailPlugin.isIapFeatureEnabled(mailData.accountId)) {
                // Reached only when IAP is enabled for this account; the label then comes from the
                // IAP wrapper instead of the usecase campaign.
                trackIapEntryPoint(
                    trackerSection = trackerSection,
                    composeIapEntryPoint = quotaUsecase.iapEntryPoint,
                    withAttachmentSize = quotaUsecase == QuotaUsecase.ATTACHMENT_SIZE,
                    shouldShowUpsell = hasUpsell
                )
            } else {
                // Without an upsell the campaign gets a "_noupsell" suffix, e.g. "quota" becomes
                // "quota_noupsell".
                val campaign = if (hasUpsell) quotaUsecase.campaign else quotaUsecase.campaign + "_noupsell"
                tracker.callTracker(
                    mailData.accountId,
                    trackerSection,
                    "$campaign&mc=${composeMailPlugin.getMediaCodeForTracking()}${if (quotaUsecase == QuotaUsecase.ATTACHMENT_SIZE) "&$clusteredAttachmentSize" else ""}"
                )
            }
        }
    }

    suspend fun getEmailAddressForAccount(fromAccountId: Long): String? {
        return withContext(backgroundCoroutineDispatcher) {
            // The first identity matching the account wins; null is returned when the account has
            // none.
            identityRepo.getComposeIdentities().firstOrNull {
                it.accountId == fromAccountId
            }?.address
        }
    }

    fun fetchAllGroups(
        senderEmail: String,
        suggestionStore: SuggestionsDataStore,
        suggestionRetriever: SuggestionRetrieverImpl
    ) {
        viewModelScope.launch(
            backgroundCoroutineDispatcher,
            block = ComposeViewModelComposeFetchAllGroupsClosure(suggestionRetriever, suggestionStore, senderEmail)
        )
    }

    companion object;

    enum class ErrorState {
        NO_IDENTITY,
        NO_ERROR,
        NO_INTERNET,
        LENGTHY_SUBJECT
    }
}
