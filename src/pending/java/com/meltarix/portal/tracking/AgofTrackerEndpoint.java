/*
 * Sends a reach event through IOLSession.logEvent when the section carries IOL data and reach
 * tracking is on in the application. The context, account and eventCode arguments are not used.
 */
package com.meltarix.portal.tracking;

import android.content.Context;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.trackingcrashes.HandledCrashCreator;

import de.daltalix.lib.IOLSession;

import timber.log.Timber;

public class AgofTrackerEndpoint implements TrackerEndpoint {


    @Override
    public void submitPixel(Context context, Account account, HostTrackerSection trackerSection, String eventCode) throws Exception {
        try {
            // Sections that do not implement AgofTrackerSection are ignored, as is everything
            // while reach tracking is off.
            if (trackerSection instanceof AgofTrackerSection && ComponentProvider.getApplicationComponent().getMailApplication().useReachTracking()) {
                AgofTrackerSection agofTrackerSection = (AgofTrackerSection) trackerSection;
                if (agofTrackerSection.getIOLEventType() != null) {
                    // The same category string is passed for both string arguments.
                    IOLSession.logEvent(agofTrackerSection.getIOLEventType(), agofTrackerSection.getIOLCategory(), agofTrackerSection.getIOLCategory());
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Crash when submitting pixel to DaltaLix");
            HandledCrashCreator.submitHandledCrash(e, "Crash when submitting pixel to DaltaLix");
        }
    }
}
