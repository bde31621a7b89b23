/*
 * Supplies RefreshFolderUseCase instances for dependency injection: create stores a MailSyncer
 * provider, and each get call reads it once and passes the value to newInstance.
 */
package com.meltarix.portal.commands.mail;

import com.meltarix.portal.core.restmail.sync.MailSyncer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RefreshFolderUseCase_Factory implements Factory<RefreshFolderUseCase> {
    private final Provider<MailSyncer> mailSyncerProvider;

    private RefreshFolderUseCase_Factory(Provider<MailSyncer> mailSyncerProvider) {
        this.mailSyncerProvider = mailSyncerProvider;
    }

    @Override
    public RefreshFolderUseCase get() {
        // A new use case object is built on every call.
        return newInstance(mailSyncerProvider.get());
    }

    public static RefreshFolderUseCase_Factory create(Provider<MailSyncer> mailSyncerProvider) {
        return new RefreshFolderUseCase_Factory(mailSyncerProvider);
    }

    public static RefreshFolderUseCase newInstance(MailSyncer mailSyncer) {
        return new RefreshFolderUseCase(mailSyncer);
    }
}
