/*
 * Decides whether to show a PPP dialog, either at app start or for one account's use case, and
 * tells the UI through LiveData. checkPermissionPlayOut starts one background job. That job picks
 * an account, checks its remote config, sends two timing events and then takes one of three
 * routes: a fake layer, the appstart path (campaign or forced layer, chosen by pppMode) or a
 * blocking layer path for other use cases. All results are posted with postValue, because the work
 * runs on the background dispatcher. The UI then reports back through
 * onPPPDialogPresentationAccepted or onPPPDialogPresentationFailed.
 */
package com.meltarix.portal.ui.permissionPlayOut

import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.appmon.events.SingleDurationEvent
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.PermissionPlayOutUserConfig
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.util.TimeTracker
import com.meltarix.portal.util.viewmodel.Event
import java.io.IOException
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/**
 * backgroundDispatcher defaults to Dispatchers.IO; callers may pass a different context, and every
 * check job launches on it.
 */
class PermissionPlayOutLogicViewModel constructor(
    private val preferences: Preferences,
    private val permissionPlayOutHelper: PermissionPlayOutHelper,
    private val timeTracker: TimeTracker,
    private val appMonProxy: MailAppMonProxy,
    private val crashManager: CrashManager,
    private val fakePermissionPlayout: FakePermissionPlayout,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val backgroundDispatcher: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    /**
     * Holds the most recently launched check. It is used both to suppress overlapping checks and
     * to cancel the running one when a check is forced.
     */
    private var job: Job? = null

    /**
     * Posted after PPP settings are fetched without error; the observer shows the dialog and
     * answers through the two presentation callbacks.
     */
    val showPPPDialogEvent = MutableLiveData<Event<PPPDialogInfoWrapper>>()

    /**
     * Set to true only by initializePPPBlocking. Its success path leaves it true; it is cleared by
     * its failure path, by a forced check and by onPPPDialogPresentationFailed.
     */
    val progressVisibility = MutableLiveData(false)

    val debugToastEvent = MutableLiveData<Event<String>>()

    /** Return true if a PPP check is currently running */
    private val isJobActive: Boolean
        get() = job?.isActive == true

    /**
     * Checks if the PPP-layer should be launched for the given use case.
     *
     * @param usecase the use case for which the check should be executed
     * @param userAgentId passed on when requesting the PPP settings
     * @param isForced if true: cancels a running check instead of being suppressed by it
     */
    fun checkPermissionPlayOut(
        usecase: Usecase = Usecase.Appstart,
        userAgentId: String,
        isForced: Boolean = false
    ) {
        // A forced call always launches a new job, even if the old one has not finished yet, since
        // cancel only requests cancellation.
        if (isForced) {
            job?.cancel()
            // The cancelled check no longer hides its own progress, so it is hidden here, before
            // the new check can show it again.
            progressVisibility.postValue(false)
        } else if (isJobActive) {
            Timber.v("suppressed PPP layer triggered by $usecase because another PPP-check is already in progress")
            // A non-forced call while a check is active starts nothing; the request is dropped,
            // not queued.
            return
        }

        // Overwrites the reference, so isJobActive and later forced cancels see only this newest
        // job.
        job = viewModelScope.launch(backgroundDispatcher) {
            val accountId = getAccountId(usecase)
            // An invalid id means no PPP-enabled account exists (appstart) or the given uuid is
            // unknown, so nothing is tracked or shown.
            if (!accountId.isValid) return@launch

            // get remote config
            val userConfig = remoteConfigsRepository.getUserConfig(accountId.uuid, PermissionPlayOutUserConfig::class)
            // For Appstart this repeats the per-account filter already applied in
            // getAccountIdOfNextAccountToCheck; for other use cases it is the only config check.
            if (!userConfig.isPPPEnabled) return@launch

            Timber.v("checkPermissionPlayOut for account $accountId")

            // These are read and sent before any layer decision, so the timing events go out even
            // when no dialog follows.
            val durationFromActivityCreateToPpp = timeTracker.trackIntermediate("HostActivity.onCreate")

            val durationFromActivityResumeToPpp = timeTracker.trackIntermediate("HostActivity.onResume")

            appMonProxy.sendEvent(
                SingleDurationEvent(
                    "ppp_duration_from_activity_create_to_ppp_init",
                    durationFromActivityCreateToPpp
                )
            )
            appMonProxy.sendEvent(
                SingleDurationEvent(
                    "ppp_duration_from_activity_resume_to_ppp_init",
                    durationFromActivityResumeToPpp
                )
            )

            checkPermissionPlayOutInternal(accountId, usecase, userAgentId)
        }
    }

    /**
     * Picks the PPP-enabled account whose last check is oldest. For example, at now=10,000,
     * account A checked at 9,000 (gap 1,000) and B at 2,000 (gap 8,000) gives B. An empty list
     * yields AccountId.INVALID, and ties go to the first account in preferences order.
     */
    private suspend fun getAccountIdOfNextAccountToCheck(): AccountId {
        val pppEnabledAccounts = preferences.accounts.filter {
            val uuid = it.toAccountId().uuid
            val userConfig = remoteConfigsRepository.getUserConfig(uuid, PermissionPlayOutUserConfig::class)
            userConfig.isPPPEnabled
        }
        val nextAccount = pppEnabledAccounts.maxByOrNull {
            System.currentTimeMillis() - permissionPlayOutHelper.getLastChecked(it.uuid)
        }

        return nextAccount?.toAccountId() ?: AccountId.INVALID
    }

    private suspend fun checkPermissionPlayOutInternal(
        accountId: AccountId,
        usecase: Usecase,
        userAgentId: String
    ) {
        // The account may have been removed since its id was resolved; in that case the check ends
        // without any event.
        val account = preferences.getAccount(accountId.uuid) ?: return
        Timber.v("checkPermissionPlayOut.launch for account %s", account)

        // The fake layer gets its own callbacks, and the lambda parameters shadow the outer
        // account and usecase. If it reports that it was shown, the real flow below is skipped
        // entirely.
        val fakeShown = fakePermissionPlayout.showFakePPPLayer(
            account,
            { showPPPdialog(it) },
            { account, layer, usecase, delay ->
                initializePPPBlocking(account, layer, usecase, userAgentId, delay)
            }
        )
        if (fakeShown) return

        when (usecase) {
            is Usecase.Appstart -> {
                if (!permissionPlayOutHelper.canInitAppstartPpp(account.uuid)) {
                    return
                }

                // CAMPAIGN mode uses only the campaign path; every other mode first looks for a
                // forced layer.
                val ppTriggered = if (!isForceModeAllowed()) {
                    initializePPPCampaign(account, userAgentId)
                } else {
                    // Check if there's a forced layer
                    checkForForcedLayer(account, userAgentId)
                }

                // if we didn't display any PP, we count that as checked
                if (!ppTriggered) {
                    // When a dialog was posted, the last-checked time is written later, only once
                    // the UI accepts the presentation.
                    permissionPlayOutHelper.setLastChecked(account.uuid)
                }
            }
            else -> {
                // Non-appstart use cases are gated on the use case's layer, not on the appstart
                // timing rules.
                if (permissionPlayOutHelper.canInitPppBaseConditions(accountId.uuid, usecase.layer)) {
                    checkPermissionPlayOutNonAppstart(account, usecase, userAgentId)
                }
            }
        }
    }

    private fun showPPPdialog(pppDialogInfoWrapper: PPPDialogInfoWrapper) {
        showPPPDialogEvent.postValue(Event(pppDialogInfoWrapper))
    }

    /**
     * Only appstart presentations update the last-checked and last-shown times; other use cases
     * leave them as they are.
     */
    fun onPPPDialogPresentationAccepted(pppDialogInfoWrapper: PPPDialogInfoWrapper) {
        if (pppDialogInfoWrapper.usecase is Usecase.Appstart)
            pppDialogInfoWrapper.accountId.uuid.let { accountUuid ->
                permissionPlayOutHelper.setLastChecked(accountUuid)
                permissionPlayOutHelper.setLastShown(accountUuid)
            }
    }

    /**
     * When doReport is true, a synthetic IllegalStateException is submitted as a handled crash.
     * Progress is hidden in either case.
     */
    fun onPPPDialogPresentationFailed(doReport: Boolean) {
        Timber.w("PPP dialog could not be presented; hiding blocking progress")

        if (doReport) {
            val e: Throwable =
                IllegalStateException("Attempting to present PPP dialog with the wrong app state")
            crashManager.submitHandledCrash(
                PermissionPlayOutException(e.message, e),
                "Error while initializing PPP Webview"
            )
        }
        progressVisibility.postValue(false)
    }

    private suspend fun checkPermissionPlayOutNonAppstart(account: Account, usecase: Usecase, userAgentId: String) {
        when (usecase) {
            is Usecase.Appstart -> throw Exception("checkPermissionPlayOutNonAppstart() was called with appstart-usecase.")
            else -> {
                // Throws IllegalArgumentException if a non-appstart use case carries no layer.
                val layer = requireNotNull(usecase.layer)
                Timber.v("checkPermissionPlayOutNonAppstart for account %s and usecase %s", account, usecase)
                initializePPPBlocking(account, layer, usecase, userAgentId)
            }
        }
    }

    /**
     * Unlike the blocking path, this neither shows progress nor has a timeout. It returns true
     * only once the dialog event has been posted.
     */
    private suspend fun initializePPPCampaign(account: Account, userAgentId: String): Boolean {
        Timber.v("initializePPP for account %s", account)
        return try {
            timeTracker.trackStart("durationsinceaccesstoken")
            val settings = permissionPlayOutHelper.getPPPSettings(account, Usecase.Appstart, userAgentId = userAgentId)
            showPPPdialog(PPPDialogInfoWrapper(settings, Objects.requireNonNull(account.toAccountId()), Usecase.Appstart))
            true
        } catch (e: IOException) {
            Timber.w(e, "IOError while initializing PPP")
            false
        } catch (e: AuthenticatorException) {
            Timber.w(e, "AuthenticationError while initializing PPP")
            false
        } catch (e: CancellationException) {
            // Rethrows if this coroutine itself was cancelled; only cancellations coming from
            // inside the settings call end as false.
            currentCoroutineContext().ensureActive()
            Timber.w(e, "PPP initialization cancelled by user action")
            false
        } catch (e: Exception) {
            // Any other failure is reported in full and counts as not triggered, so the caller
            // marks the account as checked.
            Timber.e(e, "Error while initializing PPP")

            crashManager.submitHandledCrash(
                PermissionPlayOutException(e.message, e),
                "Error while creating PPPSettings"
            )
            false
        }
    }

    private suspend fun checkForForcedLayer(account: Account, userAgentId: String): Boolean {
        Timber.v("checkForForcedLayer for account %s", account)
        val forcedLayer = permissionPlayOutHelper.getForcedLayer(account)
        // A non-empty forced layer wins. Otherwise ALL mode falls back to the campaign path, and
        // any other mode returns false.
        if (forcedLayer.isNotEmpty()) {
            return initializePPPBlocking(account, forcedLayer, Usecase.Appstart, userAgentId)
        }

        if (isCampaignModeFallbackAllowed()) {
            return initializePPPCampaign(account, userAgentId)
        }

        return false
    }

    private suspend fun initializePPPBlocking(
        account: Account,
        forcedLayer: String,
        usecase: Usecase,
        userAgentId: String,
        delayLoadingForFake: Long = 0
    ): Boolean {
        Timber.v("initializePPPBlocking for account %s with layer '%s'", account, forcedLayer)
        progressVisibility.postValue(true)

        return try {
            // The settings fetch and the fake delay together are bounded by
            // maxTimeForAccessTokenCreation; going over it throws TimeoutCancellationException,
            // which is caught below.
            withTimeout(permissionPlayOutHelper.maxTimeForAccessTokenCreation) {
                timeTracker.trackStart("durationsinceaccesstoken")
                val settings = permissionPlayOutHelper.getPPPSettings(account, usecase, forcedLayer, userAgentId)
                // Zero in the real flow; only the fake layer passes a delay, to simulate loading
                // time.
                delay(delayLoadingForFake.toDuration(DurationUnit.MILLISECONDS))
                showPPPdialog(PPPDialogInfoWrapper(settings, Objects.requireNonNull(account.toAccountId()), usecase))
                true
            }
        } catch (e: Exception) {
            currentCoroutineContext().ensureActive()
            progressVisibility.postValue(false)
            // If the job itself was cancelled, for example by a forced re-check, the cancellation
            // is rethrown above. Other cancellations post the timeout toast. The dialog is not
            // shown and false is returned.
            if (e is TimeoutCancellationException || e is OperationCanceledException || e is CancellationException) {
                debugToastEvent.postValue(Event("AccessToken Timeout reached"))
            }
            // IOExceptions are reported at IOEXCEPTION_SAMPLE_RATE. Every other failure, including
            // timeouts, is reported unsampled.
            if (e is IOException) {
                Timber.w(e, "IOError while initializing PPP blocking")
                crashManager.submitHandledCrash(
                    PermissionPlayOutException(e.message, e),
                    "IOError while initializing PPP blocking",
                    IOEXCEPTION_SAMPLE_RATE
                )
            } else {
                Timber.e(e, "Error while initializing PPP blocking")
                crashManager.submitHandledCrash(
                    PermissionPlayOutException(e.message, e),
                    "Error while initializing PPP blocking"
                )
            }
            false
        }
    }

    /**
     * True for every mode except CAMPAIGN.
     */
    private fun isForceModeAllowed() = permissionPlayOutHelper.pppMode != PermissionPlayOutMode.CAMPAIGN

    /** only allowed in [PermissionPlayOutMode.ALL] */
    private fun isCampaignModeFallbackAllowed() = permissionPlayOutHelper.pppMode == PermissionPlayOutMode.ALL

    /**
     * The when covers the four use cases; non-appstart ones resolve only the account uuid they
     * carry, without the last-checked ordering.
     */
    private suspend fun getAccountId(usecase: Usecase) = when (usecase) {
        is Usecase.Appstart -> getAccountIdOfNextAccountToCheck()
        is Usecase.Privacy, is Usecase.LeadgenAd, is Usecase.AlertCenter -> {
            preferences.getAccount(usecase.accountUuid)?.toAccountId() ?: AccountId.INVALID
        }
    }

    /**
     * Holds the shared reporting constant used by initializePPPBlocking.
     */
    companion object {
        /** Sample rate with which IOExceptions are reported to the crash manager. (0.2 -> 20%) */
        const val IOEXCEPTION_SAMPLE_RATE = 0.2F
    }
}
