/*
 * Supplies PinLockManager instances for Dagger in two steps: it constructs the manager from the
 * context provider's value, then sets its mailApplication field.
 */
package com.meltarix.portal.ui.pinlock;

import android.content.Context;

import com.meltarix.portal.MailApplication;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PinLockManager_Factory implements Factory<PinLockManager> {

    private final Provider<Context> contextProvider;

    private final Provider<MailApplication> mailApplicationProvider;

    private PinLockManager_Factory(Provider<Context> contextProvider,
            Provider<MailApplication> mailApplicationProvider) {
        this.contextProvider = contextProvider;
        this.mailApplicationProvider = mailApplicationProvider;
    }

    @Override
    public PinLockManager get() {
        // The field must be set before the manager is returned, because setLockingEnabled reads
        // mailApplication. Each call builds a separate manager, but all of them read the same
        // named preferences file.
        PinLockManager pinLockManager = newInstance(contextProvider.get());
        PinLockManager_MembersInjector.injectMailApplication(pinLockManager, mailApplicationProvider.get());
        return pinLockManager;
    }

    public static PinLockManager_Factory create(Provider<Context> contextProvider,
            Provider<MailApplication> mailApplicationProvider) {
        return new PinLockManager_Factory(contextProvider, mailApplicationProvider);
    }

    public static PinLockManager newInstance(Context context) {
        return new PinLockManager(context);
    }
}
