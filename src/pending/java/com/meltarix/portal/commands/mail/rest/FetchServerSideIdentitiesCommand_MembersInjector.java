/*
 * A Dagger MembersInjector that sets the preferences, mailCommunicatorProvider and
 * identitiesProviderClient fields of FetchServerSideIdentitiesCommand. Its constructor and create
 * take the providers in the order preferences, communicator provider, identities client, and
 * injectMembers uses that same order. Each call pulls one value from every stored provider and
 * passes it to a static setter that writes the field directly.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.providers.clients.IdentitiesProviderClient;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchServerSideIdentitiesCommand_MembersInjector
    implements MembersInjector<FetchServerSideIdentitiesCommand> {
  /**
   * Providers are kept instead of values, so each command gets whatever instance its binding
   * yields when injection runs.
   */
  private final Provider<Preferences> preferencesProvider
      ;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider
      ;

  private final Provider<IdentitiesProviderClient> identitiesProviderClientProvider
      ;

  public FetchServerSideIdentitiesCommand_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<IdentitiesProviderClient> identitiesProviderClientProvider
  ) {
    this.preferencesProvider = preferencesProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.identitiesProviderClientProvider = identitiesProviderClientProvider;
  }

  /**
   * The arguments are passed straight to the constructor in the same order, so callers must supply
   * them positionally as listed.
   */
  public static MembersInjector<FetchServerSideIdentitiesCommand> create(
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<IdentitiesProviderClient> identitiesProviderClientProvider) {
    return new FetchServerSideIdentitiesCommand_MembersInjector(
        preferencesProvider, mailCommunicatorProvider, identitiesProviderClientProvider);
  }

  /**
   * Preferences are injected first, then the communicator provider, then the identities client,
   * and each is fetched with get() at that point.
   */
  @Override
  public void injectMembers(FetchServerSideIdentitiesCommand instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectIdentitiesProviderClient(instance, identitiesProviderClientProvider.get());
  }

  /**
   * These setters assign package-private fields, which works only while this class shares the
   * command's package. Each can be called alone to set one dependency.
   */
  public static void injectPreferences(
      FetchServerSideIdentitiesCommand instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMailCommunicatorProvider(
      FetchServerSideIdentitiesCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static void injectIdentitiesProviderClient(
      FetchServerSideIdentitiesCommand instance,
      IdentitiesProviderClient identitiesProviderClient) {
    instance.identitiesProviderClient = identitiesProviderClient;
  }
}
