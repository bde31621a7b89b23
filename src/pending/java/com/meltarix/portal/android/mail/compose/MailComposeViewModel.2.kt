package com.meltarix.portal.android.mail.compose

import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.BodyData
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.DraftFocusPosition
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.data.MailDropState
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.SaveToCloudEvent
import com.meltarix.portal.android.mail.compose.data.SendMailState
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.ContactLoader
import com.meltarix.portal.android.mail.compose.draft.DraftHandler
import com.meltarix.portal.android.mail.compose.draft.DraftLoader
import com.meltarix.portal.android.mail.compose.draft.MailEntityToDraftConverter
import com.meltarix.portal.android.mail.compose.draft.MailLoader
import com.meltarix.portal.android.mail.compose.draft.MailSender
import com.meltarix.portal.android.mail.compose.draft.QuoteMailLoader
import com.meltarix.portal.android.mail.compose.draft.wrapper.MailToWrapper
import com.meltarix.portal.android.mail.compose.draft.wrapper.ResourceWrapper
import com.meltarix.portal.android.mail.compose.helper.EmailAddressValidator
import com.meltarix.portal.android.mail.compose.helper.FileWrapper
import com.meltarix.portal.android.mail.compose.helper.IdentityFilter
import com.meltarix.portal.android.mail.compose.helper.MailToHelper
import com.meltarix.portal.android.mail.compose.helper.RecipientsValidation
import com.meltarix.portal.android.mail.compose.helper.SavedStateHandler
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.compose.network.ComposeCommunicatorProvider
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepo
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.types.MailSyncState
import com.meltarix.portal.model.Address
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CancellationException
import kotlin.Pair
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class MailComposeViewModel : ViewModel() {

    companion object {
        const val STATE_COMPOSE_MAIL_DATA = "state_compose_mail_data"
        const val STATE_COMPOSE_ATTACHMENTS = "state_compose_attachments"
        const val STATE_EXTENDED_TO = "state_extended_to"

        /**
         * Timeout in milliseconds (3000 is three seconds) for the mail quota exceeded check.
         */
        private const val MAIL_QUOTA_EXCEEDED_CHECK_TIMEOUT = 3000L

        private const val MAX_SUBJECT_LENGTH = 255
        private const val FINISH_ACTIVITY = true

        const val THUMBNAIL_SIZE = 100

        /**
         * How long the save-to-cloud snackbar stays visible: six seconds.
         */
        internal val SAVE_TO_CLOUD_SNACKBAR_DURATION: Duration = 6.toDuration(DurationUnit.SECONDS)
        private const val DIV_CLOSE = "</div>"
    }

    private var initialIdentity: ComposeIdentity? = null
    private val initialIdentityList = arrayListOf<ComposeIdentity>()
    private var contactsPermissionRationaleOkButtonWasPressed = false

    private lateinit var savedStateHandle: SavedStateHandler
    private lateinit var backgroundLoadingScheduler: Scheduler
    private lateinit var addressParser: AddressParser
    private lateinit var emailAddressValidator: EmailAddressValidator
    private lateinit var mailSender: MailSender
    private lateinit var quoteMailLoader: QuoteMailLoader

    @VisibleForTesting
    internal lateinit var mailDatabase: MailDatabase
    private lateinit var resourceWrapper: ResourceWrapper
    private lateinit var contactLoader: ContactLoader
    private lateinit var attachmentHandler: AttachmentHandler
    private lateinit var composeMailPlugin: ComposeModule.ComposeModulePlugin
    private lateinit var inAppPurchaseModulePlugin: ComposeModule.InAppPurchaseModulePlugin
    private lateinit var draftHandler: DraftHandler
    private lateinit var attachmentIntentHelper: AttachmentIntentHelper
    private lateinit var mailToWrapper: MailToWrapper
    private lateinit var identityFilter: IdentityFilter
    private lateinit var draftLoader: DraftLoader
    private lateinit var composeRepo: ComposeRepo
    private lateinit var fileWrapper: FileWrapper
    private lateinit var backgroundCoroutineDispatcher: CoroutineDispatcher
    private lateinit var tracker: Tracker
    private lateinit var identityRepo: IdentityRepo
    private lateinit var validationTimeOutWrapper: ValidationTimeOutWrapper
    private lateinit var mailLoader: MailLoader
    private lateinit var mailEntityToDraftConverter: MailEntityToDraftConverter
    private lateinit var composeCommunicatorProvider: ComposeCommunicatorProvider
    private lateinit var mailStorageToLargeMediaCode: String
    private lateinit var mailAttachmentToLargeMediaCode: String
    private lateinit var accountManager: AccountManager
    private lateinit var mailDropEligibilityRepo: MailDropEligibilityRepo
    private lateinit var timeProvider: TimeProvider
    private lateinit var composeAccountIdFlow: MutableStateFlow<Long>

    private var defaultAccountId: Long = 0
    private lateinit var defaultAccountIdFlow: MutableStateFlow<Long>

    /**
     * The previous* fields keep the earlier read receipt, attachment URIs and priority, so later
     * values can be compared against them.
     */
    private var previousReadReceipt = false
    private var readReceipt = false

    private var previousAttachmentsUris: List<Uri>? = null

    private var previousPriority: ComposeMailPriority? = null

    private lateinit var fromIdentityLiveData: MutableLiveData<ComposeIdentity>
    private lateinit var toAddressesLiveData: MutableLiveData<String>
    private lateinit var carbonCopyAddressesLiveData: MutableLiveData<String>
    private lateinit var blindCarbonCopyAddressesLiveData: MutableLiveData<String>
    private lateinit var subjectLiveData: MutableLiveData<String>
    private lateinit var priorityComposeLiveData: MutableLiveData<ComposeMailPriority>
    private lateinit var saveToCloudEvents: MutableLiveData<Event<SaveToCloudEvent>>
    private lateinit var cloudAttachmentLaunchEvents: MutableLiveData<Event<CloudAttachmentLaunchAction>>

    private lateinit var _composeMailBodyFlow: MutableStateFlow<BodyData>
    private lateinit var quoteMailFlow: MutableStateFlow<QuotedMail>
    private lateinit var composeMailBodyFlow: Flow<BodyData>

    private lateinit var composeAttachments: MutableLiveData<List<ComposeAttachmentRepresentation>>

    private lateinit var isExtendedToVisible: MutableLiveData<Boolean>
    private lateinit var progressLiveData: MutableLiveData<Event<Boolean>>
    private lateinit var errorLiveData: MutableLiveData<Event<ErrorState>>
    private lateinit var identitiesLiveData: MutableLiveData<List<ComposeIdentity>>
    private lateinit var sendMailStateLiveData: MutableLiveData<Event<SendMailState>>
    private lateinit var hasCopyingAttachmentsLiveData: MutableLiveData<Event<Int>>
    private lateinit var recipientsValidationLiveData: MutableLiveData<RecipientsValidation>
    private lateinit var contactSelectionError: MutableLiveData<Event<Any>>
    private lateinit var finishComposeLiveData: MutableLiveData<Event<Boolean>>
    private lateinit var draftStateLiveData: MutableLiveData<Event<DraftState>>
    private lateinit var mailSyncStateLiveData: MutableLiveData<Event<MailSyncState>>
    private lateinit var attachmentStateLiveData: MutableLiveData<Event<AttachmentState>>
    private lateinit var draftFocusLiveData: MutableLiveData<Event<DraftFocusPosition>>
    private lateinit var contactSelectionListResult: MutableLiveData<Event<Pair<Int, List<Address>>>>
    private lateinit var quotaExceededAttachmentState: MutableState<QuotaExceededUiState>
    private lateinit var quotaExceededMailStorageState: MutableState<QuotaExceededUiState>

    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * Off by default; autosave happens only after this flag is set to true.
     */
    private var shouldAutoSave = false

    @VisibleForTesting
    internal lateinit var sendMailFlow: MutableSharedFlow<MailComposeActivity.UiUserInput>
    private lateinit var backgroundScope: CoroutineScope

    private lateinit var mailDropStateFlow: MutableStateFlow<MailDropState>
    private lateinit var accountIdOrDefaultFlow: Flow<Long>

    private lateinit var premiumLookAndFeelFlow: StateFlow<Boolean>

    @VisibleForTesting
    internal lateinit var _anaResolutionEvents: Channel<Resolution>
    private lateinit var anaResolutionEvents: Flow<Resolution>

    @VisibleForTesting
    internal lateinit var _iapActivityLaunchEvents: Channel<IapLaunchRequest>
    private lateinit var iapActivityLaunchEvents: Flow<IapLaunchRequest>

    @VisibleForTesting
    internal lateinit var _iapActivityLaunchErrorEvents: Channel<String>
    private lateinit var iapActivityLaunchErrorEvents: Flow<String>

    // Austria Levy Tax
    private var keepDisplayingEmigBanner = false
    /**
     * Holds the attachment whose cloud save is waiting on the Austria levy exit upsell; null when
     * no save is pending.
     */
    private var pendingCloudAttachmentSaveAfterAustriaLevyExitUpsell: ComposeAttachmentRepresentation? = null
    /**
     * Set when the cloud picker should open once the Austria levy exit upsell has been left.
     */
    private var pendingCloudPickerAfterAustriaLevyExitUpsell = false

    /**
     * NO_ERROR is a member alongside the real errors, so an error value can also report a cleared
     * state.
     */
    enum class ErrorState {
        NO_IDENTITY, NO_ERROR, NO_INTERNET, LENGTHY_SUBJECT
    }

    /**
     * Fetches thumbnails that are still missing and posts the merged list. Errors are logged
     * rather than thrown, so a failed download never breaks compose.
     */
    private suspend fun loadMissingAttachmentThumbnails(attachments: List<ComposeAttachmentRepresentation>) {
        try {
            val loadAttachmentResults = attachmentHandler.downloadMissingAttachmentThumbnails(attachments)

            Timber.d("Finished loading thumbnails")

            // Only successful results that carry a representation are kept, keyed by id. A failed
            // or null result leaves the original entry in place when mapping below.
            val loadedAttachmentsById = loadAttachmentResults
                .filter { it.success }
                .mapNotNull { it.composeAttachmentRepresentation }
                .associateBy { it.id }

            // The output keeps the input order and size; each attachment is swapped for its loaded
            // copy only when the ids match. Example: inputs with ids 1, 2, 3 where only 2 loaded
            // give 1, loaded 2, 3.
            val attachmentsWithThumbnails = attachments.map {
                loadedAttachmentsById[it.id] ?: it
            }

            setComposeAttachmentsWithPost(attachmentsWithThumbnails)
        } catch (timeoutException: TimeoutCancellationException) {
            Timber.e(timeoutException, "Error while loading missing thumbnails")
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Error while loading missing thumbnails")
        }
    }

    /**
     * Prefills the compose fields from a parsed mailto. Each field is set only when the mailto
     * carries it, so fields it omits keep their current values.
     */
    private fun fillFieldsFromMailToUri(mailTo: MailToHelper) {
        var ccOrBccPresent = false
        if (mailTo.to != null) {
            val to = addressParser.parseUnencoded(mailTo.to!!)
            // The first argument picks the address field: 1 is To, 2 is Cc and 3 is Bcc, matching
            // the three blocks below.
            postAddresses(1, *to.toTypedArray())
        }
        if (mailTo.cc != null) {
            // The flag is set before parsing, so the extra recipient fields are shown even if the
            // header parses to no addresses.
            ccOrBccPresent = true
            val cc = addressParser.parseUnencoded(mailTo.cc!!)
            postAddresses(2, *cc.toTypedArray())
        }
        if (mailTo.bcc != null) {
            ccOrBccPresent = true
            val bcc = addressParser.parseUnencoded(mailTo.bcc!!)
            postAddresses(3, *bcc.toTypedArray())
        }
        if (mailTo.subject != null) {
            // The subject is assigned as given; the MAX_SUBJECT_LENGTH check is not applied here.
            subjectLiveData.value = mailTo.subject
        }
        if (mailTo.body != null) {
            // The body replaces any existing body data outright. The null check above guarantees
            // the let yields a value, so the !! cannot throw.
            this._composeMailBodyFlow.value = mailTo.body?.let { BodyData(it) }!!
        }
        // toggleBccVisible runs at most once, after all fields are posted, so a mailto with both
        // cc and bcc toggles visibility only once.
        if (ccOrBccPresent) {
            toggleBccVisible()
        }
    }
}
