/*
 * A Dagger MembersInjector that sets the context, mailProviderClient and mailCommunicatorProvider
 * fields of DownloadPreviewBodyRestCommand. injectMembers pulls one value from each of the three
 * stored providers and passes it to a static setter that writes the matching field. It does not
 * touch the communicator field, which the command sets itself.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadPreviewBodyRestCommand_MembersInjector
    implements MembersInjector<DownloadPreviewBodyRestCommand> {
  /**
   * Each provider is asked for a value on every injectMembers call, so the instance a command
   * receives depends on how that binding is scoped.
   */
  private final Provider<Context> contextProvider
      ;

  private final Provider<MailProviderClient> mailProviderClientProvider
      ;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider
      ;

  public DownloadPreviewBodyRestCommand_MembersInjector(
      Provider<Context> contextProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider
  ) {
    this.contextProvider = contextProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static MembersInjector<DownloadPreviewBodyRestCommand> create(
      Provider<Context> contextProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new DownloadPreviewBodyRestCommand_MembersInjector(
        contextProvider, mailProviderClientProvider, mailCommunicatorProvider);
  }

  /**
   * Fields are set in the order context, mail provider client, then communicator provider. Each is
   * fetched with get() right before it is assigned.
   */
  @Override
  public void injectMembers(DownloadPreviewBodyRestCommand instance) {
    injectContext(instance, contextProvider.get());
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  /**
   * The setters write package-private fields directly, which depends on this class living in the
   * command's package. Each setter can also be used alone to set a single dependency.
   */
  public static void injectContext(
      DownloadPreviewBodyRestCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectMailProviderClient(
      DownloadPreviewBodyRestCommand instance, MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectMailCommunicatorProvider(
      DownloadPreviewBodyRestCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
