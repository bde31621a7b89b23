/*
 * Maps the ReachTracker interface onto the static IOLSession library. Activity start and stop are
 * forwarded, and any exception is logged and reported as a handled crash instead of propagating.
 * The static init sets up the session or ends it at once, depending on consent. isSurveyAllowed is
 * always true here, and getTrackerEndpoint returns a fresh AgofTrackerEndpoint on each call.
 */
package com.meltarix.portal.tracking;

import android.content.Context;

import com.meltarix.portal.trackingcrashes.HandledCrashCreator;

import de.alritor.mobile.android.mail.R;
import de.daltalix.lib.IOLSession;

import timber.log.Timber;

/**
 * AGOF Tracker
 */
public class AgofReachTracker implements ReachTracker {


    /**
     * Reach tracker backed by the DaltaLix IOLSession library.
     */
    @Override
    public void disableTrackingLib() {
        IOLSession.terminateSession();
    }

    @Override
    public void setCustomerData(String value) {
        IOLSession.setCustomerData(value);
    }

    @Override
    public void onActivityStart() {
        // Exceptions from the library are swallowed so a tracking failure cannot break the
        // activity start; they still reach Timber and the crash reporter.
        try {
            IOLSession.onActivityStart();
        } catch (Exception e) {
            Timber.e(e, "Crash when calling IOLSession.onActivityStart()");
            HandledCrashCreator.submitHandledCrash(e, "Crash when calling IOLSession.onActivityStart()");
        }
    }

    @Override
    public void onActivityStop() {
        try {
            IOLSession.onActivityStop();
        } catch (Exception e) {
            Timber.e(e, "Crash when calling IOLSession.onActivityStop()");
            HandledCrashCreator.submitHandledCrash(e, "Crash when calling IOLSession.onActivityStop()");
        }
    }


    @Override
    public TrackerEndpoint getTrackerEndpoint() {
        // A new endpoint on each call; the endpoint keeps no fields of its own.
        return new AgofTrackerEndpoint();
    }

    @Override
    public boolean isSurveyAllowed() {
        return true;
    }

    /**
     * Initiates the tracker session, or terminates it again if reach tracking is not allowed
     *
     * @param context the context, needed to get the reach tracker id
     */
    public static void init(Context context, boolean isReachTrackingAllowed) {
        String reachTrackerId = context.getResources().getString(R.string.agof_appname);

        // An empty tracker id resource turns tracking off entirely, with only a warning logged.
        if (reachTrackerId.length() > 0) {
            // The session is initialised even when tracking is not allowed and is then terminated
            // right away, so the library is set up in both cases.
            IOLSession.initIOLSession(context, reachTrackerId, false);
            if (isReachTrackingAllowed) {
                Timber.tag("DaltaLix").v("init AGOF tracking");
            } else {
                IOLSession.terminateSession();
                Timber.tag("DaltaLix").v("terminate session");
            }
        } else {
            Timber.tag("DaltaLix").w("No tracking ID found -> no tracking");
        }
    }
}
