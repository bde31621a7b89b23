/*
 * Fills the three injectable fields of a CommandFactory from Dagger providers. The create method
 * builds an injector that holds one provider per field. Each injectMembers call then asks every
 * provider for a value and hands it to a static setter. That setter writes straight into the
 * target's package-visible field, and the setters can also be called alone to set just one field
 * without a provider.
 */
package com.meltarix.portal.commands.mail;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.database.providers.clients.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommandFactory_MembersInjector implements MembersInjector<CommandFactory> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  public CommandFactory_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
  }

  public static MembersInjector<CommandFactory> create(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider) {
    return new CommandFactory_MembersInjector(
        mailProviderClientProvider, preferencesProvider, rxCommandExecutorProvider);
  }

  /**
   * Each call asks every provider for a fresh value, so whether two factories share one client,
   * preferences or executor depends on the scope the providers were bound with, not on this class.
   * Fields are set in the order shown, so if a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(CommandFactory instance) {
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
  }

  public static void injectMailProviderClient(CommandFactory instance, MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectPreferences(CommandFactory instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectRxCommandExecutor(CommandFactory instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }
}
