/*
 * Backs a newsletter screen that shows web content in a WebView. It supplies the URL, user agent
 * and extra headers for loading the page. Page events and mail-open requests are passed to the
 * tracker and the module adapter, and the progress bar, error and menu state are exposed as
 * LiveData. Set accountId before any call, because every tracking and adapter call uses it. Call
 * startStopwatch before the page-load steps are recorded.
 */
package com.meltarix.portal.newsletter.ui

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.tracking.measurement.stopwatch.Stopwatch
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.model.Folder
import com.meltarix.portal.newsletter.MailClickedInfo
import com.meltarix.portal.newsletter.NewsletterWebViewModuleAdapter
import com.meltarix.portal.newsletter.interfaces.MailNavigationInterface
import com.meltarix.portal.newsletter.tracking.NewsletterTracker
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections
import com.meltarix.portal.newsletter.webview.NewsletterWebHandshakeStatus
import com.meltarix.portal.newsletter.webview.WebAppHeaderProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsletterViewModel(
    private val newsletterWebViewPreferences: NewsletterWebViewPreferences,
    val newsletterWebViewModuleAdapter: NewsletterWebViewModuleAdapter,
    private val webAppHeaderProvider: WebAppHeaderProvider,
    private val newsletterTracker: NewsletterTracker,
    internal val stopwatch: Stopwatch<String>,
    private val backgroundDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * When set, replaces the folder in the mail info that is passed to the mail detail screen and
     * tracking.
     */
    var folder: Folder? = null
    /**
     * Set by onBackPressed so that onDestroyCalled does not record a second, UNKNOWN exit.
     */
    private var wasBackPressed = false

    private val _showProgressBar: MutableLiveData<Boolean> = MutableLiveData(false)
    val showProgressBar: LiveData<Boolean> = _showProgressBar

    private val _showError: MutableLiveData<ErrorType> = MutableLiveData()
    val showError: LiveData<ErrorType> = _showError

    /**
     * Has no initial value, so observers receive nothing until setNewsletterMenuStatus is first
     * called.
     */
    private var _showNewsletterMenu = MutableLiveData<Boolean>()
    val showNewsletterMenu: LiveData<Boolean> = _showNewsletterMenu

    /**
     * Starts as the invalid id and is passed as-is to the adapter and tracker, so callers assign
     * the real account first.
     */
    var accountId: Long = AccountTypes.ACCOUNT_ID_INVALID

    fun getUrl(): String {
        // requireNotNull throws IllegalArgumentException when the adapter has no URI for this
        // account.
        return requireNotNull(newsletterWebViewModuleAdapter.getNewsletterWebViewUri(accountId))
    }

    fun getUserAgent(): String = webAppHeaderProvider.userAgent.value

    fun getAdditionalHeaders(): Map<String, String> {
        // Builds a new map on each call, holding only the X-UI-APP header read from the provider's
        // current value.
        return HashMap<String, String>().apply {
            this["X-UI-APP"] = webAppHeaderProvider.xuiAppHeader.value
        }
    }

    suspend fun preloadAndStoreMailMetadata(
        activity: Activity,
        requestId: String,
        mailUuid: String
    ): MailNavigationInterface.MetadataLoadingResult {
        // The progress bar is hidden on the success, null-metadata and error paths.
        _showProgressBar.postValue(true)
        // Error is the default result. Only the non-null metadata branch replaces it with Success,
        // so null metadata and caught exceptions both return Error for the same requestId.
        var result: MailNavigationInterface.MetadataLoadingResult = MailNavigationInterface.Error(requestId)
        try {
            val mailClickedInfoData =
                newsletterWebViewModuleAdapter.preloadAndStoreMailMetadata(
                    mailUuid,
                    accountId,
                    newsletterTracker
                )

            if (mailClickedInfoData != null) {
                // prefer the folder currently shown in the newsletter view, if known
                val mailClickedInfo: MailClickedInfo =
                    folder?.let { mailClickedInfoData.copy(folder = it) } ?: mailClickedInfoData

                newsletterTracker.onOpenMailDetail(mailClickedInfo)
                newsletterWebViewModuleAdapter.startMailDetails(activity, mailClickedInfo)
                // postValue is used so this can run on any thread, not just the main thread.
                _showProgressBar.postValue(false)
                result = MailNavigationInterface.Success(requestId)
            } else {
                _showProgressBar.postValue(false)
                _showError.postValue(ErrorType.ERROR_LOADING_MAIL_DETAILS)
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine is cancelled normally instead of being
            // tracked and reported as a metadata error.
            if (throwable is CancellationException) throw throwable
            onMailDetailMetadataError(throwable)
        }

        return result
    }

    fun onRequestPageFromUrl() {
        stopwatch.step("onPageStarted")
        _showProgressBar.postValue(true)
        newsletterTracker.trackOnRequestPageFromUrl(accountId)
    }

    /**
     * Runs on backgroundDispatcher. Because LiveData.setValue must run on the main thread,
     * postValue is needed here.
     */
    suspend fun onPageFromUrlLoaded(): Unit = withContext(backgroundDispatcher) {
        stopwatch.step("onPageFinished")
        newsletterTracker.trackOnPageFromUrlLoaded(accountId)
        _showProgressBar.postValue(false)
        newsletterWebViewModuleAdapter.setFolderRefreshing(accountId)
    }

    fun onPageLoadingError(errorCode: Int?) {

        newsletterTracker.trackOnPageLoadingError(accountId, errorCode)

        // A null errorCode appears as "null" in the exception message.
        newsletterWebViewModuleAdapter.submitExceptionToSentry(
            RuntimeException("Error loading webpage for newsletter with webview error code: $errorCode")
        )
        _showProgressBar.postValue(false)
    }

    fun onBackPressed() {
        newsletterTracker.trackOnExitScreen(
            accountId,
            NewsletterTrackerSections.NewsletterExitPaths.BACK_BUTTON
        )
        _showProgressBar.postValue(false)
        wasBackPressed = true
    }

    fun onDestroyCalled() {
        _showProgressBar.postValue(false)
        // Going back and then being destroyed records a single BACK_BUTTON exit. Being destroyed
        // without going back records UNKNOWN.
        if (!wasBackPressed) {
            newsletterTracker.trackOnExitScreen(
                accountId,
                NewsletterTrackerSections.NewsletterExitPaths.UNKNOWN
            )
        }
    }

    private fun onMailDetailMetadataError(error: Throwable) {
        newsletterTracker.trackMailDetailMetadataError(accountId, error)
        newsletterWebViewModuleAdapter.submitExceptionToSentry(error)
        _showProgressBar.postValue(false)
        _showError.postValue(ErrorType.ERROR_LOADING_MAIL_DETAILS)
    }

    fun userDisableNewsletterWebView() {
        newsletterWebViewModuleAdapter.userDisableNewsletterWebview(accountId)
        newsletterTracker.trackOnNewsletterWebViewUserDisabled(accountId)
    }

    fun trackFeedbackDialogShown() {
        newsletterTracker.trackOnNewsletterWebViewFeedbackDialogShown(accountId)
    }

    fun trackHandshakeError() {
        newsletterTracker.trackOnHandshakeErrorOccurred(accountId)
    }

    fun setNewsletterHandshakeStatusToFailed() {
        NewsletterWebHandshakeStatus.setNewsletterHandshakeFailed(true)
    }

    fun setNewsletterMenuStatus(visible: Boolean) {
        // Uses value, not postValue, so this must be called on the main thread.
        _showNewsletterMenu.value = visible
    }

    fun startStopwatch() {
        stopwatch.start()
        // The check runs in viewModelScope, so it is cancelled when the ViewModel is cleared. It
        // polls every 2 seconds until the stopwatch holds PERF_STOPWATCH_MAX_STEPS (3) steps, such
        // as onPageStarted, onPageFinished and one step from stopwatchStep.
        viewModelScope.launch {
            flow {
                while (stopwatch.getSteps().size != PERF_STOPWATCH_MAX_STEPS) {
                    delay(2000)
                }
                emit(Unit) // all expected steps have been recorded
            }.collectLatest {
                // The flow emits once, so this runs at most once. If stop returns null, nothing is
                // printed.
                stopwatch.stop()?.print("newsletterWebView.loadUrl")
            }
        }
    }

    fun stopwatchStep(step: String) {
        stopwatch.step(step)
    }

    companion object {
        private const val PERF_STOPWATCH_MAX_STEPS = 3
    }

    enum class ErrorType {
        ERROR_LOADING_MAIL_DETAILS,
    }

}
