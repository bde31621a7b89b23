/*
 * Lets a module lock the app, query lock state and configuration, start the timeout and show the
 * lock screen.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host;

import android.app.Activity;

public interface LockScreen {

    void lockApp();

    boolean isLocked();

    boolean isLockConfigured();

    void startTimeout();

    void callLockScreen(Activity activity);

    boolean isModuleAllowedToConfigureLockScreen();

}
