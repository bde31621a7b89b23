/*
 * A view model for a help and feedback screen: it loads FAQ items, runs a report-issue flow that
 * ends in a prefilled feedback mail, resolves ANA target URIs and sends tracking events.
 * Account-dependent work goes through getLastOrDefaultAccount, which reads preferences again on
 * every call instead of caching an account. Results reach the UI three ways: LiveData for the FAQ
 * list and compose events, a shared flow for the attach-logs prompt, and a channel-backed flow for
 * ANA resolutions. The report flow starts with onReportIssueClicked; if the prompt is shown, the
 * UI answers through onAttachLogsConfirmed.
 */
package com.meltarix.portal.helpandfeedback.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.ana.uri.TargetUri
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.helpandfeedback.db.FeedbackDataRepository
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig
import com.meltarix.portal.helpandfeedback.tracking.trackHelpAndFeedbackScreenView
import com.meltarix.portal.helpandfeedback.tracking.trackHelpAndFeedbackTapFaqLink
import com.meltarix.portal.helpandfeedback.tracking.trackHelpAndFeedbackTapHelpChat
import com.meltarix.portal.helpandfeedback.tracking.trackHelpAndFeedbackTapHotlineCall
import com.meltarix.portal.helpandfeedback.tracking.trackHelpAndFeedbackTapLaunchHotlineIap
import com.meltarix.portal.helpandfeedback.tracking.trackHelpAndFeedbackTapReportTechnicalIssue
import com.meltarix.portal.helpandfeedback.tracking.trackHelpAndFeedbackTapShowMoreQuestions
import com.meltarix.portal.helpandfeedback.tracking.trackHelpAndFeedbackTapNavigationIcon
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.ui.compose.FeedbackBuilder
import com.meltarix.portal.util.logging.file.LogFilesManager
import com.meltarix.portal.util.viewmodel.Event

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import timber.log.Timber

