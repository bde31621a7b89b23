package com.meltarix.portal.mailview.ui

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.MailUriHelper
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.commons.smartinbox.SmartHeaderType
import com.meltarix.portal.android.mail.mailsync.response.Loading
import com.meltarix.portal.android.mail.mailsync.response.NotLoaded
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.viewitem.MailBodyItem
import com.meltarix.portal.mailview.viewitem.MailViewItem
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import timber.log.Timber

class MailViewFragmentViewModel(
    private val moduleAdapter: MailViewModuleAdapter,
    val mailId: Long,
    private val externalContentManager: ExternalContentManager
) : ViewModel() {

    var accountId = 0L
        private set
    var currentMail: Mail? = null
        private set
    private var isFragmentVisible = false
    private var showExternalContentForMail = false

    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default

    private val _mailBodyItem = MutableLiveData<MailBodyItem>()
    private val _loadExternalContent = MutableLiveData<Boolean>()
    private val _loadExternalContentView = MutableLiveData<Int>()
    private val _dispositionNotificationHandledLiveData = SingleLiveData<Boolean>()
    val smartHeaderInfoFlow: SharedFlow<SmartHeaderFragmentData> = MutableSharedFlow()

    private fun fetchTextBodyAndSetMailBodyItem(mail: Mail) {
        viewModelScope.launch(backgroundDispatcher) {
            val mailTextBody = moduleAdapter.getMailTextBody(mail.id).orEmpty()
            // only control characters and spaces count as blank here
            if (mailTextBody.trim { it <= ' ' }.isNotEmpty()) {
                // A body with visible text is converted to HTML and posted with mode 2; postValue
                // is used because this runs on the background dispatcher.
                _mailBodyItem.postValue(MailBodyItem(null, moduleAdapter.htmlify(mailTextBody), 2))
            } else {
                // Empty body text with a download state of 3 gives an item with mode 0; any other
                // state gives mode 4.
                if (mail.textBodyDownloaded == 3) {
                    _mailBodyItem.postValue(MailBodyItem(null, null, 0))
                } else {
                    _mailBodyItem.postValue(MailBodyItem(null, null, 4))
                }
            }
        }
    }

    private fun handleExternalContent(mail: Mail) {
        viewModelScope.launch {
            val isAllowedToLoadContentAutomatically =
                externalContentManager.isAllowedToLoadContentAutomatically(mail, accountId)
            // Images are shown if the mail is trusted, the user asked for pictures on this mail,
            // or the account allows automatic loading; isTrusted must not be null here or the !!
            // throws.
            val showImages = shouldShowImages(mail, mail.shouldShowPictures, isAllowedToLoadContentAutomatically)
            _loadExternalContent.postValue(showImages)
            // Inline attachments are fetched only when images will be shown and the mail has
            // attachments.
            if (showImages && mail.hasAttachments) {
                triggerInlineAttachmentDownload()
            }
            // The hint appears only when automatic loading is off and the mail has untrusted
            // images; if the user already asked for pictures on this mail, nothing is posted and
            // the view keeps its last state.
            if (!isAllowedToLoadContentAutomatically && needsToShowHint(mail)) {
                if (!mail.shouldShowPictures) {
                    if (showExternalContentForMail) {
                        _loadExternalContentView.postValue(View.GONE)
                    } else {
                        _loadExternalContentView.postValue(View.VISIBLE)
                    }
                }
            } else {
                _loadExternalContentView.postValue(View.GONE)
            }
        }
    }

    /**
     * A null isTrusted throws here, and the check only runs when the mail has images.
     */
    private fun needsToShowHint(mail: Mail): Boolean = mail.hasImages && !mail.isTrusted!!

    private fun shouldShowImages(
        mail: Mail,
        showPicturesForMail: Boolean,
        isAllowedToLoadContentAutomatically: Boolean
    ): Boolean = mail.isTrusted!! || showPicturesForMail || isAllowedToLoadContentAutomatically

    private suspend fun handleDispositionPart(mail: Mail) {
        withContext(Dispatchers.Main) {
            // The observer removes itself on the first value, so each call reacts to one folder
            // type only; observeForever needs the main thread, hence the switch to
            // Dispatchers.Main.
            folderTypeLiveData.observeForever(object : Observer<FolderType> {
                override fun onChanged(value: FolderType) {
                    folderTypeLiveData.removeObserver(this)
                    if (shouldShowDispositionDialog(mail, value)) {
                        _dispositionNotificationHandledLiveData.postValue(true)
                    }
                }
            })
        }
    }

    /**
     * A dialog is offered only when the mail expects a read receipt, the folder is not Sent,
     * Drafts or Outbox, and a network connection is active; a null expectation counts as not
     * expected.
     */
    internal fun shouldShowDispositionDialog(mail: Mail, folderType: FolderType): Boolean {
        val isDispositionExpected = mail.dispositionNotificationExpected == true
        return folderSupportsDispositionNotification(folderType) &&
                isDispositionExpected &&
                hasActiveNetworkConnection()
    }

    private fun folderSupportsDispositionNotification(folderType: FolderType): Boolean {
        return when (folderType) {
            FolderType.ImapFolder.Sent, FolderType.ImapFolder.Drafts, FolderType.ImapFolder.Outbox -> false
            else -> true
        }
    }

    fun showSmartInboxTeaser(accountUid: String?, mailViewItem: MailViewItem) {
        if (accountUid.isNullOrEmpty()) {
            // For a null uid the message prints "null"; for an empty uid it prints "empty".
            Timber.e("accountUid is ${if (accountUid != null) "empty" else accountUid}. Don't showSmartInboxTeaser()")
            return
        }
        // Categories other than newsletter, social media and orders always pass this check; those
        // three also need module support and the matching account category turned on.
        if (!isSmartInboxSupportedForAccount(account, mailViewItem.smartHeaderType)) {
            Timber.d("SmartInbox teaser not supported. Don't showSmartInboxTeaser()")
            return
        }

        safeLaunch(
            backgroundDispatcher,
            "Error accessing the shouldShowSmartInboxOnBoardingWizard permission"
        ) {
            // A Loading state is emitted first so the header can show progress before the smart
            // actions arrive; the result falls back to NotLoaded when the account has none or the
            // lookup returns null.
            val smartActionsLoadingState =
                if (account?.let { moduleAdapter.isSmartActionsAvailableFor(it, mailViewItem.smartHeaderType) } == true) {
                    (smartHeaderInfoFlow as MutableSharedFlow).emit(
                        SmartHeaderFragmentData(
                            mailViewItem, isFragmentVisible, Loading
                        )
                    )

                    // The device language selects the language of the smart actions.
                    val language = Locale.getDefault().language

                    moduleAdapter.getSmartActions(
                        accountUid,
                        MailUriHelper.parseMailId(mailViewItem.mailUid),
                        language
                    ) ?: NotLoaded

                } else {
                    NotLoaded
                }
            (smartHeaderInfoFlow as MutableSharedFlow).emit(
                SmartHeaderFragmentData(
                    mailViewItem, isFragmentVisible, smartActionsLoadingState
                )
            )
        }
    }

    private fun isSmartInboxSupportedForAccount(
        account: AccountInterfaceJava?,
        type: SmartHeaderType
    ): Boolean {
        val isSmartInboxSupported = moduleAdapter.isSmartInboxSupported()
        return when (type) {
            SmartHeaderType.NEWSLETTER -> (isSmartInboxSupported && account?.isSmartInboxNewsletterActive() == true)
            SmartHeaderType.SOCIAL_MEDIA -> (isSmartInboxSupported && account?.isSocialMediaCategoryActive() == true)
            SmartHeaderType.TNT -> (isSmartInboxSupported && account?.isOrdersCategoryActive() == true)
            else -> true
        }
    }

    fun denyDispositionNotification() {
        account?.run {
            safeLaunch(backgroundDispatcher, errorHandler = { e ->
                Timber.e(e, "Error during Command: %s", javaClass.toString())
            }) {
                // currentMail must be set before this runs, or the !! throws inside safeLaunch and
                // the error handler logs it.
                moduleAdapter.sendDenyDispositionNotificationRestCommand(this@run, mailId, currentMail!!.mailBodyUri)
                _dispositionNotificationHandledLiveData.postValue(false)
                Timber.d("Read receipt denied.")
                // This is cleared only after the deny command returns without an exception, so a
                // failed send leaves the mail still expecting a receipt.
                currentMail!!.dispositionNotificationExpected = false
            }
        }
    }
}
