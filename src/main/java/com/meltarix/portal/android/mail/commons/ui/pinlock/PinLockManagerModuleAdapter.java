package com.meltarix.portal.android.mail.commons.ui.pinlock;

import android.app.Activity;

/**
 * Contract for the PIN lock feature; implementations keep the enabled flag, delay, PIN and locked
 * state, and react to foreground and background transitions.
 */
public interface PinLockManagerModuleAdapter {

    /**
     * Get if the PIN lock is enabled.
     */
    boolean isLockingEnabled();

    /**
     * Enable or disable pin lock.
     */
    void setLockingEnabled(boolean lockingEnabled);

    /**
     * Get the current lock delay. The delay specifies how much time needs to pass
     * before the PIN is required again.
     */
    int getLockDelay();

    /**
     * Set the current lock delay. The delay specifies how much time needs to pass
     * before the PIN is required again.
     */
    void setLockDelay(int delay);

    /**
     * Get the current PIN code.
     */
    String getPin();

    /**
     * Set the current PIN code.
     */
    void setPin(String pin);

    /**
     * Check if the locking component is locked.
     */
    boolean isLocked();

    /**
     * Set the current PIN code as locked.
     */
    void setLocked();

    /**
     * Set the current PIN code as unlocked.
     */
    void setUnlocked();

    /**
     * Reset the lock state on boot.
     */
    void resetOnBoot();

    /**
     * Show pin lock view if needed.
     */
    void showPinLockIfNeeded(Activity activity);

    /**
     * Now in foreground.
     */
    void onMoveToForeground();

    /**
     * Now in background.
     */
    void onMoveToBackground();
}
