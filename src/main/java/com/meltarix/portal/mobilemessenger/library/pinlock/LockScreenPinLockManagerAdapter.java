/*
 * Forwards each PinLockManager call to the host LockScreen, and shows the lock screen over the
 * given fragment's activity.
 */
package com.meltarix.portal.mobilemessenger.library.pinlock;

import com.meltarix.portal.android.lib.moduleintegrator.host.LockScreen;

public class LockScreenPinLockManagerAdapter implements PinLockManager {
    private final LockScreen lockScreen;

    public LockScreenPinLockManagerAdapter(LockScreen lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public boolean isPinLockEnabled() {
        return lockScreen.isLockConfigured();
    }

    @Override
    public boolean shouldBeLocked() {
        return lockScreen.isLocked();
    }

    @Override
    public void showLockScreen(BasePinLockManagerFragment fragment) {
        lockScreen.callLockScreen(fragment.getActivity());
    }

    @Override
    public void setShouldBeLocked(boolean shouldBeLocked) {
        // Passing false does nothing; true starts the host's lock timeout rather than locking at
        // once.
        if (shouldBeLocked) {
            lockScreen.startTimeout();
        }
    }

    @Override
    public void forceLocked() {
        // Unlike setShouldBeLocked(true), this locks the app directly instead of starting a
        // timeout.
        lockScreen.lockApp();
    }
}
