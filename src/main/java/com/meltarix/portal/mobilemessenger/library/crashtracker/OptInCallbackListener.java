/*
 * Reacts to user actions on the crash tracking opt-in, shown as either a bottom sheet or a dialog,
 * by sending analytics events and saving the user's choice. Agreeing stores the decision in both
 * CrashTrackingOptInPreferences and MessengerSettings, then turns on and registers crash reporting
 * on a background thread. Refusing records the decision only in the preferences and leaves the
 * settings flag unchanged. The dialog's agree, disagree and dismiss paths also reset the stored
 * last crash time to zero. For an OptInType other than BOTTOM_SHEET or DIALOG, only the agree path
 * acts, and it runs only its shared steps.
 */
package com.meltarix.portal.mobilemessenger.library.crashtracker;

import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.optin.OptInCallback;
import com.meltarix.portal.android.optin.OptInType;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Completable;
import rx.schedulers.Schedulers;

/**
 * Listens to actions on the crash tracking opt-in bottom sheet and dialog.
 */
public class OptInCallbackListener implements OptInCallback {

    private static final String OPT_IN_TRACKER_CATEGORY = "event.crashreport";
    private static final String OPT_IN_DIALOG_PRIVACY = "popupdialog.privacy.click";
    private static final String OPT_IN_DIALOG_AGREE = "popupdialog.agree";
    private static final String OPT_IN_DIALOG_DISAGREE = "popupdialog.disagree";
    private static final String OPT_IN_DIALOG_SHOW_NO_MORE = "popupdialog.shownomore.click";
    private static final String OPT_IN_DIALOG_VIEW = "popupdialog.view";

    private static final String OPT_IN_BOTTOM_SHEET_PRIVACY = "bottomupdialog.privacy.click";
    private static final String OPT_IN_BOTTOM_SHEET_DISMISS = "bottomupdialog.dismiss";
    private static final String OPT_IN_BOTTOM_SHEET_AGREE = "bottomupdialog.agree";
    private static final String OPT_IN_BOTTOM_SHEET_DISAGREE = "bottomupdialog.disagree";
    private static final String OPT_IN_BOTTOM_SHEET_VIEW = "bottomupdialog.view";

    private static final String LOG_TAG = "OptInCallbackListener";
    /**
     * Resolved on its first get(), so the preferences are touched only when a callback needs them.
     */
    private final Lazy<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesLazy;
    private final MessengerSettings messengerSettings;
    private final CrashReporter crashReporter;

    @Inject
    public OptInCallbackListener(Lazy<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesLazy,
                                 MessengerSettings messengerSettings,
                                 CrashReporter crashReporter) {
        this.crashTrackingOptInPreferencesLazy = crashTrackingOptInPreferencesLazy;
        this.messengerSettings = messengerSettings;
        this.crashReporter = crashReporter;
    }

    @Override
    public void onOptInDisplayed(OptInType type) {
        if(type == OptInType.BOTTOM_SHEET) {
            AnalyticsTrackerInstance.trackEvent(OPT_IN_TRACKER_CATEGORY, OPT_IN_BOTTOM_SHEET_VIEW);
        }
        else if(type == OptInType.DIALOG){
            AnalyticsTrackerInstance.trackEvent(OPT_IN_TRACKER_CATEGORY, OPT_IN_DIALOG_VIEW);
        }
    }

    @Override
    public void onOptInPositiveButtonClicked(OptInType type) {
        if(type == OptInType.BOTTOM_SHEET) {
            AnalyticsTrackerInstance.trackEvent(OPT_IN_TRACKER_CATEGORY, OPT_IN_BOTTOM_SHEET_AGREE);
        }
        else if(type == OptInType.DIALOG){
            AnalyticsTrackerInstance.trackEvent(OPT_IN_TRACKER_CATEGORY, OPT_IN_DIALOG_AGREE);
            // The dialog path clears the saved crash time to zero, while the bottom sheet path
            // leaves it untouched.
            crashTrackingOptInPreferencesLazy.get().setAppDidCrashTime(0L);
        }

        // These three steps run for any type, including one matched by neither branch above.
        messengerSettings.setCrashTrackingEnabled(true);
        crashTrackingOptInPreferencesLazy.get().setCrashTrackingAllowed();
        enableCrashTracking();
    }

    @Override
    public void onOptInNegativeButtonClicked(boolean alwaysRemember, OptInType type) {
        if(type == OptInType.BOTTOM_SHEET) {
            // The bottom sheet stores the refusal unconditionally, while the dialog stores it only
            // when alwaysRemember is true; neither path touches the MessengerSettings flag.
            crashTrackingOptInPreferencesLazy.get().setCrashTrackingNotAllowed();
            AnalyticsTrackerInstance.trackEvent(OPT_IN_TRACKER_CATEGORY, OPT_IN_BOTTOM_SHEET_DISAGREE);
        }
        else if(type == OptInType.DIALOG){
            if(alwaysRemember) {
                crashTrackingOptInPreferencesLazy.get().setCrashTrackingNotAllowed();
            }
            // The crash time is cleared whether or not the choice is remembered.
            crashTrackingOptInPreferencesLazy.get().setAppDidCrashTime(0L);
            AnalyticsTrackerInstance.trackEvent(OPT_IN_TRACKER_CATEGORY, OPT_IN_DIALOG_DISAGREE);
        }
    }

    @Override
    public void onOptInDismissed(OptInType type) {
        if(type == OptInType.BOTTOM_SHEET) {
            AnalyticsTrackerInstance.trackEvent(OPT_IN_TRACKER_CATEGORY, OPT_IN_BOTTOM_SHEET_DISMISS);
        }
        else if(type == OptInType.DIALOG){
            // Dismissing the dialog resets the crash time but sends no analytics event, unlike
            // dismissing the bottom sheet.
            crashTrackingOptInPreferencesLazy.get().setAppDidCrashTime(0L);
        }
    }

    @Override
    public void onOptInPrivacyLinkClicked(OptInType type) {
        if(type == OptInType.BOTTOM_SHEET) {
            AnalyticsTrackerInstance.trackEvent(OPT_IN_TRACKER_CATEGORY, OPT_IN_BOTTOM_SHEET_PRIVACY);
        }
        else if(type == OptInType.DIALOG) {
            AnalyticsTrackerInstance.trackEvent(OPT_IN_TRACKER_CATEGORY, OPT_IN_DIALOG_PRIVACY);
        }
    }

    @Override
    public void onOptInCheckBoxClicked(boolean checked) {
        // The same event is sent whether the box was checked or unchecked.
        AnalyticsTrackerInstance.trackEvent(OPT_IN_TRACKER_CATEGORY, OPT_IN_DIALOG_SHOW_NO_MORE);
    }

    private void enableCrashTracking() {
        // This runs on the io scheduler, so the method returns before reporting is on. Failures
        // are only logged, and the preference and settings already written by the caller stay as
        // they are.
        Completable.fromAction(() -> {
            // For MessengerCrashReporter this writes the settings flag again, although the caller
            // has already set it.
            crashReporter.enableCrashReporting(true);
            // Registration happens only for MessengerCrashReporter; any other CrashReporter is
            // enabled but not registered here.
            if (crashReporter instanceof MessengerCrashReporter) {
                ((MessengerCrashReporter) crashReporter).getCrashTrackingManager().register();
            }
        })
        .subscribeOn(Schedulers.io())
        .subscribe(
                () -> LogUtils.d(LOG_TAG, "Crash tracking enabled"),
                e -> LogUtils.e(LOG_TAG, "Error while enabling Crash Tracker", e));
    }
}
