/*
 * Fills the four dependency fields of UploadAttachmentToCloudCommand from Dagger providers. The
 * constructor or create stores the providers, and injectMembers takes one value from each and
 * assigns it through the static setters. The command calls this inside its own constructor, so
 * every field must be set before injectMembers returns, as it is here.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadAttachmentToCloudCommand_MembersInjector implements MembersInjector<UploadAttachmentToCloudCommand> {
  /**
   * Holds providers, not values; nothing is fetched until injectMembers runs.
   */
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  public UploadAttachmentToCloudCommand_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor.
   */
  public static MembersInjector<UploadAttachmentToCloudCommand> create(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new UploadAttachmentToCloudCommand_MembersInjector(
        mailProviderClientProvider,
        contextProvider,
        preferencesProvider,
        mailCommunicatorProvider);
  }

  @Override
  public void injectMembers(UploadAttachmentToCloudCommand instance) {
    // Calls get() once per field on every injection, so a provider that is not scoped can give
    // each command its own instance.
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectContext(instance, contextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  /**
   * Each static setter writes a package-private field directly, which is why the injector sits in
   * the command's package.
   */
  public static void injectMailProviderClient(
      UploadAttachmentToCloudCommand instance, MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectContext(UploadAttachmentToCloudCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(
      UploadAttachmentToCloudCommand instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMailCommunicatorProvider(
      UploadAttachmentToCloudCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
