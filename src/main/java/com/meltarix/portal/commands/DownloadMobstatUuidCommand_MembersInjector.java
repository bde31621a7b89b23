/*
 * Fills the two injected fields of DownloadMobstatUuidCommand from Dagger providers. create wraps
 * a pair of providers in an injector. injectMembers then takes one value from each provider,
 * communicator provider first and preferences second, and writes it straight into the command's
 * package-private fields. The static inject methods can also set a single field on their own.
 */
package com.meltarix.portal.commands;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadMobstatUuidCommand_MembersInjector
    implements MembersInjector<DownloadMobstatUuidCommand> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Preferences> preferencesProvider;

  public DownloadMobstatUuidCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(DownloadMobstatUuidCommand instance) {
    // get is called on each injection, so which instance arrives depends on the provider's scope.
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static MembersInjector<DownloadMobstatUuidCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider) {
    return new DownloadMobstatUuidCommand_MembersInjector(
        mailCommunicatorProvider, preferencesProvider);
  }

  public static void injectMailCommunicatorProvider(
      DownloadMobstatUuidCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static void injectPreferences(
      DownloadMobstatUuidCommand instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
