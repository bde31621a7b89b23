/*
 * Dagger factory for MailQuotaRepo: get() reads Preferences and a MailCommunicatorProvider from
 * the stored Providers and passes them to newInstance, which builds a new repo each time.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailQuotaRepo_Factory implements Factory<MailQuotaRepo> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  /**
   * The constructor is private, so factories come only from create.
   */
  private MailQuotaRepo_Factory(Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @Override
  public MailQuotaRepo get() {
    return newInstance(preferencesProvider.get(), mailCommunicatorProvider.get());
  }

  public static MailQuotaRepo_Factory create(Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new MailQuotaRepo_Factory(preferencesProvider, mailCommunicatorProvider);
  }

  /**
   * Can also be called directly to build a repo from ready values, skipping the Providers.
   */
  public static MailQuotaRepo newInstance(Preferences preferences,
      MailCommunicatorProvider mailCommunicatorProvider) {
    return new MailQuotaRepo(preferences, mailCommunicatorProvider);
  }
}