class HelpAndFeedbackViewModel(
    private val logFilesManager: LogFilesManager,
    private val helpAndFeedbackConfig: HelpAndFeedbackConfig,
    private val repository: FeedbackDataRepository,
    private val mailFeedbackBuilder: FeedbackBuilder,
    private val tracker: Tracker,
    private val preferences: Preferences,
    private val backgroundCoroutineDispatcher: CoroutineContext,
    private val anaGeneralResolver: AnaGeneralResolver,
    private val iapEntryPointDataCreator: IAPEntryPointDataCreator
) : ViewModel() {

    /**
     * Filled from the background dispatcher in loadFaqs, which is why it is updated with postValue
     * rather than setValue.
     */
    val feedbackItemsLiveData = MutableLiveData<List<FeedbackItem>>()

    /**
     * Each post carries a new Event wrapping the mail from buildFeedbackMail, from either
     * onReportIssueClicked or onAttachLogsConfirmed.
     */
    val openComposeLiveData = MutableLiveData<Event<FeedbackMail>>()
    /**
     * With replay 0, a prompt emitted while nothing collects is not shown to later collectors. The
     * one-slot buffer with DROP_OLDEST lets emit return without suspending and keeps only the
     * newest pending prompt.
     */
    private val _showAttachLogsConfirmation = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val showAttachLogsConfirmation = _showAttachLogsConfirmation.asSharedFlow()

    /**
     * No capacity is given, so this is a rendezvous channel: send in resolveAnaTargetUri suspends
     * until the UI collects. receiveAsFlow delivers each resolution to exactly one collector.
     */
    private val _anaResolutionEvents = Channel<Resolution>()
    val anaResolutionEvents = _anaResolutionEvents.receiveAsFlow()

    /**
     * This handler only logs. If the repository or the account lookup throws in loadFaqs,
     * feedbackItemsLiveData keeps its previous value, or none at all.
     */
    private val unexpectedExceptionLoadFaqsHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.w(throwable, "Unexpected error loading FAQs info.")
    }

    private fun getAccountId(): AccountId? = getLastOrDefaultAccount()?.toAccountId()

    @VisibleForTesting
    internal fun getLastOrDefaultAccount(): Account? {
        val lastUsedAccountId = preferences.getLastUsedAccountId(-1L)
        // Both -1 (the fallback passed in above) and the unified account id are treated as "no
        // usable last account" and fall back to the default account. Any other id is looked up
        // directly and may still give null.
        return if (listOf(-1L, AccountTypes.UNIFIED_ACCOUNT_ID).contains(lastUsedAccountId)) {
            preferences.defaultAccount
        } else {
            preferences.getAccount(lastUsedAccountId)
        }
    }

    @VisibleForTesting
    internal fun isAccountCountryDach(): Boolean {
        // The match ignores case, so "de" counts as a match. A null account or a null country code
        // never matches, which gives false.
        val dachCountries = listOf("AT", "CH", "DE")

        dachCountries.forEach { country ->
            val account = getLastOrDefaultAccount()
            if (country.equals(account?.countryCodeIso, ignoreCase = true)) return true
        }

        return false
    }

    /**
     * A missing account is treated as not mailcom.
     */
    private fun isMailComAccount(): Boolean = getLastOrDefaultAccount()?.isMailcom ?: false

    fun resolveAnaTargetUri(targetUri: TargetUri) {
        val account = getLastOrDefaultAccount()
        if (account == null) {
            Timber.w("Account is null, cannot dispatch ANA uri: $targetUri")
            return
        }
        // The entry point data is built on the caller's thread before the launch. Only the resolve
        // call and the send run inside the coroutine.
        val iapEntryPointData = iapEntryPointDataCreator.createAnaContextParams(
            account,
            targetUri.toAndroidUri()
        )

        viewModelScope.launch {
            val resolution: Resolution = anaGeneralResolver.resolve(targetUri, iapEntryPointData)
            _anaResolutionEvents.send(resolution)
        }
    }

    fun loadFaqs() {
        // Adding the handler to the context means any failure is only logged and does not reach
        // viewModelScope's parent.
        viewModelScope.launch(backgroundCoroutineDispatcher + unexpectedExceptionLoadFaqsHandler) {
            val accountId = getLastOrDefaultAccount()?.toAccountId()
            val ia = isAccountCountryDach()
            val ic = isMailComAccount()
            // The DACH flag and the mailcom flag are passed in this order. They are both Booleans,
            // so swapping them would still compile.
            val feedbackData: List<FeedbackItem> = repository.getFeedbackItems(ia, ic, accountId)
            feedbackItemsLiveData.postValue(feedbackData)
        }
    }

    fun onReportIssueClicked() {
        viewModelScope.launch {
            // first() reads the current config value and stops collecting, so a later change to
            // the setting does not repeat the prompt.
            val isFileLoggingAllowed = helpAndFeedbackConfig.isFileLoggingAllowed.first()
            if (isFileLoggingAllowed) {
                _showAttachLogsConfirmation.emit(Unit)
            } else {
                openComposeLiveData.postValue(Event(buildFeedbackMail(attachLogs = false)))
            }
        }
    }

    fun onAttachLogsConfirmed(attachLogs: Boolean) {
        viewModelScope.launch {
            openComposeLiveData.postValue(Event(buildFeedbackMail(attachLogs)))
        }
    }

    /**
     * Three cases: attachLogs false gives text only; attachLogs true with collectLogs returning
     * null also gives text only; otherwise the mail has exactly one attachment, the zipped logs.
     */
    private suspend fun buildFeedbackMail(attachLogs: Boolean): FeedbackMail {
        val text = mailFeedbackBuilder.getFeedbackText()

        if (!attachLogs) {
            return FeedbackMail(text = text)
        }

        val zippedLogs = logFilesManager.collectLogs() ?: return FeedbackMail(text = text)

        return FeedbackMail(text = text, attachments = listOf(zippedLogs))
    }

    /**
     * Each tracking method looks up the account again. When no account resolves, the tracker
     * receives a null id instead of the event being skipped.
     */
    internal fun onResume() {
        tracker.trackHelpAndFeedbackScreenView(getAccountId())
    }

    internal fun onFaqTap(label: String, targetUrl: String) {
        tracker.trackHelpAndFeedbackTapFaqLink(getAccountId(), label, targetUrl)
    }

    internal fun onHelpChatTap() {
        tracker.trackHelpAndFeedbackTapHelpChat(getAccountId())
    }

    internal fun onHotlineCallTap() {
        tracker.trackHelpAndFeedbackTapHotlineCall(getAccountId())
    }

    internal fun onLaunchHotlineIapTap(funnelEntryPoint: String, mediaCode: String) {
        tracker.trackHelpAndFeedbackTapLaunchHotlineIap(getAccountId(), funnelEntryPoint, mediaCode)
    }

    internal fun onReportTechnicalIssueTap() {
        tracker.trackHelpAndFeedbackTapReportTechnicalIssue(getAccountId())
    }

    internal fun onShowMoreQuestionsTap() {
        tracker.trackHelpAndFeedbackTapShowMoreQuestions(getAccountId())
    }

    internal fun onNavigationIconTap() {
        tracker.trackHelpAndFeedbackTapNavigationIcon(getAccountId())
    }
}
