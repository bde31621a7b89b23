package com.meltarix.portal.mailview.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever
import com.meltarix.portal.android.mail.account.data.toAccountId
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdAccount
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.recategorization.RecategorizationProvider
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MessageType
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Objects
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class MailViewFragmentViewModel @Inject constructor(
    private val preferences: PreferencesInterface,
    val folder: Folder,
    private val inboxAdsRetriever: Lazy<InboxAdsRetriever>,
    val recategorizationProvider: RecategorizationProvider,
    @param:Named("Background") private val backgroundDispatcher: CoroutineDispatcher,
    val moduleAdapter: MailViewModuleAdapter,
) : ViewModel() {

    private val _currentMailStateFlow = MutableStateFlow<Mail?>(null)
    private val _folderTypeLiveData = MutableLiveData<FolderType>()
    private val _notifierScrollFlow = MutableSharedFlow<Unit>()

    private val _mailFabState = MutableStateFlow(MailViewFabState())

    private var currentMail: Mail? = null

    private var accountId = 0L
    private var isFragmentVisible = false
    private var requestedSmartHeaderAd: Pair<Long, String>? = null

    fun onNotifierScroll(scrollY: Int) = viewModelScope.launch {
        _notifierScrollFlow.emit(Unit)
        // A negative scroll offset shows the FAB and zero or a positive offset hides it.
        _mailFabState.update { it.copy(isFabVisible = scrollY < 0) }
    }

    private suspend fun updateMailFolder(mail: Mail?) {
        // A null mail leaves the folder type and the FAB state as they were.
        if (mail == null) return

        moduleAdapter.getFolderType(folder).let {
            _folderTypeLiveData.postValue(it)
        }

        // The FAB is shown again for each newly loaded mail, whatever the earlier scroll hid.
        _mailFabState.update { it.copy(isFabVisible = true) }
    }

    private fun subscribeToMailUpdates(mailId: Long) {
        moduleAdapter.getMailFlow(mailId).safeCollect(backgroundDispatcher) { mail ->
            safeLaunch { mailUpdateBlock(mail) }
        }
    }

    /**
     * Nothing is requested while the fragment is hidden, and the request key is not recorded, so
     * the mail can still be evaluated once it becomes visible.
     */
    private suspend fun requestSmartHeaderAdIfVisible(uiMail: Mail) {
        if (!isFragmentVisible) {
            return
        }

        val request = getSmartHeaderAdRequest(uiMail) ?: return

        requestSmartHeaderAd(request)
    }

    private suspend fun getSmartHeaderAdRequest(uiMail: Mail): SmartHeaderAdRequest? {
        // An empty sender id is treated the same as a null one, and no ad is evaluated.
        val mailAddress = uiMail.mailSenderId?.takeIf { it.isNotEmpty() }
        if (mailAddress == null) {
            Timber.d("Skipping Smart Header ad: mailId=%s has no mailSenderId", uiMail.id)
            return null
        }

        val account = preferences.getAccount(uiMail.accountId)
        if (account == null) {
            Timber.w("Skipping Smart Header ad: mailId=%s accountId=%s is unavailable", uiMail.id, uiMail.accountId)
            return null
        }

        // each mail/sender pair is evaluated only once
        val requestKey = uiMail.id to mailAddress
        // Only the most recent mail/sender pair is stored, so going from mail A to B and back to A
        // evaluates A again.
        if (requestedSmartHeaderAd == requestKey) {
            Timber.d("Skipping Smart Header ad: mailId=%s was already evaluated", uiMail.id)
            return null
        }
        // The key is recorded before the eligibility check, so a pair whose prepare call returns
        // false or throws is not retried while it stays the latest pair.
        requestedSmartHeaderAd = requestKey

        val inboxAdAccount = InboxAdAccount(
            accountId = Objects.requireNonNull(account.uuid),
            accountIdLegacy = account.toAccountId(),
            id = account.id
        )
        val canRequest = inboxAdsRetriever.get().prepareSmartHeaderAd(inboxAdAccount, mailAddress)
        Timber.d("Smart Header ad eligibility: mailId=%s allowed=%s", uiMail.id, canRequest)
        if (!canRequest) {
            return null
        }

        return SmartHeaderAdRequest(
            account = inboxAdAccount,
            mailSenderId = mailAddress
        )
    }

    private suspend fun requestSmartHeaderAd(request: SmartHeaderAdRequest) {
        Timber.d("Requesting Smart Header ad placement")
        inboxAdsRetriever.get().retrieveAdPlacementForFolderTypeOnDemand(
            request.account,
            FolderType.Special.MailView,
            request.mailSenderId
        )
    }

    suspend fun initMail(mail: Mail?){
        Timber.d("Loaded new mailId: %s for current mailId: %s, isNull: %s, mailType: %s, bodyDownloadedState: %s",
            mail?.id, currentMail?.id, (mail == null), mail?.mailType, mail?.bodyDownloaded)

        // A null mail keeps the previous accountId, yet it still clears currentMail and is emitted
        // to observers.
        mail?.let { accountId = it.accountId }
        currentMail = mail
        _currentMailStateFlow.emit(mail)

        updateMailFolder(mail)
        // Runs after currentMail is assigned, so recategorization gets the new mail, or null.
        recategorizationProvider.initialize(currentMail, getAccountIdObject())
        mail?.also {
            // The type check ignores case; every mail whose type is not the EMAIL text goes down
            // the inbox-ad path.
            if (MessageType.EMAIL.text.equals(it.mailType, ignoreCase = true))
                processMail(it)
            else processInboxAd(it)
        }
    }
}
