/*
 * Sets the mailApplication field of an existing PinLockManager, resolving the provider again on
 * each injectMembers call.
 */
package com.meltarix.portal.ui.pinlock;

import com.meltarix.portal.MailApplication;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PinLockManager_MembersInjector implements MembersInjector<PinLockManager> {
    private final Provider<MailApplication> mailApplicationProvider;

    private PinLockManager_MembersInjector(Provider<MailApplication> mailApplicationProvider) {
        this.mailApplicationProvider = mailApplicationProvider;
    }

    @Override
    public void injectMembers(PinLockManager instance) {
        injectMailApplication(instance, mailApplicationProvider.get());
    }

    public static MembersInjector<PinLockManager> create(Provider<MailApplication> mailApplicationProvider) {
        return new PinLockManager_MembersInjector(mailApplicationProvider);
    }

    /**
     * PinLockManager_Factory also calls this right after constructing a manager. It writes the
     * public field directly and does not check for null.
     */
    public static void injectMailApplication(PinLockManager instance, MailApplication mailApplication) {
        instance.mailApplication = mailApplication;
    }
}
