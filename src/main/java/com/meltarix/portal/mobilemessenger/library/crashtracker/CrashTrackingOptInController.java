/*
 * Decides whether the crash tracking opt-in should appear, and shows it through a FragmentManager.
 */
package com.meltarix.portal.mobilemessenger.library.crashtracker;

import androidx.fragment.app.FragmentManager;

public interface CrashTrackingOptInController {
    boolean shouldShowOptIn();

    void showOptIn(FragmentManager supportFragmentManager);

}
