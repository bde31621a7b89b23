/*
 * Produces LoadMoreMailsCommand instances for dependency injection from providers of preferences,
 * the folder repository and the mail syncer. The constructor is private, so create is the way to
 * get a factory. Each get call reads all three providers once and passes their values to
 * newInstance, which constructs a new command every time.
 */
package com.meltarix.portal.commands.mail;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.core.restmail.sync.MailSyncer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadMoreMailsCommand_Factory implements Factory<LoadMoreMailsCommand> {
    private final Provider<Preferences> preferencesProvider;

    private final Provider<FolderRepository> folderRepositoryProvider;

    private final Provider<MailSyncer> mailSyncerProvider;

    private LoadMoreMailsCommand_Factory(Provider<Preferences> preferencesProvider,
            Provider<FolderRepository> folderRepositoryProvider,
            Provider<MailSyncer> mailSyncerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.folderRepositoryProvider = folderRepositoryProvider;
        this.mailSyncerProvider = mailSyncerProvider;
    }

    @Override
    public LoadMoreMailsCommand get() {
        // The providers are read on every get, so each command receives whatever its providers
        // return at that moment.
        return newInstance(preferencesProvider.get(), folderRepositoryProvider.get(),
                mailSyncerProvider.get());
    }

    public static LoadMoreMailsCommand_Factory create(Provider<Preferences> preferencesProvider,
            Provider<FolderRepository> folderRepositoryProvider,
            Provider<MailSyncer> mailSyncerProvider) {
        return new LoadMoreMailsCommand_Factory(preferencesProvider, folderRepositoryProvider,
                mailSyncerProvider);
    }

    /**
     * newInstance builds the command directly from ready values, with no provider involved, in the
     * order preferences, folder repository, mail syncer.
     */
    public static LoadMoreMailsCommand newInstance(Preferences preferences,
            FolderRepository folderRepository, MailSyncer mailSyncer) {
        return new LoadMoreMailsCommand(preferences, folderRepository, mailSyncer);
    }
}
