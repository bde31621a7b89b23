package com.meltarix.portal.mailview.ui

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.commons.smartinbox.SmartHeaderType
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.tracking2.model.Tracking2ListType
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mailview.model.AttachmentSaveToCloudEventData
import com.meltarix.portal.mailview.model.MailViewAttachmentListItemRepresentation
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import com.meltarix.portal.mailview.viewitem.InboxAdViewItem
import com.meltarix.portal.mailview.viewitem.LoadingViewItem
import com.meltarix.portal.mailview.viewitem.MailBodyItem
import com.meltarix.portal.mailview.viewitem.MailViewItem
import com.meltarix.portal.model.Folder
import com.meltarix.portal.util.viewmodel.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * Holds the state for one displayed mail, identified by mailId. Most actions require the mail to
 * have been loaded first, because they read currentMail.
 */
class MailViewFragmentViewModel(
    private val mailId: Long,
    private var folderOfOrigin: OpenedFrom,
    private val moduleAdapter: MailViewModuleAdapter,
    private val folder: Folder,
    private val mailPrinter: MailPrinter,
    private val backgroundDispatcher: CoroutineDispatcher
) : ViewModel() {
    private var accountId: Long = 0L
    private var currentMail: Mail? = null
    private var isFragmentVisible: Boolean = false
    private var requestedSmartHeaderAd: Pair<Long, String>? = null
    private val _mailLiveData = MutableLiveData<MailViewItem>()
    private val _inboxAdLiveData = MutableLiveData<InboxAdViewItem>()
    private val _messageLiveData = SingleLiveData<Int>()
    private val _mailBodyItem = MutableLiveData<MailBodyItem>()
    private val _loadExternalContent = MutableLiveData<Boolean>()
    private val _loadExternalContentView = MutableLiveData<Int>()
    private val _dispositionNotification = SingleLiveData<Boolean>()
    private val _dispositionNotificationHandledLiveData = SingleLiveData<Boolean>()
    private val _loadingViewLiveData = MutableLiveData<LoadingViewItem>()
    private val _unsubscribeUriEvent = MutableLiveData<Event<String>>()
    private val _saveAttachmentToFileStatusLiveData = MutableLiveData<Event<AttachmentStatusAndPosition>>()
    private val _attachmentErrorLiveData = MutableLiveData<Event<Int>>()
    private val _saveToCloudLiveData = MutableLiveData<Event<AttachmentSaveToCloudEventData>>()
    private val _attachmentsLiveData = MutableLiveData<List<MailViewAttachmentListItemRepresentation>>()
    private val launchAustriaLevyExitUpsell = MutableSharedFlow<Intent>()
    private val smartHeaderInfoFlow = MutableSharedFlow<SmartHeaderFragmentData>()
    /**
     * This is exposed read-only as a StateFlow. It starts as null until a mail is published.
     */
    private val currentMailFlow: StateFlow<Mail?> = MutableStateFlow(null)

    /**
     * This runs once, when the ViewModel is destroyed. The displayed-state invalidation is skipped
     * if the mail never loaded.
     */
    public override fun onCleared() {
        cleanTempBodyFile()
        currentMail?.let { mail -> moduleAdapter.invalidateDisplayedMailStateFor(mail.id) }
    }

    @Suppress("TopLevelSuspendableFunctionsNotAnnotated")
    suspend fun trackMailBodyLinkClick(url: String) {
        // Without a loaded mail there is nothing to classify, so the click is not tracked at all.
        val mail = _mailLiveData.value ?: return
        // The URL is recorded only for newsletters or trusted mails. For any other mail, null is
        // passed and the click is still tracked, without a value.
        trackLinkClickForTracking2(url.takeIf { mail.smartHeaderType == SmartHeaderType.NEWSLETTER || mail.isTrusted })
    }

    fun trackLinkClickForTracking2(url: String?) {
        safeLaunch(backgroundDispatcher) {
            trackMailAction(
                MailViewTrackerSections.MAILVIEW_CLICK_BODY_LINK_TRACKING_2,
                additionalInfoList = listOfNotNull(
                    UserInteractionInfo(
                        area = "maildetail.link",
                        value = url,
                        type = "tap"
                    ),
                    getCurrentMail()?.toMailMessageInfo()
                )
            )
        }
    }

    fun setFragmentVisible(fragmentVisible: Boolean) {
        isFragmentVisible = fragmentVisible

        if (!isFragmentVisible) {
            // Clearing the pending request when the fragment is hidden means a later show asks for
            // the smart header ad again instead of relying on a stale request.
            requestedSmartHeaderAd = null
            return
        }

        // This does nothing until a mail is loaded. If the fragment becomes visible before loading
        // finishes, the ad has to be requested from the load path.
        currentMail?.let { safeLaunch { requestSmartHeaderAdIfVisible(it) } }
    }

    fun getMailId(): Long = mailId

    /**
     * This throws if called before the mail has loaded, since currentMail is still null.
     */
    fun getFolderId(): Long = currentMail!!.folderId

    fun isStarred(): Boolean = currentMail?.isStarred == true

    fun isSpamFolderAvailable(): Boolean = moduleAdapter.isSpamFolderAvailable(getAccount())

    /**
     * A null URI also counts as empty, so a mail that is not loaded reports false.
     */
    fun isUnsubscribeableNewsletter(): Boolean = !StringUtils.isEmpty(currentMail?.newsletterUnsubscribeUri)

    fun getMailLiveData(): LiveData<MailViewItem> = _mailLiveData

    @Suppress("TopLevelSuspendableFunctionsNotAnnotated")
    suspend fun getFolderNameAndListType(): Pair<String, Tracking2ListType> {
        val folderName = moduleAdapter.getFolderName(folder)
        // A mail list counts as a physical folder only when the folder is not virtual. A virtual
        // folder opened from the list, and any other origin except search, falls back to
        // VIRTUAL_FOLDER.
        val listType = if (
            folderOfOrigin == OpenedFrom.MAIL_LIST && folder.isVirtual.not()
        ) {
            Tracking2ListType.PHYSICAL_FOLDER
        } else if (folderOfOrigin == OpenedFrom.SEARCH) {
            Tracking2ListType.SEARCH
        } else {
            Tracking2ListType.VIRTUAL_FOLDER
        }
        return folderName to listType
    }

    fun getSaveAttachmentToFileStatusLiveData(): LiveData<Event<AttachmentStatusAndPosition>> =
        _saveAttachmentToFileStatusLiveData

    fun getSaveToCloudLiveData(): LiveData<Event<AttachmentSaveToCloudEventData>> =
        _saveToCloudLiveData

    fun getLaunchAustriaLevyExitUpsell(): SharedFlow<Intent> = launchAustriaLevyExitUpsell

    fun getAttachmentErrorLiveData(): LiveData<Event<Int>> = _attachmentErrorLiveData

    fun getInboxAdLiveData(): LiveData<InboxAdViewItem> = _inboxAdLiveData

    fun getMessageLiveData(): LiveData<Int> = _messageLiveData

    fun getMailBodyItem(): LiveData<MailBodyItem> = _mailBodyItem

    fun getLoadExternalContent(): LiveData<Boolean> = _loadExternalContent

    fun getLoadExternalContentView(): LiveData<Int> = _loadExternalContentView

    fun getDispositionNotification(): LiveData<Boolean> {
        return _dispositionNotification
    }

    fun getDispositionNotificationHandledLiveData(): LiveData<Boolean> =
        _dispositionNotificationHandledLiveData

    fun printMail(subject: String, from: String, to: String, timeStamp: String, context: Context) {
        // Printing needs a body file URI. A missing body item or an absent URI both fall through
        // to the "printing not possible" message.
        _mailBodyItem
            .value
            ?.takeIf { it.bodyUri.isPresent }
            ?.also {
                mailPrinter.startPrintJob(it.bodyUri.value, subject, from, to, timeStamp, context)
            }
            ?: _messageLiveData.postValue(R.string.mail_view_printing_not_possible)
    }

    fun getLoadingViewLiveData(): LiveData<LoadingViewItem> = _loadingViewLiveData

    fun getUnsubscribeUriEvent(): LiveData<Event<String>> {
        return _unsubscribeUriEvent
    }

    fun toggleStar(isTriggeredInOverFlowMenu: Boolean) {
        // This throws if the mail is not loaded. The local flag is flipped before the command is
        // queued, so the UI reflects the new state right away.
        val mail = currentMail!!

        val newIsStarred = !mail.isStarred
        mail.isStarred = newIsStarred
        moduleAdapter.enqueueToggleStarCommand(mail.accountId, mail.id, newIsStarred)
        trackToolbarStar(newIsStarred, isTriggeredInOverFlowMenu)
    }

    fun deleteMail() {
        // accountId starts at 0 and is not set in the code shown here. The call depends on it
        // having been assigned before this point.
        moduleAdapter.enqueueDeleteMessageByIdCommand(accountId, currentMail!!.id)
    }

    fun loadMail() {
        safeLaunch {
            // An already loaded mail is reused. Otherwise the mail is fetched by mailId, which may
            // return null, and that result goes to initMail.
            val mail =
                getCurrentMail()?.also {
                    Timber.d("Starting to load new mail %s", it.id)
                }

                    ?: apply {
                        Timber.d("Starting to load new mail %s", mailId)
                    }.let {

                        moduleAdapter.getMail(mailId)
                    }
            initMail(
                mail
            )
            // Attachments are loaded only after initMail, so they can rely on the mail state it
            // sets up.
            loadAttachments()
        }
    }

    fun getAttachmentsLiveData(): LiveData<List<MailViewAttachmentListItemRepresentation>> =
        _attachmentsLiveData

    fun getSmartHeaderInfoFlow(): SharedFlow<SmartHeaderFragmentData> = smartHeaderInfoFlow

    fun getCurrentMailFlow(): StateFlow<Mail?> = currentMailFlow

}
