/*
 * Assigns ImapCheckSettingsController's package-visible fields context, mailProviderClient and
 * preferences from javax.inject providers, a different Provider type from the setup Provider the
 * controller uses. injectMembers asks each provider for a value on every call, so each injection
 * gets whatever instance that provider returns at that moment; the static inject methods do the
 * same for one field each.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;

import com.melletix.k9.Preferences;
import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImapCheckSettingsController_MembersInjector implements MembersInjector<ImapCheckSettingsController> {
  private final Provider<Context> contextProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<Preferences> preferencesProvider;

  public ImapCheckSettingsController_MembersInjector(
      Provider<Context> contextProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Preferences> preferencesProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later in injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ImapCheckSettingsController> create(
      Provider<Context> contextProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Preferences> preferencesProvider) {
    return new ImapCheckSettingsController_MembersInjector(
        contextProvider, mailProviderClientProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ImapCheckSettingsController instance) {
    // A null target is rejected before any field is touched, with a message naming the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.mailProviderClient = mailProviderClientProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Sets only context, leaving the other two fields unchanged.
   */
  public static void injectContext(ImapCheckSettingsController instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectMailProviderClient(
      ImapCheckSettingsController instance, Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  public static void injectPreferences(ImapCheckSettingsController instance,
      Provider<Preferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
