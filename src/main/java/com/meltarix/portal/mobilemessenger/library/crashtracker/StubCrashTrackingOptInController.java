/*
 * A no-op opt-in controller: shouldShowOptIn always returns false and showOptIn ignores its
 * FragmentManager, so the opt-in never appears through it.
 */
package com.meltarix.portal.mobilemessenger.library.crashtracker;

import androidx.fragment.app.FragmentManager;

public class StubCrashTrackingOptInController implements CrashTrackingOptInController {

    @Override
    public boolean shouldShowOptIn() {
        return false;
    }

    @Override
    public void showOptIn(FragmentManager supportFragmentManager) {

    }
}
