/*
 * Keeps a retained fragment that checks the lock state on every resume and shows the lock screen
 * when the manager says the app should be locked. On every pause it tells the manager a lock is
 * due. The manager comes from pinLockManager(), which on first use wraps the host API's lock
 * screen in LockScreenPinLockManagerAdapter and caches it in a field. onPause goes through
 * calledOnPause so subclasses can change the pause step.
 */
package com.meltarix.portal.mobilemessenger.library.pinlock;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;

public class BasePinLockManagerFragment extends Fragment {
    private PinLockManager pinLockManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPinLockManagerNotNull();

        LogUtils.d(this.toString(), "Checking if we should be locked");
        if (pinLockManager().shouldBeLocked()) {
            LogUtils.d(this.toString(), "Yes, we should!");
            pinLockManager().showLockScreen(this);
        }
    }

    @Override
    public void onPause() {
        calledOnPause();
        super.onPause();
    }

    /**
     * To be called to indicate that @onPause has been called.
     */
    protected void calledOnPause() {
        checkPinLockManagerNotNull();

        LogUtils.d(this.toString(), "Pausing, setting the lock");
        pinLockManager().setShouldBeLocked(true);
    }

    protected void checkPinLockManagerNotNull() {
        if (pinLockManager() == null) {
            // The default pinLockManager() never returns null, so this throws only when an
            // override returns null.
            throw new IllegalStateException("Please implement pinLockManager() to return a valid instance!");
        }
    }

    protected PinLockManager pinLockManager() {
        if (pinLockManager == null) {
            HostApi hostApi = MessengerModule.INSTANCE.getLibComponent().hostApi();
            pinLockManager = new LockScreenPinLockManagerAdapter(hostApi.getLockScreen());
        }

        return pinLockManager;
    }
}
