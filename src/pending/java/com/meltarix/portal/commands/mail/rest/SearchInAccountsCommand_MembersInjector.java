/*
 * Sets the context, preferences and mail-provider-client fields of SearchInAccountsCommand from
 * three Providers. injectMembers fetches each value in that order and hands it to the matching
 * static method, which writes the package-private field directly. The constructor and create both
 * only store the providers.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.providers.clients.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchInAccountsCommand_MembersInjector implements MembersInjector<SearchInAccountsCommand> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  public SearchInAccountsCommand_MembersInjector(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<SearchInAccountsCommand> create(
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    return new SearchInAccountsCommand_MembersInjector(contextProvider, preferencesProvider, mailProviderClientProvider);
  }

  @Override
  public void injectMembers(SearchInAccountsCommand instance) {
    // A new get() runs on every call; nothing is cached between command instances here.
    injectContext(instance, contextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectMailProviderClient(instance, mailProviderClientProvider.get());
  }

  /**
   * Each static setter can also be used alone to replace a single field of an existing command.
   */
  public static void injectContext(SearchInAccountsCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(SearchInAccountsCommand instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMailProviderClient(SearchInAccountsCommand instance,
      MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }
}
