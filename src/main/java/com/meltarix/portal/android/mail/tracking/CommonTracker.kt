/*
 * Sends tracking pixels and analytics events to every configured TrackerEndpoint, running the work
 * as coroutines on this tracker's own dispatcher. The public entry points do not wait for the
 * result: each one launches a coroutine that works out the account info and then calls one of the
 * two callTrackerInBackground overloads. Those overloads call each endpoint in turn and then start
 * TrackerCommon's worker thread. Only the submitPixel overload that takes no account holds the
 * mutex while it calls the endpoints. Most failures are logged and dropped rather than passed back
 * to the caller.
 */
package com.meltarix.portal.android.mail.tracking

import android.content.Context
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.tracking.adtracker.AdTracker
import com.meltarix.portal.android.mail.tracking.adtracker.TrackerCommon
import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo
import com.meltarix.portal.android.mail.tracking.endpoints.TrackerEndpoint
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * With the default dispatcher, each instance makes its own single-thread executor, so all
 * coroutines launched here share that one thread and interleave only at suspension points.
 */
class CommonTracker(
    private val applicationContext: Context,
    internal val moduleAdapter: TrackingModuleAdapter,
    private val trackerEndpoints: List<TrackerEndpoint>,
    dispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher(),
    private val adTracker: AdTracker
): Tracker, CoroutineScope {

    /**
     * Internal, so other code in the module can take the same lock that the account-independent
     * submitPixel holds around its endpoint calls.
     */
    internal val mutex: Mutex = Mutex()

    /**
     * The context has a dispatcher but no Job, so the coroutines launched here have no common
     * parent and cannot be cancelled together through this scope.
     */
    override val coroutineContext: CoroutineContext = dispatcher

    /***
     * @param trackerSection track pixel events without a given account;
     * the last used account is attached if there is one
     */
    override fun callAccountIndependentTracker(trackerSection: HostTrackerSection, tracking2Info: List<AdditionalTracking2Info>) {
        // Goes to the submitPixel overload that takes no account id, which attaches the last used
        // account only if the app reports at least one account.
        submitPixel(trackerSection, null, tracking2Info)
    }

    /***
     * @param trackerSection track pixel events without a given account;
     * the last used account is attached if there is one
     * @param label Extra info
     */
    override fun callAccountIndependentTracker(trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info>) {
        submitPixel(trackerSection, label, tracking2Info)
    }

    @Deprecated("")
    override fun callTracker(accountId: Long, trackerSection: HostTrackerSection, tracking2Info: List<AdditionalTracking2Info>) {
        Timber.w("callTracker %s, %s", accountId, trackerSection)
        submitPixel(accountId, trackerSection, null, tracking2Info)
    }

    @Deprecated("")
    override fun callTracker(accountId: Long, trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info>) {
        Timber.v("callTracker %s, %s, %s", accountId, trackerSection, label)
        submitPixel(accountId, trackerSection, label, tracking2Info)
    }

    override fun callTracker(accountId: AccountId, trackerSection: HostTrackerSection, tracking2Info: List<AdditionalTracking2Info>) {
        Timber.w("callTracker %s, %s", accountId.uuid, trackerSection)
        submitPixel(accountId, trackerSection, null, tracking2Info)
    }

    override fun callTracker(accountId: AccountId, trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info>) {
        Timber.v("callTracker %s, %s, %s", accountId.uuid, trackerSection, label)
        submitPixel(accountId, trackerSection, label, tracking2Info)
    }
    /**
     * The account lookup runs before the lock is taken. For example, with zero accounts info stays
     * null and every endpoint receives a null account.
     */
    override fun submitPixel(trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info>) {
        launch {
            try {
                val info: TrackingAccountInfo? = if (moduleAdapter.getAppInfo().hasAtLeastOneAccount) moduleAdapter.getLastUsedAccountInfo() else null
                mutex.withLock {
                    callTrackerInBackground(info, trackerSection, label, tracking2Info)
                }
            } catch (e: Exception) {
                // An IllegalArgumentException rethrown by callTrackerInBackground ends up here and
                // is only logged at debug level, so the launched coroutine does not fail.
                Timber.d(e,"Can not call tracker.")
            }
        }
    }

    @Deprecated("")
    override fun submitPixel(accountId: Long, trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info>) {
        launch {
            submitPixelForAccountId(
                accountIndex = accountId,
                trackerSection = trackerSection,
                label = label,
                tracking2Info = tracking2Info
            )
        }
    }


    override fun submitPixel(accountId: AccountId?, trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info>) {
        launch {
            submitPixelForAccount(
                accountIndex = accountId,
                trackerSection = trackerSection,
                label = label,
                tracking2Info = tracking2Info
            )
        }
    }

    /**
     * Builds CommonTrackerSubmitPixelClosure2 from the arguments and this tracker, then invokes it
     * with this tracker as the receiver argument. The return value is whatever that call returns.
     */
    internal suspend fun submitPixelForAccountId(accountIndex: Long, trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info>) =
        CommonTrackerSubmitPixelClosure2(accountIndex, this, trackerSection, label, tracking2Info).invoke(this)

    internal suspend fun submitPixelForAccount(accountIndex: AccountId?, trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info>) =
        CommonTrackerSubmitPixelClosure3(accountIndex, this, trackerSection, label, tracking2Info).invoke(this)

    internal suspend fun logEventForAccount(accountId: AccountId?, event: AnalyticsEvent) {
        try {
            // A null accountId skips the lookup by uuid, so the endpoints receive a null account.
            callTrackerInBackground(accountId?.let { moduleAdapter.getTrackingAccountInfo(it.uuid) }, event)
        } catch (e: Exception) {
            Timber.d(e, "Can not call tracker.")
        }
    }

    /**
     * tracking2Info defaults to an empty list, so callers with no extra tracking data can leave it
     * out.
     */
    internal suspend fun callTrackerInBackground(account: TrackingAccountInfo?, section: HostTrackerSection, labels: String?, tracking2Info: List<AdditionalTracking2Info> = emptyList()) {
        try {
            // Endpoints are called in list order. An exception from one of them stops the
            // remaining endpoints and skips spawnWorkerThread.
            for (endpoint in trackerEndpoints) {
                endpoint.submitPixel(account, section, labels, tracking2Info)
            }
            // The worker thread is started only after every endpoint call has returned normally.
            TrackerCommon.spawnWorkerThread(applicationContext)
        } catch (e: Exception) {
            // An IllegalArgumentException goes back to the caller. Any other exception is logged
            // at warn level and does not propagate.
            if (e is IllegalArgumentException) {
                throw e
            } else {
                Timber.w(e, "Tracking-preparations failed -> caught")
            }
        }
    }

    override fun logEvent(accountId: AccountId?, event: AnalyticsEvent) {
        launch{
            logEventForAccount(accountId = accountId, event = event)
        }
    }

    internal suspend fun callTrackerInBackground(account: TrackingAccountInfo?, event: AnalyticsEvent) {
        try {
            for (endpoint in trackerEndpoints) {
                endpoint.logEvent(account, event)
            }
            TrackerCommon.spawnWorkerThread(applicationContext)
        } catch (e: Exception) {
            // An IllegalArgumentException or CancellationException is rethrown. Anything else is
            // logged and dropped, the same as in the pixel overload.
            when(e) {
                is IllegalArgumentException,
                is CancellationException -> throw e
                else -> Timber.w(e, "Tracking-preparations failed -> caught")
            }
        }
    }

    override suspend fun trackCustomUrl(url: String) {
        // Runs in the caller's coroutine, not in a coroutine launched on this scope, and does not
        // take the mutex.
        adTracker.send(url)
    }

    override fun callTrackerAccountIndependent(trackerSection: HostTrackerSection, tracking2Info: List<AdditionalTracking2Info>) {
        // The named null accountId selects the AccountId? overload, so no last used account is
        // looked up. callAccountIndependentTracker, by contrast, does attach one.
        submitPixel(accountId = null, trackerSection = trackerSection, label = null, tracking2Info = tracking2Info)
    }

    override fun callTrackerAccountIndependent(trackerSection: HostTrackerSection, label: String?, tracking2Info: List<AdditionalTracking2Info>) {
        submitPixel(accountId = null, trackerSection = trackerSection, label = label, tracking2Info = tracking2Info)
    }
}
