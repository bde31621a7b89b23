/*
 * Supplies the identities client and the preferences to a ChangeIdentitiesImapCommand, whose
 * constructor asks the application component to inject it. The injector keeps one provider per
 * field. injectMembers takes a value from each provider and passes it to a static setter, which
 * assigns the command's package-visible field directly.
 */
package com.meltarix.portal.commands.mail.imap;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.providers.clients.IdentitiesProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeIdentitiesImapCommand_MembersInjector implements MembersInjector<ChangeIdentitiesImapCommand> {
  private final Provider<IdentitiesProviderClient> identitiesProviderClientProvider;

  private final Provider<Preferences> preferencesProvider;

  public ChangeIdentitiesImapCommand_MembersInjector(
      Provider<IdentitiesProviderClient> identitiesProviderClientProvider,
      Provider<Preferences> preferencesProvider) {
    this.identitiesProviderClientProvider = identitiesProviderClientProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ChangeIdentitiesImapCommand> create(
      Provider<IdentitiesProviderClient> identitiesProviderClientProvider,
      Provider<Preferences> preferencesProvider) {
    return new ChangeIdentitiesImapCommand_MembersInjector(identitiesProviderClientProvider, preferencesProvider);
  }

  /**
   * Each call requests a new value from both providers, so whether commands share one client
   * depends on the providers' scope. The identities client is set before the preferences, so if
   * its provider throws, neither field is set.
   */
  @Override
  public void injectMembers(ChangeIdentitiesImapCommand instance) {
    injectIdentitiesProviderClient(instance, identitiesProviderClientProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectIdentitiesProviderClient(ChangeIdentitiesImapCommand instance,
      IdentitiesProviderClient identitiesProviderClient) {
    instance.identitiesProviderClient = identitiesProviderClient;
  }

  public static void injectPreferences(ChangeIdentitiesImapCommand instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }
}
