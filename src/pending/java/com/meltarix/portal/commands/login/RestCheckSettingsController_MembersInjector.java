/*
 * Fills RestCheckSettingsController's context and mailProviderClient fields from javax.inject
 * providers, asking each provider for a value on every injection. injectMembers sets both fields
 * and rejects a null target; the static methods set one field each, and create only wraps the
 * constructor.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;

import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestCheckSettingsController_MembersInjector implements MembersInjector<RestCheckSettingsController> {
  private final Provider<Context> contextProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  public RestCheckSettingsController_MembersInjector(
      Provider<Context> contextProvider, Provider<MailProviderClient> mailProviderClientProvider) {
    // These null checks are asserts, so they run only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<RestCheckSettingsController> create(
      Provider<Context> contextProvider, Provider<MailProviderClient> mailProviderClientProvider) {
    return new RestCheckSettingsController_MembersInjector(
        contextProvider, mailProviderClientProvider);
  }

  @Override
  public void injectMembers(RestCheckSettingsController instance) {
    // The check comes before any assignment, so a null target fails with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  /**
   * Sets context alone, leaving mailProviderClient unchanged.
   */
  public static void injectContext(
      RestCheckSettingsController instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectMailProviderClient(
      RestCheckSettingsController instance,
      Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }
}
