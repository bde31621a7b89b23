/*
 * Builds CommandFactory objects for dependency injection from three providers kept since create.
 * Each get call reads every provider once and hands the three values, in constructor order, to
 * newInstance, which calls new. CommandFactory keeps its body, attachment and thumbnail download
 * caches in instance maps, so every get yields a factory whose caches start empty and are not
 * shared with factories from earlier calls.
 */
package com.meltarix.portal.commands.mail;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.database.providers.clients.MailProviderClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommandFactory_Factory implements Factory<CommandFactory> {
    private final Provider<MailProviderClient> mailProviderClientProvider;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

    private CommandFactory_Factory(Provider<MailProviderClient> mailProviderClientProvider,
            Provider<Preferences> preferencesProvider,
            Provider<RxCommandExecutor> rxCommandExecutorProvider) {
        this.mailProviderClientProvider = mailProviderClientProvider;
        this.preferencesProvider = preferencesProvider;
        this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    }

    @Override
    public CommandFactory get() {
        // The argument order must match newInstance and the CommandFactory constructor: mail
        // provider client, preferences, command executor.
        return newInstance(mailProviderClientProvider.get(), preferencesProvider.get(),
                rxCommandExecutorProvider.get());
    }

    public static CommandFactory_Factory create(
            Provider<MailProviderClient> mailProviderClientProvider,
            Provider<Preferences> preferencesProvider,
            Provider<RxCommandExecutor> rxCommandExecutorProvider) {
        return new CommandFactory_Factory(mailProviderClientProvider, preferencesProvider,
                rxCommandExecutorProvider);
    }

    public static CommandFactory newInstance(MailProviderClient mailProviderClient,
            Preferences preferences, RxCommandExecutor rxCommandExecutor) {
        return new CommandFactory(mailProviderClient, preferences, rxCommandExecutor);
    }
}
