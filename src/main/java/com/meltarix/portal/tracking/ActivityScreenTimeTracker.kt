/*
 * Times how long each activity stays in the foreground and reports it to AppMon as a
 * single-duration event. It is registered as activity lifecycle callbacks: resume starts a timer
 * keyed by the activity's lowercased simple class name, and pause or destroy ends that timer and
 * sends the elapsed time. Lifecycle calls made while the activity is changing configuration are
 * ignored, so a rotation does not split one visit into two. Nothing is started or sent unless
 * every known account had opted into all screen-time flags when this tracker was built.
 */
package com.meltarix.portal.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.appmon.events.SingleDurationEvent
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.consents.ConsentStatusProvider
import com.meltarix.portal.consents.TracoUserConsentStorage
import com.meltarix.portal.util.TimeTracker
import java.util.Locale

/**
 * Reports screen-time to AppMon for any running activity.
 */
class ActivityScreenTimeTracker(
    private val timeTracker: TimeTracker,
    private val appMon: MailAppMonProxy,
    private val consentStorage: ConsentStatusProvider,
    preferences: Preferences
) : Application.ActivityLifecycleCallbacks {

    /**
     * Evaluated once at construction, so later consent or account changes are not seen by this
     * instance; an empty account list gives false instead of the true that all() returns for an
     * empty list.
     */
    private val allAccountsOptedIn: Boolean = if (preferences.accounts.isEmpty()) false
    else preferences.accounts.all {
        // The flag array is spread as varargs, so an account counts only if each listed flag is
        // opted in.
        consentStorage.areAllFlagsOptedIn(it.uuid, *TracoUserConsentStorage.activityScreenTimeTrackingFlags)
    }

    override fun onActivityResumed(activity: Activity) {
        val activityName = getActivityName(activity)
        if (activityName != null && !activity.isChangingConfigurations) {
            // The start is gated by the same consent flag that gates sending, so without consent
            // no timer is ever opened.
            if (allAccountsOptedIn) timeTracker.trackStart(activityName)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Pause is the usual end point of a visit; the name is only computed when the pause is not
        // caused by a configuration change.
        if (!activity.isChangingConfigurations) {
            val activityName = getActivityName(activity)
            if (activityName != null) sendTrackedScreenTime(activityName)
        }
    }

    /**
     * Destroy outside a configuration change also ends tracking so a timer still open here gets
     * reported; a second end after pause is expected to return zero and send nothing.
     */
    override fun onActivityDestroyed(activity: Activity) {
        val activityName = getActivityName(activity)
        if (activityName != null && !activity.isChangingConfigurations) {
            sendTrackedScreenTime(activityName)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Ending the timer happens only when opted in, and a returned duration of zero or less sends
     * nothing.
     */
    private fun sendTrackedScreenTime(activityName: String) {
        if (allAccountsOptedIn) {
            val trackEnd = timeTracker.trackEnd(activityName)
            if (trackEnd > 0) {
                // For an activity class MainActivity the label becomes
                // "activity_screentime_mainactivity".
                appMon.sendEvent(SingleDurationEvent(String.format(APPMON_LABEL_TEMPLATE, activityName), trackEnd))
            }
        }
    }

    /**
     * Anonymous activity classes have no simple name, so they yield null and are skipped by every
     * callback.
     */
    private fun getActivityName(activity: Activity): String? = activity::class.simpleName?.lowercase(Locale.getDefault())

    companion object {
        private const val APPMON_LABEL_TEMPLATE = "activity_screentime_%s"
    }
}
