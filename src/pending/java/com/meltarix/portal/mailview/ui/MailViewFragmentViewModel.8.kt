package com.meltarix.portal.mailview.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mailview.model.AttachmentSaveToCloudEventData
import com.meltarix.portal.mailview.newsletter.domain.NewsletterUrlJumpRepository
import com.meltarix.portal.util.viewmodel.Event
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class MailViewFragmentViewModel(
    private val preferences: PreferencesInterface,
    private val accountManager: AccountManager,
    internal val moduleAdapter: MailViewModuleAdapter,
    private val newsletterUrlJumpRepository: NewsletterUrlJumpRepository,
    private val backgroundDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _messageLiveData = SingleLiveData<Int>()
    private val _attachmentErrorLiveData = MutableLiveData<Event<Int>>()
    private val _saveToCloudLiveData = MutableLiveData<Event<AttachmentSaveToCloudEventData>>()
    private val _loadingDialogFlow = MutableStateFlow(false)

    private var currentMail: Mail? = null

    fun saveToCloud(attachmentId: Long, attachmentUri: String?, attachmentName: String?, temporaryUri: String?) {
        if (hasActiveNetworkConnection()) {
            // All three values must be non-empty; attachmentUri and attachmentName are force-read
            // inside the coroutine, so this check is what keeps those reads from failing.
            if (!StringUtils.isEmpty(temporaryUri) && !StringUtils.isEmpty(attachmentUri) &&
                !StringUtils.isEmpty(attachmentName)
            ) {
                // The upload URI is requested off the main thread; any exception other than
                // cancellation is logged and turned into a general transfer error event.
                safeLaunch(backgroundDispatcher, errorBody = { handleErrorDuringRequestingCloudUploadUri(it) }) {
                    val uploadUri = moduleAdapter.getCloudUploadUri(mailId, attachmentUri!!, accountId)
                    // postValue is used because this runs on backgroundDispatcher, not the main
                    // thread.
                    _saveToCloudLiveData.postValue(
                        Event(
                            AttachmentSaveToCloudEventData(
                                checkNotNull(getAccount()),
                                checkNotNull(attachmentName),
                                attachmentId,
                                uploadUri
                            )
                        )
                    )
                }
                // Returns right after launching, so the error event below is posted only when one
                // of the strings is empty.
                return
            }
            Timber.w(
                "Cannot upload attachment to SD, because attachment.androidStoreData is null or empty: %s",
                attachmentName
            )
            _attachmentErrorLiveData.postValue(Event(R.string.tus_upload_error_cant_extract_temp_url))
            return
        }
        // Without a network connection nothing is launched; only the no-connection message is
        // posted.
        _attachmentErrorLiveData.postValue(
            Event(com.meltarix.portal.mail.maillist.R.string.toast_no_connection)
        )
    }

    private fun handleErrorDuringRequestingCloudUploadUri(error: Throwable) {
        Timber.e(error, "Error while uploading attachment to cloud")
        _attachmentErrorLiveData.postValue(Event(R.string.tus_upload_error_transfer_general))
    }

    fun isCloudFeatureAvailable(): Boolean {
        val account = getAccount()
        // A missing account counts as no cloud feature, and so does brand 3.
        return account != null && account.brand != 3
    }

    internal fun getAccount(): AccountInterfaceJava? = preferences.getAccount(accountId)

    fun getAccountIdObject(): AccountId {
        // The preferences account is preferred; the account manager is asked only when preferences
        // return null for accountId.
        return getAccount()?.let { account ->
            AccountId(checkNotNull(account.uuid), account.id)
        } ?: run {
            // No account in preferences -> fetch account info from account manager
            accountManager.getAccount(accountId).accountId
        }
    }

    fun hasActiveNetworkConnection(): Boolean {
        return moduleAdapter.isConnectedToInternet()
    }

    /**
     * Triggers [_messageLiveData] with last value.
     */
    fun showLastError() {
        // Re-posting the current value lets observers of the single-shot LiveData see the last
        // message again; if nothing was posted yet, the value posted is null.
        _messageLiveData.postValue(_messageLiveData.value)
    }

    private fun <T> Flow<T>.safeCollect(
        coroutineContext: CoroutineContext = viewModelScope.coroutineContext,
        onCollect: (T) -> Unit
    ) {
        viewModelScope.launch(coroutineContext) {
            try {
                collect { onCollect(it) }
            } catch (exception: CancellationException) {
                // Rethrowing keeps structured cancellation working: swallowing
                // CancellationException here would let a cancelled collector look like a normal
                // finish and hide the cancel from the parent scope.
                throw exception
            } catch (exception: Exception) {
                Timber.e(exception, "Error while collecting flow")
            }
        }
    }

    private fun safeLaunch(
        coroutineContext: CoroutineContext = viewModelScope.coroutineContext,
        debugMessage: String? = null,
        errorBody: ((Throwable) -> Unit)? = null,
        launchBody: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(coroutineContext) {
            try {
                launchBody()
            } catch (exception: CancellationException) {
                // Cancellation must propagate, so it is rethrown before the generic catch;
                // otherwise clearing viewModelScope would log an error and fire errorBody for an
                // ordinary cancel.
                throw exception
            } catch (exception: Exception) {
                Timber.e(exception, debugMessage)
                // Runs after logging and only for non-cancellation failures; when errorBody is
                // null the failure is only logged.
                errorBody?.invoke(exception)
            }
        }
    }

    suspend fun isNewsletterJumpSupported(): Boolean {
        // With no current mail the jump is never supported, and the repository is not queried.
        val mail = currentMail ?: return false
        if (!newsletterUrlJumpRepository.isNewsletterJumpEnabled()) return false
        return newsletterUrlJumpRepository.isSenderSupported(mail)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun fetchOttLink(
        accessTokenProvider: AccessTokenProvider,
        url: String,
        openUrl: (String) -> Unit
    ) {
        Timber.d("NewsletterJump : url = $url")

        if (!newsletterUrlJumpRepository.isSourceLinkValid(url)) {
            Timber.d("NewsletterJump failed due to invalid source link : url = $url")
            return openUrl(url)
        }

        val account = getAccount() ?: return openUrl(url)
        // From here on every exit path has to reset the flag to false, or the loading dialog stays
        // up; the early returns above leave it untouched because they return before it is set.
        _loadingDialogFlow.value = true
        val targetLink = newsletterUrlJumpRepository.getTargetLink(url)
        // Any account that is neither isWEBDE nor isGMXNet gets an empty partner id.
        val partnerId = when {
            account.isWEBDE -> "03962470"
            account.isGMXNet -> "03962469"
            else -> ""
        }
        if (!newsletterUrlJumpRepository.isTargetLinkValid(targetLink)) {
            Timber.d("NewsletterJump failed due to invalid target link : url = $targetLink")
            openUrl(url)
            _loadingDialogFlow.value = false
            return
        }

        // When the account has no OTT login URL, the original link opens and the dialog is closed,
        // just as for an invalid target link.
        val loginUrl = account.ottLoginUrl ?: return openUrl(url).also {
            _loadingDialogFlow.value = false
        }
        val ottLink = performOttRequest(
            url,
            accessTokenProvider,
            loginUrl,
            targetLink,
            account.brand,
            account.loginName
        )
        openUrl(ottLink)
        _loadingDialogFlow.value = false
    }
}
