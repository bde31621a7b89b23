/*
 * Sets the single injected field, mailCommunicatorProvider, of DownloadMessagesHeadersCommand from
 * a stored provider or from a ready value.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("MissingJavadoc")
public final class DownloadMessagesHeadersCommand_MembersInjector
    implements MembersInjector<DownloadMessagesHeadersCommand> {
    /**
     * Provider of the MailCommunicatorProvider, resolved only when injectMembers runs.
     */
    private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

    private DownloadMessagesHeadersCommand_MembersInjector(
            Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
        this.mailCommunicatorProvider = mailCommunicatorProvider;
    }

    @Override
    public void injectMembers(DownloadMessagesHeadersCommand instance) {
        // Writes the field directly, so it must stay non-private in this package; each call asks
        // the provider again.
        instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
    }

    public static MembersInjector<DownloadMessagesHeadersCommand> create(
            Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
        return new DownloadMessagesHeadersCommand_MembersInjector(mailCommunicatorProvider);
    }

    /**
     * Static setter for assigning a ready value without going through a provider.
     */
    public static void injectMailCommunicatorProvider(
            DownloadMessagesHeadersCommand instance,
            MailCommunicatorProvider mailCommunicatorProvider) {
        instance.mailCommunicatorProvider = mailCommunicatorProvider;
    }
}
