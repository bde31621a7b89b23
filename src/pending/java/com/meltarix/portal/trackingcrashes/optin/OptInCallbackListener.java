/*
 * Reacts to user actions on the two opt-in surfaces. Each event is reported to the Tracker with a
 * section that matches the bottom sheet or the dialog, and answers are written to the opt-in
 * preferences. Agreeing, refusing or dismissing on the dialog all clear the stored crash time, so
 * the crash-triggered dialog does not return for the same crash. Only the bottom sheet stores a
 * refusal unconditionally.
 */
package com.meltarix.portal.trackingcrashes.optin;

import com.meltarix.portal.android.optin.OptInCallback;
import com.meltarix.portal.android.optin.OptInType;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;

import dagger.Lazy;

import javax.inject.Inject;

public class OptInCallbackListener implements OptInCallback {

    private final Tracker trackerHelper;
    /**
     * Lazy defers creating the preferences until the first answer needs them; every get returns
     * the same instance.
     */
    private final Lazy<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesLazy;

    @Inject
    OptInCallbackListener(
            Tracker trackerHelper,
            Lazy<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesLazy) {

        this.trackerHelper = trackerHelper;
        this.crashTrackingOptInPreferencesLazy = crashTrackingOptInPreferencesLazy;
    }

    @Override
    public void onOptInDisplayed(OptInType type) {
        if (type == OptInType.BOTTOM_SHEET) {
            trackerHelper.callTracker(TrackerSection.OPT_IN_BOTTOM_SHEET_VIEW);
        } else if (type == OptInType.DIALOG) {
            trackerHelper.callTracker(TrackerSection.OPT_IN_DIALOG_VIEW);
        }
    }

    @Override
    public void onOptInPositiveButtonClicked(OptInType type) {
        if (type == OptInType.BOTTOM_SHEET) {

            trackerHelper.callTracker(TrackerSection.OPT_IN_BOTTOM_SHEET_AGREE);
        } else if (type == OptInType.DIALOG) {

            trackerHelper.callTracker(TrackerSection.OPT_IN_DIALOG_AGREE);
            crashTrackingOptInPreferencesLazy.get().setAppDidCrashTime(0);
        }

        // Runs whatever the type, so agreeing on either surface records consent.
        crashTrackingOptInPreferencesLazy.get().setCrashTrackingAllowed();
    }

    @Override
    public void onOptInNegativeButtonClicked(boolean isCheckboxChecked, OptInType type) {
        if (type == OptInType.BOTTOM_SHEET) {
            crashTrackingOptInPreferencesLazy.get().setCrashTrackingNotAllowed();
            trackerHelper.callTracker(TrackerSection.OPT_IN_BOTTOM_SHEET_DISAGREE);
        } else if (type == OptInType.DIALOG) {
            if (isCheckboxChecked) {
                crashTrackingOptInPreferencesLazy.get().setCrashTrackingNotAllowed();
            }
            crashTrackingOptInPreferencesLazy.get().setAppDidCrashTime(0);
            trackerHelper.callTracker(TrackerSection.OPT_IN_DIALOG_DISAGREE);
        }
    }

    @Override
    public void onOptInDismissed(OptInType type) {
        if (type == OptInType.BOTTOM_SHEET) {
            trackerHelper.callTracker(TrackerSection.OPT_IN_BOTTOM_SHEET_DISMISS);
        } else if (type == OptInType.DIALOG) {
            // Dismissing the bottom sheet stores nothing, so the decision stays open. Dismissing
            // the dialog only clears the crash time, so the next showOptIn uses the start-count
            // path.
            crashTrackingOptInPreferencesLazy.get().setAppDidCrashTime(0);
        }
    }

    @Override
    public void onOptInPrivacyLinkClicked(OptInType type) {
        if (type == OptInType.BOTTOM_SHEET) {
            trackerHelper.callTracker(TrackerSection.OPT_IN_BOTTOM_SHEET_PRIVACY);
        } else if (type == OptInType.DIALOG) {
            trackerHelper.callTracker(TrackerSection.OPT_IN_DIALOG_PRIVACY);
        }
    }

    @Override
    public void onOptInCheckBoxClicked(boolean isCheckboxChecked) {
        // Only tracked here; the checkbox state takes effect when the negative button is pressed.
        trackerHelper.callTracker(TrackerSection.OPT_IN_DIALOG_SHOW_NO_MORE);
    }

}
