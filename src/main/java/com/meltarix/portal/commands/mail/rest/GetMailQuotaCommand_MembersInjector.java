/*
 * Sets the preferences and communicator-provider fields of GetMailQuotaCommand from two Providers.
 * Each value is fetched when injectMembers runs and assigned through the matching static method.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetMailQuotaCommand_MembersInjector implements MembersInjector<GetMailQuotaCommand> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  public GetMailQuotaCommand_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static MembersInjector<GetMailQuotaCommand> create(
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new GetMailQuotaCommand_MembersInjector(preferencesProvider, mailCommunicatorProvider);
  }

  @Override
  public void injectMembers(GetMailQuotaCommand instance) {
    // Each call asks both providers for a value; nothing is cached in this class.
    injectPreferences(instance, preferencesProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  /**
   * Assigns the package-private field directly, since this class is in the same package as the
   * command.
   */
  public static void injectPreferences(GetMailQuotaCommand instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMailCommunicatorProvider(GetMailQuotaCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
