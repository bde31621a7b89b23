/*
 * Fills the four @Inject fields of GetCloudUploadUrlForAttachmentCommand from Dagger Provider
 * instances. It holds one Provider per field. injectMembers asks each Provider for a value in turn
 * and hands it to the matching static inject method, which assigns the package-visible field
 * directly. The static methods can also be called on their own to set a single field.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCloudUploadUrlForAttachmentCommand_MembersInjector implements MembersInjector<GetCloudUploadUrlForAttachmentCommand> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  /**
   * Stores the providers without calling them; values are fetched only when injectMembers runs.
   */
  public GetCloudUploadUrlForAttachmentCommand_MembersInjector(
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
   * Static factory that does nothing beyond calling the constructor with the same four providers.
   */
  public static MembersInjector<GetCloudUploadUrlForAttachmentCommand> create(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new GetCloudUploadUrlForAttachmentCommand_MembersInjector(mailProviderClientProvider, contextProvider, preferencesProvider, mailCommunicatorProvider);
  }

  @Override
  public void injectMembers(GetCloudUploadUrlForAttachmentCommand instance) {
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectContext(instance, contextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  /**
   * Writes the field directly, which works because the command's fields are package-private and
   * this class shares its package.
   */
  public static void injectMailProviderClient(
      GetCloudUploadUrlForAttachmentCommand instance, MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectContext(GetCloudUploadUrlForAttachmentCommand instance,
      Context context) {
    instance.context = context;
  }

  public static void injectPreferences(GetCloudUploadUrlForAttachmentCommand instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMailCommunicatorProvider(
      GetCloudUploadUrlForAttachmentCommand instance, MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
