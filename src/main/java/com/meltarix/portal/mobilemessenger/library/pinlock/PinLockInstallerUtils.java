/*
 * Creates the lock fragment class named by the library component through its public no-argument
 * constructor. It then adds the fragment, with no container view, to the given fragment manager
 * under a fixed tag. If the class is missing, or anything fails while creating it, the error is
 * logged and nothing is installed.
 */
package com.meltarix.portal.mobilemessenger.library.pinlock;

import androidx.fragment.app.FragmentManager;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.di.components.LibComponent;

public final class PinLockInstallerUtils {
    private static final String LOGTAG = PinLockInstallerUtils.class.getSimpleName();
    public static final String PIN_LOCK_MANAGER_TAG = "PinLockManager";

    private PinLockInstallerUtils() {
    }

    public static void installPinLockManager(LibComponent component, FragmentManager fragmentManager) {
        final BasePinLockManagerFragment pinLockManagerFragment
                = instantiatePinLockManagerFragment(component.pinLockManagerClass());
        // A null result means the class was absent or could not be built, so no transaction is
        // started.
        if (pinLockManagerFragment != null) {
            fragmentManager.beginTransaction()
                    .add(pinLockManagerFragment, PIN_LOCK_MANAGER_TAG)
                    .commit();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends BasePinLockManagerFragment> T instantiatePinLockManagerFragment(
            Class<? extends BasePinLockManagerFragment> pinLockManagerClass) {
        T pinLockManagerFragment;

        try {
            if (pinLockManagerClass != null) {
                // getConstructor() throws if the class has no public no-argument constructor, and
                // the catch below turns that into null, as it does for a constructor that throws.
                pinLockManagerFragment = (T) pinLockManagerClass.getConstructor().newInstance();
            } else {
                logErrorDebug("Class of PIN lock manager not provided, nothing to install");
                pinLockManagerFragment = null;
            }

        } catch (final Exception exception) {
            logErrorDebug("Unable to instantiate the PIN lock manager!");
            pinLockManagerFragment = null;
        }

        return pinLockManagerFragment;
    }

    private static void logErrorDebug(String message) {
        LogUtils.e(LOGTAG, message);
    }
}
