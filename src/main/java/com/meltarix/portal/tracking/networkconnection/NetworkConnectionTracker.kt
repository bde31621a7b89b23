/*
 * Compares five availability checks on the active network, run at the same time on the IO
 * dispatcher, and reports a tracking event when they disagree. trackNetworkState launches a
 * coroutine that starts every check with async, awaits them and passes the results to
 * valuesAreTheSame. A mismatch is sent only when trackingTimeoutPassed also returns true, and the
 * track time is then persisted. The reachability check targets a URL that getBrandEntryUrl picks
 * from the default account's euebrand.
 */
package com.meltarix.portal.tracking.networkconnection

import android.content.Context
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.trackingcrashes.CrashManager
import de.alritor.mobile.android.mail.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class NetworkConnectionTracker(
    private val networkAvailabilityWrapper: NetworkAvailabilityWrapper,
    private val tracker: Tracker,
    private val preferences: Preferences,
    private val context: Context,
    private val networkConnectionTrackerPreferences: NetworkConnectionTrackerPreferences,
    private val ioDispatcher: CoroutineDispatcher,
    private val crashManager: CrashManager,
) : CoroutineScope {

    /**
     * The scope's context holds only the dispatcher and no Job, so coroutines launched here have
     * no parent job that could cancel them.
     */
    override val coroutineContext: CoroutineContext
        get() = ioDispatcher

    @Suppress("TooGenericExceptionCaught")
    fun trackNetworkState() = try {
        launch(ioDispatcher) {
            val infoConnected: Deferred<Boolean>
            val hasAnyConnection: Deferred<Boolean>
            val hasInternet: Deferred<Boolean>
            val hasValidatedConnection: Deferred<Boolean>
            val canConnect: Deferred<Boolean>
            // All five checks start before any await, so they run at the same time rather than one
            // after another.
            infoConnected = async { networkAvailabilityWrapper.activeNetworkInfoIsConnected() }
            hasAnyConnection = async { networkAvailabilityWrapper.activeNetworkHasAnyConnection() }
            hasInternet = async { networkAvailabilityWrapper.activeNetworkHasInternet() }
            hasValidatedConnection = async { networkAvailabilityWrapper.activeNetworkHasValidatedConnection() }
            canConnect = async { networkAvailabilityWrapper.canConnectToOneAndOneService(getBrandEntryUrl()) }
            val valuesAreIdentical = valuesAreTheSame(
                infoConnected.await(),
                hasAnyConnection.await(),
                hasInternet.await(),
                hasValidatedConnection.await(),
                canConnect.await()
            )

            if (!valuesAreIdentical && networkConnectionTrackerPreferences.trackingTimeoutPassed()) {
                // Awaiting a completed Deferred again returns its stored result without re-running
                // the check; for example, true, true, true, true, false gives errtype=1,1,1,1,0.
                tracker.callAccountIndependentTracker(
                    MailTrackerSections.NETWORK_AVAILIBILITY_MISMATCH_TRACKER,
                    "errtype=${infoConnected.await().toInt()}," +
                            "${hasAnyConnection.await().toInt()}," +
                            "${hasInternet.await().toInt()}," +
                            "${hasValidatedConnection.await().toInt()}," +
                            canConnect.await().toInt(),
                )
                // Written only after a report is sent, so mismatches that are not reported do not
                // restart the timeout.
                networkConnectionTrackerPreferences.persistLastTrackTime()
            }
        }
    } catch (e: Exception) {
        Timber.v(e, "couldn't check network state")
        crashManager.submitHandledCrash(
            NetworkConnectionTrackerException(e),
            "problem while checking NetworkConnection"
        )
    }

    private fun Boolean.toInt() = if (this) 1 else 0

    internal fun getBrandEntryUrl(): String {
        val euebrand = preferences.defaultAccount?.euebrand
        // Any other value, including a null default account or a null euebrand, falls back to the
        // GMX entry point URL.
        val brandResId = when (euebrand) {
            "gmxcom" -> R.string.GMXCOM_entrypoint_url
            "eue" -> R.string.EUE_entrypoint_url
            "webde" -> R.string.WEBDE_entrypoint_url
            "mailcom" -> R.string.MAILCOM_entrypoint_url
            else -> R.string.GMX_entrypoint_url
        }

        return context.getString(brandResId)
    }

    /**
     * For example, (true, false, true) has the distinct values [true, false], size 2, so the
     * result is false; no arguments give true.
     */
    private fun valuesAreTheSame(vararg args: Boolean): Boolean {
        val distinctValues = args.distinct()
        return distinctValues.size <= 1
    }
}
