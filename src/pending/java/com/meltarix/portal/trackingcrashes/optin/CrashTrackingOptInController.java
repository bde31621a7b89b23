/*
 * On each showOptIn call, decides whether to show the crash-tracking consent UI. Nothing happens
 * if the brand resource turns the feature off, the user has already decided, or either opt-in
 * fragment is already attached. A recorded crash takes precedence and shows the dialog. Otherwise
 * the bottom sheet appears once enough app starts have been counted, and each call that shows
 * nothing bumps the start counter.
 */
package com.meltarix.portal.trackingcrashes.optin;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.meltarix.portal.android.optin.OptInBottomSheetFragment;
import com.meltarix.portal.android.optin.OptInDialogFragment;

import de.alritor.mobile.android.mail.R;

import javax.inject.Inject;

public class CrashTrackingOptInController {

    /**
     * Starts are only counted on calls that show nothing. So with the counter at 0, the first two
     * qualifying calls count it up to 2 and the third shows the bottom sheet.
     */
    private static final int REQUIRED_NUMBER_OF_APP_STARTS = 2;
    /**
     * The comparison is <=, so the bottom sheet can appear while the stored count is 0 or 1, which
     * is twice in total. Later calls fall back to counting starts.
     */
    private static final int OPT_IN_DIALOG_SHOW_CAPPING = 1;

    /**
     * Tags used to detect an opt-in fragment that is already attached, so a second one is not
     * stacked on top.
     */
    private static final String BOTTOM_SHEET_TAG = OptInBottomSheetFragment.class.getSimpleName();
    private static final String DIALOG_TAG = OptInDialogFragment.class.getSimpleName();

    private final CrashTrackingOptInPreferences preferences;
    private final Context context;
    private final OptInDialogManager optInDialogManager;

    @Inject
    public CrashTrackingOptInController(
            CrashTrackingOptInPreferences crashTrackingOptInPreferences,
            Context context,
            OptInDialogManager optInDialogManager) {

        this.preferences = crashTrackingOptInPreferences;
        this.context = context;
        this.optInDialogManager = optInDialogManager;
    }

    /**
     * Either shows opt in as bottom sheet or dialog after crash or after 2 app starts
     */
    public void showOptIn(FragmentManager fragmentManager) {

        if (isOptInEnabledForBrand() && !preferences.isCrashTrackingDecisionTaken() && !isAnyOptInFragmentShown(fragmentManager)) {

            if (appRecentlyCrashed()) {

                // The dialog path leaves the display count alone. OptInCallbackListener resets the
                // crash time to 0 when the dialog is answered or dismissed.
                optInDialogManager.showDialog(fragmentManager);

            } else if (preferences.getNumberOfAppStarts() >= REQUIRED_NUMBER_OF_APP_STARTS && preferences.optInDialogDisplayedCount() <= OPT_IN_DIALOG_SHOW_CAPPING) {

                optInDialogManager.showBottomSheet(fragmentManager);
                // bottom sheet displayed
                preferences.increaseDialogDisplayCount();

            } else {

                // not displayed, increase app starts counter
                preferences.increaseNumberOfAppStarts();
            }
        }
    }

    private boolean isOptInEnabledForBrand() {
        return context.getResources().getBoolean(R.bool.crash_tracking_opt_in_enabled);
    }

    private boolean isAnyOptInFragmentShown(FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag(DIALOG_TAG) != null ||
                fragmentManager.findFragmentByTag(BOTTOM_SHEET_TAG) != null;
    }

    private boolean appRecentlyCrashed() {
        // Any stored crash time above 0 counts, however long ago it was.
        return preferences.lastCrashOccurred() > 0;
    }

}
