/*
 * Sets the three injected fields of DownloadAttachmentThumbnailCommand, either all at once from
 * the providers handed to create or one at a time through the static setters.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("MissingJavadoc")
public final class DownloadAttachmentThumbnailCommand_MembersInjector
    implements MembersInjector<DownloadAttachmentThumbnailCommand> {
    /**
     * One provider per injected field; the field named mailCommunicatorProvider holds a provider
     * of MailCommunicatorProvider.
     */
    private final Provider<MailProviderClient> mailProviderClientProvider;

    private final Provider<Context> contextProvider;

    private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

    /**
     * Private, so instances come only from create.
     */
    private DownloadAttachmentThumbnailCommand_MembersInjector(
            Provider<MailProviderClient> mailProviderClientProvider,
            Provider<Context> contextProvider,
            Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
        this.mailProviderClientProvider = mailProviderClientProvider;
        this.contextProvider = contextProvider;
        this.mailCommunicatorProvider = mailCommunicatorProvider;
    }

    @Override
    public void injectMembers(DownloadAttachmentThumbnailCommand instance) {
        // Each call asks every provider afresh, and the provider's binding decides whether that
        // yields a shared or a new object. The fields are written directly, so they must stay
        // non-private in the command's package.
        instance.mailProviderClient = mailProviderClientProvider.get();
        instance.context = contextProvider.get();
        instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
    }

    /**
     * The providers are stored, not resolved, so nothing is fetched until injectMembers runs.
     */
    public static MembersInjector<DownloadAttachmentThumbnailCommand> create(
            Provider<MailProviderClient> mailProviderClientProvider,
            Provider<Context> contextProvider,
            Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
        return new DownloadAttachmentThumbnailCommand_MembersInjector(
            mailProviderClientProvider, contextProvider, mailCommunicatorProvider);
    }

    /**
     * Each static setter assigns one field with a ready value and needs no provider.
     */
    public static void injectMailProviderClient(
            DownloadAttachmentThumbnailCommand instance, MailProviderClient mailProviderClient) {
        instance.mailProviderClient = mailProviderClient;
    }

    public static void injectContext(DownloadAttachmentThumbnailCommand instance, Context context) {
        instance.context = context;
    }

    public static void injectMailCommunicatorProvider(
            DownloadAttachmentThumbnailCommand instance,
            MailCommunicatorProvider mailCommunicatorProvider) {
        instance.mailCommunicatorProvider = mailCommunicatorProvider;
    }
}
