/*
 * Forwards the start and stop events of whatever lifecycle it is registered on to PinLockManager.
 * Start runs the check that may lock, and stop records when locking should happen.
 */
package com.meltarix.portal.ui.pinlock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PinLockLifecycleObserver implements LifecycleObserver {

    private final PinLockManager pinLockManager;

    public PinLockLifecycleObserver(PinLockManager pinLockManager) {
        this.pinLockManager = pinLockManager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        pinLockManager.onMoveToForeground();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        pinLockManager.onMoveToBackground();
    }

}
