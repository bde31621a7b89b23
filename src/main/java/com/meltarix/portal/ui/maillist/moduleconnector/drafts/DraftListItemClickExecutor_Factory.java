/*
 * Supplies DraftListItemClickExecutor objects to Dagger: get pulls a MailComposeStarter from the
 * held provider and passes it to newInstance, so each get call builds a fresh executor.
 */
package com.meltarix.portal.ui.maillist.moduleconnector.drafts;

import com.meltarix.portal.ui.maillist.MailComposeStarter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DraftListItemClickExecutor_Factory implements Factory<DraftListItemClickExecutor> {
    private final Provider<MailComposeStarter> mailComposeStarterProvider;

    private DraftListItemClickExecutor_Factory(Provider<MailComposeStarter> mailComposeStarterProvider) {
        this.mailComposeStarterProvider = mailComposeStarterProvider;
    }

    @Override
    public DraftListItemClickExecutor get() {
        // The provider is asked again on every call, so whether executors share one
        // MailComposeStarter depends on how that provider is bound.
        return newInstance(mailComposeStarterProvider.get());
    }

    public static DraftListItemClickExecutor_Factory create(Provider<MailComposeStarter> mailComposeStarterProvider) {
        return new DraftListItemClickExecutor_Factory(mailComposeStarterProvider);
    }

    public static DraftListItemClickExecutor newInstance(MailComposeStarter mailComposeStarter) {
        return new DraftListItemClickExecutor(mailComposeStarter);
    }
}
