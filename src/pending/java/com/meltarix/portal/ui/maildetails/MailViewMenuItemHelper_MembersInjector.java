/*
 * Fills the PinLockManager field of a MailViewMenuItemHelper. create wraps a provider, and each
 * injectMembers call fetches a value from that provider and passes it to injectPinLockManager,
 * which assigns the package-visible field directly. Whether repeated injections share one manager
 * depends on the provider given to create.
 */
package com.meltarix.portal.ui.maildetails;

import com.meltarix.portal.ui.pinlock.PinLockManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailViewMenuItemHelper_MembersInjector implements MembersInjector<MailViewMenuItemHelper> {
    private final Provider<PinLockManager> pinLockManagerProvider;

    public MailViewMenuItemHelper_MembersInjector(Provider<PinLockManager> pinLockManagerProvider) {
        this.pinLockManagerProvider = pinLockManagerProvider;
    }

    public static MembersInjector<MailViewMenuItemHelper> create(Provider<PinLockManager> pinLockManagerProvider) {
        return new MailViewMenuItemHelper_MembersInjector(pinLockManagerProvider);
    }

    @Override
    public void injectMembers(MailViewMenuItemHelper instance) {
        injectPinLockManager(instance, pinLockManagerProvider.get());
    }

    public static void injectPinLockManager(MailViewMenuItemHelper instance, PinLockManager pinLockManager) {
        instance.pinLockManager = pinLockManager;
    }
}
