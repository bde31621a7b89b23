/*
 * Supplies PinLockManager by reading getLockScreen() from the injected HostApi and wrapping it in
 * a LockScreenPinLockManagerAdapter; it is unscoped, so each request builds a new adapter.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.mobilemessenger.library.pinlock.LockScreenPinLockManagerAdapter;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockManager;

import dagger.Provides;

public class PinLockManagerModule {

    @Provides
    public PinLockManager providePinLockManager(HostApi hostApi) {
        return new LockScreenPinLockManagerAdapter(hostApi.getLockScreen());
    }
}
