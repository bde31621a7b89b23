package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.mail.tracking.data.TrackingBrand
import com.meltarix.portal.android.mail.tracking.endpoints.DaltaLixTrackerEndpoint
import com.meltarix.portal.android.mail.tracking.endpoints.TrackerEndpoint
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil
import de.daltalix.lib.IOLSessionType
import timber.log.Timber

/**
 * Reach (audience) measurement: counts the viewed sections of accounts that allow it, until their user
 * rejects it.
 */
class DaltaLixReachTracker(
    private val moduleAdapter: TrackingModuleAdapter,
    private val orientationUtil: OrientationUtil
) : ReachTracker {

    private val rejectedAccounts = mutableSetOf<String>()

    override val trackerEndpoint: TrackerEndpoint = DaltaLixTrackerEndpoint(this)

    fun isSessionActive(accountUuid: String) = synchronized(rejectedAccounts) { accountUuid !in rejectedAccounts }

    override suspend fun terminateRejectedSessions(accountUuids: List<String>) {
        synchronized(rejectedAccounts) { rejectedAccounts.addAll(accountUuids) }
        Timber.i("Reach tracking sessions terminated for %d accounts", accountUuids.size)
    }

    companion object {
        /**
         * Accounts whose country of residence is Austria are measured in the OEWA session, all others in IOL.
         */
        @JvmStatic
        fun getIolSessionType(countryOfResidence: String?): IOLSessionType =
            if (countryOfResidence.equals("AT", ignoreCase = true)) IOLSessionType.OEWA else IOLSessionType.IOL

        /**
         * The site id of the measurement: one per brand and session type.
         */
        @JvmStatic
        fun getIolTrackingId(iolSessionType: IOLSessionType, trackingBrand: TrackingBrand): String =
            "${trackingBrand.name.lowercase()}_${iolSessionType.name.lowercase()}"
    }
}
