/*
 * Wires the dependencies of DownloadBodyRestCommand: the mail provider client, repository,
 * tracker, context, communicator source, monitoring proxy, encryption decider and
 * interactive-email check. create stores one provider per dependency. injectMembers later resolves
 * each provider and writes the result into the matching field of a command instance. The static
 * inject methods do the same for a single field with a value already in hand.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.interactive_email.repository.IsInteractiveEmailEnabledForTrustedPartnerUseCase;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.ui.maildetails.EncryptedMailDecider;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Fills the eight injected fields of DownloadBodyRestCommand; those fields must stay non-private
 * so they can be assigned from this class in the same package.
 */
@SuppressWarnings("MissingJavadoc")
public final class DownloadBodyRestCommand_MembersInjector
    implements MembersInjector<DownloadBodyRestCommand> {
    /**
     * Fields hold providers rather than values, so each dependency is resolved when a command is
     * injected, not when the injector is built.
     */
    private final Provider<MailProviderClient> mailProviderClientProvider;

    private final Provider<MailRepository> mailRepositoryProvider;

    private final Provider<Tracker> trackerProvider;

    private final Provider<Context> contextProvider;

    /**
     * Named like the command's field, this holds a provider of MailCommunicatorProvider, not the
     * communicator itself.
     */
    private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

    private final Provider<MailAppMonProxy> appMonProxyProvider;

    private final Provider<EncryptedMailDecider> encryptedMailDeciderProvider;

    /**
     * Provider for the use case that the command keeps in
     * isInteractiveEmailEnabledForTrustedPartnerUseCase.
     */
    private final Provider<IsInteractiveEmailEnabledForTrustedPartnerUseCase> isInteractiveEmailEnabledForTrustedPartnerUseCaseProvider;

    /**
     * Private; instances are made only through create, which passes its arguments in the same
     * order.
     */
    private DownloadBodyRestCommand_MembersInjector(
            Provider<MailProviderClient> mailProviderClientProvider,
            Provider<MailRepository> mailRepositoryProvider,
            Provider<Tracker> trackerProvider,
            Provider<Context> contextProvider,
            Provider<MailCommunicatorProvider> mailCommunicatorProvider,
            Provider<MailAppMonProxy> appMonProxyProvider,
            Provider<EncryptedMailDecider> encryptedMailDeciderProvider,
            Provider<IsInteractiveEmailEnabledForTrustedPartnerUseCase> isInteractiveEmailEnabledForTrustedPartnerUseCaseProvider) {
        // The constructor only stores references; no provider is called here.
        this.mailProviderClientProvider = mailProviderClientProvider;
        this.mailRepositoryProvider = mailRepositoryProvider;
        this.trackerProvider = trackerProvider;
        this.contextProvider = contextProvider;
        this.mailCommunicatorProvider = mailCommunicatorProvider;
        this.appMonProxyProvider = appMonProxyProvider;
        this.encryptedMailDeciderProvider = encryptedMailDeciderProvider;
        this.isInteractiveEmailEnabledForTrustedPartnerUseCaseProvider =
                isInteractiveEmailEnabledForTrustedPartnerUseCaseProvider;
    }

    @Override
    public void injectMembers(DownloadBodyRestCommand instance) {
        // Fields are assigned in the order listed, and each get() may create or share an object
        // depending on how the provider is bound. A provider that throws leaves the later fields
        // unset.
        instance.mailProviderClient = mailProviderClientProvider.get();
        instance.mailRepository = mailRepositoryProvider.get();
        instance.tracker = trackerProvider.get();
        instance.context = contextProvider.get();
        instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
        // The command's field names differ from the provider names only by the Provider suffix, as
        // with appMonProxy and appMonProxyProvider.
        instance.appMonProxy = appMonProxyProvider.get();
        instance.encryptedMailDecider = encryptedMailDeciderProvider.get();
        instance.isInteractiveEmailEnabledForTrustedPartnerUseCase =
            isInteractiveEmailEnabledForTrustedPartnerUseCaseProvider.get();
    }

    /**
     * Arguments are positional and must match the private constructor's order; since every
     * parameter type differs, a mismatch fails to compile.
     */
    public static MembersInjector<DownloadBodyRestCommand> create(
            Provider<MailProviderClient> mailProviderClientProvider,
            Provider<MailRepository> mailRepositoryProvider,
            Provider<Tracker> trackerProvider,
            Provider<Context> contextProvider,
            Provider<MailCommunicatorProvider> mailCommunicatorProvider,
            Provider<MailAppMonProxy> appMonProxyProvider,
            Provider<EncryptedMailDecider> encryptedMailDeciderProvider,
            Provider<IsInteractiveEmailEnabledForTrustedPartnerUseCase> isInteractiveEmailEnabledForTrustedPartnerUseCaseProvider) {
        return new DownloadBodyRestCommand_MembersInjector(
            mailProviderClientProvider, mailRepositoryProvider, trackerProvider, contextProvider, mailCommunicatorProvider, appMonProxyProvider, encryptedMailDeciderProvider, isInteractiveEmailEnabledForTrustedPartnerUseCaseProvider);
    }

    /**
     * Each static inject method sets exactly one field from a value already built, skips providers
     * and leaves the other fields untouched.
     */
    public static void injectMailProviderClient(
            DownloadBodyRestCommand instance, MailProviderClient mailProviderClient) {
        instance.mailProviderClient = mailProviderClient;
    }

    public static void injectMailRepository(
            DownloadBodyRestCommand instance, MailRepository mailRepository) {
        instance.mailRepository = mailRepository;
    }

    public static void injectTracker(DownloadBodyRestCommand instance, Tracker tracker) {
        instance.tracker = tracker;
    }

    /**
     * Lets a Context be set directly on an already built command.
     */
    public static void injectContext(DownloadBodyRestCommand instance, Context context) {
        instance.context = context;
    }

    public static void injectMailCommunicatorProvider(
            DownloadBodyRestCommand instance, MailCommunicatorProvider mailCommunicatorProvider) {
        instance.mailCommunicatorProvider = mailCommunicatorProvider;
    }

    public static void injectAppMonProxy(
            DownloadBodyRestCommand instance, MailAppMonProxy appMonProxy) {
        instance.appMonProxy = appMonProxy;
    }

    public static void injectEncryptedMailDecider(
            DownloadBodyRestCommand instance, EncryptedMailDecider encryptedMailDecider) {
        instance.encryptedMailDecider = encryptedMailDecider;
    }

    public static void injectIsInteractiveEmailEnabledForTrustedPartnerUseCase(
            DownloadBodyRestCommand instance, IsInteractiveEmailEnabledForTrustedPartnerUseCase isInteractiveEmailEnabledForTrustedPartnerUseCase) {
        // Same single-field assignment as the other setters, here for the interactive-email use
        // case.
        instance.isInteractiveEmailEnabledForTrustedPartnerUseCase = isInteractiveEmailEnabledForTrustedPartnerUseCase;
    }
}
