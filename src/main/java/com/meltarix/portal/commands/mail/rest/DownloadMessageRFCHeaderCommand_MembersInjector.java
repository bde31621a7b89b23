/*
 * Sets the mail provider client, communicator source and preferences on a
 * DownloadMessageRFCHeaderCommand, either together from providers or one by one through static
 * setters.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("MissingJavadoc")
public final class DownloadMessageRFCHeaderCommand_MembersInjector
    implements MembersInjector<DownloadMessageRFCHeaderCommand> {
    /**
     * Providers are kept unresolved until injectMembers runs.
     */
    private final Provider<MailProviderClient> mailProviderClientProvider;

    /**
     * Holds a provider of MailCommunicatorProvider; the name matches the command's field, not the
     * provider type.
     */
    private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

    private final Provider<Preferences> preferencesProvider;

    /**
     * Private, so create is the only way to build an injector; its argument order mirrors this
     * one.
     */
    private DownloadMessageRFCHeaderCommand_MembersInjector(
            Provider<MailProviderClient> mailProviderClientProvider,
            Provider<MailCommunicatorProvider> mailCommunicatorProvider,
            Provider<Preferences> preferencesProvider) {
        this.mailProviderClientProvider = mailProviderClientProvider;
        this.mailCommunicatorProvider = mailCommunicatorProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(DownloadMessageRFCHeaderCommand instance) {
        // Direct field writes require the command's injected fields to be non-private and in this
        // package; each get() is called once per injectMembers call.
        instance.mailProviderClient = mailProviderClientProvider.get();
        instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
        instance.preferences = preferencesProvider.get();
    }

    /**
     * Static factory returning the injector typed as the MembersInjector interface.
     */
    public static MembersInjector<DownloadMessageRFCHeaderCommand> create(
            Provider<MailProviderClient> mailProviderClientProvider,
            Provider<MailCommunicatorProvider> mailCommunicatorProvider,
            Provider<Preferences> preferencesProvider) {
        return new DownloadMessageRFCHeaderCommand_MembersInjector(
            mailProviderClientProvider, mailCommunicatorProvider, preferencesProvider);
    }

    /**
     * The static setters assign one field with a ready value and call no provider.
     */
    public static void injectMailProviderClient(
            DownloadMessageRFCHeaderCommand instance, MailProviderClient mailProviderClient) {
        instance.mailProviderClient = mailProviderClient;
    }

    public static void injectMailCommunicatorProvider(
            DownloadMessageRFCHeaderCommand instance,
            MailCommunicatorProvider mailCommunicatorProvider) {
        instance.mailCommunicatorProvider = mailCommunicatorProvider;
    }

    public static void injectPreferences(
            DownloadMessageRFCHeaderCommand instance, Preferences preferences) {
        instance.preferences = preferences;
    }
}
