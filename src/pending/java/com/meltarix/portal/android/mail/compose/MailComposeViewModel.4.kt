package com.meltarix.portal.android.mail.compose

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import com.meltarix.portal.android.mail.compose.data.ComposeMailData
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.DraftFocusPosition
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.data.MailDropState
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.SaveToCloudEvent
import com.meltarix.portal.android.mail.compose.data.SendMailState
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.di.qualifier.MediaCode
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
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

internal class MailComposeViewModel(
    private val savedStateHandle: SavedStateHandler,
    private val backgroundLoadingScheduler: Scheduler,
    private val addressParser: AddressParser,
    private val emailAddressValidator: EmailAddressValidator,
    private val mailSender: MailSender,
    private val quoteMailLoader: QuoteMailLoader,
    private val mailDatabase: MailDatabase,
    private val resourceWrapper: ResourceWrapper,
    private val contactLoader: ContactLoader,
    private val attachmentHandler: AttachmentHandler,
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
    private val inAppPurchaseModulePlugin: ComposeModule.InAppPurchaseModulePlugin,
    private val draftHandler: DraftHandler,
    private val attachmentIntentHelper: AttachmentIntentHelper,
    private val mailToWrapper: MailToWrapper,
    private val identityFilter: IdentityFilter,
    private val draftLoader: DraftLoader,
    private val composeRepo: ComposeRepo,
    private val fileWrapper: FileWrapper,
    private val backgroundCoroutineDispatcher: CoroutineDispatcher,
    private val tracker: Tracker,
    private val identityRepo: IdentityRepo,
    private val validationTimeOutWrapper: ValidationTimeOutWrapper,
    private val mailLoader: MailLoader,
    private val mailEntityToDraftConverter: MailEntityToDraftConverter,
    private val composeCommunicatorProvider: ComposeCommunicatorProvider,
    @MediaCode(type = MediaCode.Type.MailStorageToLarge) private val mailStorageToLargeMediaCode: String,
    @MediaCode(type = MediaCode.Type.MailAttachmentToLarge) private val mailAttachmentToLargeMediaCode: String,
    private val accountManager: AccountManager,
    private val mailDropEligibilityRepo: MailDropEligibilityRepo,
    private val timeProvider: TimeProvider
) : ViewModel() {
    // The account id is restored from the saved compose data when it exists. Otherwise it starts
    // at -333L, which makes accountIdOrDefaultFlow fall back to the default account.
    private val composeAccountIdFlow = MutableStateFlow(savedStateHandle.get<ComposeMailData?>("state_compose_mail_data")?.accountId ?: -333L)
    // Both default ids start at -333L. Until one is set, the premium look stays off.
    private var defaultAccountId = -333L
    private val defaultAccountIdFlow = MutableStateFlow(-333L)
    private val fromIdentityLiveData = MutableLiveData(ComposeIdentity())
    private val toAddressesLiveData = MutableLiveData("")
    private val carbonCopyAddressesLiveData = MutableLiveData("")
    private val blindCarbonCopyAddressesLiveData = MutableLiveData("")
    private val subjectLiveData = MutableLiveData("")
    private val priorityComposeLiveData = MutableLiveData(ComposeMailPriority.NORMAL)
    private val saveToCloudEvents = MutableLiveData<Event<SaveToCloudEvent>>()
    private val cloudAttachmentLaunchEvents = MutableLiveData<Event<CloudAttachmentLaunchAction>>()
    private val _composeMailBodyFlow = MutableStateFlow(BodyData(""))
    private val quoteMailFlow = MutableStateFlow<QuotedMail?>(null)

    // Appends the quoted mail once to the body, unless the quote block is already present
    private val composeMailBodyFlow =
        combine(
            _composeMailBodyFlow.asStateFlow(),
            quoteMailFlow
        ) { _, quotedMail ->
            quotedMail?.content?.let { insertableHtmlContent ->
                if ((!_composeMailBodyFlow.value.body.contains("<div class=\"mail_android_quote\" style=\"line-height: 1\">"))) {
                    // Writing back into the source flow makes combine emit again. The contains
                    // check above is what stops a second append, so this block adds the quote once
                    // per body. A body that already holds the quote marker, such as one restored
                    // from state, never gets a second copy.
                    _composeMailBodyFlow.value =
                        _composeMailBodyFlow.value.copy(body = _composeMailBodyFlow.value.body + "<div class=\"mail_android_quote\" style=\"line-height: 1\"><br>" + insertableHtmlContent.quotedContent + "</div>")
                }
            }
            // Each emission hands out the current source value, not the lambda argument. A quote
            // appended just above is therefore already part of what subscribers get.
            _composeMailBodyFlow.value
        }

    // This list is read once from saved state, and null entries are dropped. Changes made here do
    // not reach the saved state by themselves.
    private val composeAttachments =
        MutableLiveData<List<ComposeAttachmentRepresentation>>(
            savedStateHandle.getLiveData<List<ComposeAttachmentRepresentation>?>(
                "state_compose_attachments",
                emptyList()
            ).value?.filterNotNull() ?: emptyList()
        )
    // Whether the extended recipient fields are visible comes from saved state, so it survives
    // process death. It defaults to false.
    internal val isExtendedToVisible = savedStateHandle.getLiveData("state_extended_to", false)
    private val progressLiveData = MutableLiveData<Event<Boolean>>()
    internal val errorLiveData = MutableLiveData<Event<ErrorState>>()
    private val identitiesLiveData = MutableLiveData<List<ComposeIdentity>>()
    private val sendMailStateLiveData = MutableLiveData<Event<SendMailState>>()
    internal val hasCopyingAttachmentsLiveData = MutableLiveData<Event<Int>>()
    private val recipientsValidationLiveData = MutableLiveData<RecipientsValidation>()
    private val contactSelectionError = MutableLiveData<Event<Any>>()
    private val finishComposeLiveData = MutableLiveData<Event<Boolean>>()
    private val draftStateLiveData = MutableLiveData<Event<DraftState>>()
    private val mailSyncStateLiveData = MutableLiveData<Event<MailSyncState>>()
    private val attachmentStateLiveData = MutableLiveData<Event<AttachmentState>>()
    private val draftFocusLiveData = MutableLiveData<Event<DraftFocusPosition>>()
    private val contactSelectionListResult = MutableLiveData<Event<Pair<Int, List<Address>>>>()
    // Both quota dialogs start hidden. They are Compose state, so the UI recomposes when they
    // change.
    private val quotaExceededAttachmentState = mutableStateOf(QuotaExceededUiState.HIDE)
    private val quotaExceededMailStorageState = mutableStateOf(QuotaExceededUiState.HIDE)
    // Previous attachment URIs and priority start empty and at NORMAL. A comparison made before
    // any draft is loaded treats those starting values as the baseline.
    private var previousAttachmentsUris: List<Uri> = listOf()
    private var previousPriority: ComposeMailPriority = ComposeMailPriority.NORMAL
    private val compositeDisposable = CompositeDisposable()
    private var shouldAutoSave = true
    private val initialIdentityList = arrayListOf<ComposeIdentity>()

    // There is no replay and no buffer here. A value emitted while nothing is collecting is
    // dropped, and emit suspends until every collector has taken it.
    internal val sendMailFlow = MutableSharedFlow<MailComposeActivity.UiUserInput>()
    // The SupervisorJob keeps one failing background task from cancelling the others in this
    // scope. This scope is separate from viewModelScope, so it is not cancelled along with it.
    private val backgroundScope = CoroutineScope(SupervisorJob() + backgroundCoroutineDispatcher)
    private val mailDropStateFlow = MutableStateFlow(MailDropState())
    // Property initializers and init blocks run in the order they are written. This call therefore
    // runs before the properties declared below it are assigned. Anything initSendMailFlow touches
    // must be declared above this block.
    init {
        initSendMailFlow()
    }

    // -333L means no account id was given. In that case the default account id is used instead.
    // For example, compose id -333 with default 7 gives 7, and compose id 5 with default 7 gives
    // 5. distinctUntilChanged keeps repeated results from triggering work further down.
    private val accountIdOrDefaultFlow =
        combine(
            composeAccountIdFlow,
            defaultAccountIdFlow
        ) { composeAccountId, defaultId ->
            if (composeAccountId != -333L) composeAccountId else defaultId
        }.distinctUntilChanged()

    // mapLatest cancels a premium lookup that is still running when the account id changes, so a
    // slow result for an old account cannot win. The ids -333L and -100L never reach the plugin
    // and always count as not premium. The value is false until the first lookup finishes. It
    // stays cached for 5 seconds after the last subscriber leaves, so a configuration change does
    // not restart the lookup.
    private val premiumLookAndFeelFlow: StateFlow<Boolean> = accountIdOrDefaultFlow
        .distinctUntilChanged()
        .mapLatest { accountId ->
            when (accountId) {
                -333L -> false
                -100L -> false
                else -> composeMailPlugin.isPremiumLookAndFeelEnabled(accountId)
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = false
        )

    // These channels are rendezvous channels, and receiveAsFlow hands each item to just one
    // collector. A send suspends until someone receives, so each event is used up once rather than
    // replayed after a configuration change.
    internal val _anaResolutionEvents = Channel<Resolution>()
    private val anaResolutionEvents: Flow<Resolution> =
        _anaResolutionEvents.receiveAsFlow()
    internal val _iapActivityLaunchEvents = Channel<IapLaunchRequest>()
    private val iapActivityLaunchEvents: Flow<IapLaunchRequest> =
        _iapActivityLaunchEvents.receiveAsFlow()
    internal val _iapActivityLaunchErrorEvents = Channel<String>()
    private val iapActivityLaunchErrorEvents: Flow<String> =
        _iapActivityLaunchErrorEvents.receiveAsFlow()
}
