/*
 * Adapts the host CrashReporter contract onto a CrashManager. Every breadcrumb and handled crash
 * is gated on the crash tracking flag held in MessengerSettings. The flag is read on each call, so
 * a change made through enableCrashReporting takes effect at the next report without re-creating
 * this object. Enabling does not register the CrashManager; callers do that through
 * getCrashTrackingManager.
 */
package com.meltarix.portal.mobilemessenger.library.crashtracker;

import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

/**
 * Implementation of {@link CrashReporter} in messenger application.
 */
public class MessengerCrashReporter implements CrashReporter {

    private final MessengerSettings messengerSettings;
    private CrashManager crashTrackingManager;

    public MessengerCrashReporter(MessengerSettings messengerSettings, CrashManager crashTrackingManager) {
        this.messengerSettings = messengerSettings;
        this.crashTrackingManager = crashTrackingManager;
    }

    @Override
    public void addBreadcrumb(GenericBreadcrumb breadcrumb) {
        if(isCrashReportingEnabled()) {
            crashTrackingManager.addBreadcrumb(breadcrumb);
        }
    }

    @Override
    public void submitHandledCrash(Throwable throwable, String message) {
        if(isCrashReportingEnabled()) {
            crashTrackingManager.submitHandledCrash(throwable, message);
        }
    }

    @Override
    public void submitHandledCrash(Throwable throwable) {
        // The flag is checked here and again in the two-argument overload, which receives an empty
        // message.
        if(isCrashReportingEnabled()) {
            submitHandledCrash(throwable, "");
        }
    }

    @Override
    public boolean isCrashReportingEnabled() {
        return messengerSettings.isCrashTrackingEnabled();
    }

    @Override
    public void enableCrashReporting(boolean isTrackingAllowed) {
        messengerSettings.setCrashTrackingEnabled(isTrackingAllowed);
    }

    @Override
    public boolean isAllowedToShowCrashReportingSettings() {
        return true;
    }

    @Override
    public String getCrashReporterUserId() {
        return messengerSettings.getUserId();
    }

    /**
     * Exposes the wrapped manager so callers can register it after tracking is switched on.
     */
    public CrashManager getCrashTrackingManager() {
        return crashTrackingManager;
    }
}
