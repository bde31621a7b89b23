/*
 * Defines the lock-state queries and actions the lock fragment calls: check, show, arm and force a
 * lock.
 */
package com.meltarix.portal.mobilemessenger.library.pinlock;

public interface PinLockManager {
    boolean isPinLockEnabled();

    boolean shouldBeLocked();

    void showLockScreen(BasePinLockManagerFragment fragment);

    void setShouldBeLocked(boolean shouldBeLocked);

    void forceLocked();
}
