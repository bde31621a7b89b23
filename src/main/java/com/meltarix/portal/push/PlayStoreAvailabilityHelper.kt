/*
 * Reads the Google Play Services status from GoogleApiAvailability and, when it is unusable but
 * repairable, posts that library's error notification. The notification is only considered if at
 * least one account uses push. showPlayStoreRequiredNotification runs that check off the calling
 * thread, and the other public methods give callers status checks and a way to start the
 * resolution screen. No status is cached; each method asks the client again, so results follow the
 * device's current state.
 */
package com.meltarix.portal.push

import android.app.Activity
import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.meltarix.portal.account.Preferences

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * This class determines the state of the Play Store / Play Services on the device.
 */
class PlayStoreAvailabilityHelper(
    private val preferences: Preferences,
    private val context: Context
) {

    private val googleApiAvailabilityClient = GoogleApiAvailability.getInstance()

    fun showPlayStoreRequiredNotification() {
        // The check runs on the computation scheduler and is fire-and-forget: the subscription is
        // not kept, and an error reaching the stream is only logged.
        Completable.fromCallable {
            checkPlayStoreRequired()
        }.subscribeOn(Schedulers.computation()).subscribe({}, { Timber.e(it) })
    }

    private fun checkPlayStoreRequired() {
        try {
            val hasE2eFolders = preferences.accounts.any { it.isUsingPush }
            val availabilityState =
                googleApiAvailabilityClient.isGooglePlayServicesAvailable(context)

            Timber.d(
                "showPlayStoreRequiredNotification - googlePlayServicesAvailabilityState = %s, " +
                    "isUserResolvable = %s",
                googleApiAvailabilityClient.getErrorString(availabilityState),
                googleApiAvailabilityClient.isUserResolvableError(availabilityState)
            )

            // The notification is posted only for a status that is neither SUCCESS,
            // SERVICE_MISSING nor SERVICE_INVALID, such as SERVICE_DISABLED, and only while some
            // account uses push.
            if (!isGooglePlayServiceMissing() &&
                !isGooglePlayServiceAvailable() &&
                hasE2eFolders) {
                googleApiAvailabilityClient.showErrorNotification(context, availabilityState)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error while determining Play Services availability")
        }
    }

    fun isGooglePlayServiceMissing(): Boolean {
        val statusCode = googleApiAvailabilityClient.isGooglePlayServicesAvailable(context)
        // An absent install and an invalid install are both treated as missing.
        return statusCode == ConnectionResult.SERVICE_INVALID ||
            statusCode == ConnectionResult.SERVICE_MISSING
    }

    /**
     * True when Play Services is installed but disabled by the user (the PGP code scanner needs it).
     */
    fun isGooglePlayServiceDisabled(): Boolean =
        googleApiAvailabilityClient.isGooglePlayServicesAvailable(context) == ConnectionResult.SERVICE_DISABLED

    fun isGooglePlayServiceAvailable(): Boolean =
        googleApiAvailabilityClient.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    fun isUserResolvableError(): Boolean {
        val statusCode = googleApiAvailabilityClient.isGooglePlayServicesAvailable(context)
        // The missing states are always reported as not resolvable here, whatever the client says
        // about them.
        return !isGooglePlayServiceMissing() &&
            googleApiAvailabilityClient.isUserResolvableError(statusCode)
    }

    fun startErrorResolvingIntent(activity: Activity) {
        // The intent is built from the status read at this moment, not from an earlier check.
        val statusCode = googleApiAvailabilityClient.isGooglePlayServicesAvailable(context)
        activity.startActivity(
            googleApiAvailabilityClient
                .getErrorResolutionIntent(activity, statusCode, null))
    }
}
