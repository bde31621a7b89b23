/*
 * Builds OneInboxModuleAdapterImpl objects for Dagger from preferences, mail settings and a
 * OneInboxRepository. The factory keeps only providers. Each get() resolves all three at call time
 * and forwards them to newInstance, so the adapter's inputs are whatever the providers return at
 * that moment.
 */
package com.meltarix.portal.ui.maillist;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.repository.MailSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OneInboxModuleAdapterImpl_Factory implements Factory<OneInboxModuleAdapterImpl> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailSettingsRepository> mailSettingsRepositoryProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  /**
   * Private, so factories come only from create, which takes the providers in the same order.
   */
  private OneInboxModuleAdapterImpl_Factory(Provider<Preferences> preferencesProvider,
      Provider<MailSettingsRepository> mailSettingsRepositoryProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mailSettingsRepositoryProvider = mailSettingsRepositoryProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
  }

  @Override
  public OneInboxModuleAdapterImpl get() {
    return newInstance(preferencesProvider.get(), mailSettingsRepositoryProvider.get(), oneInboxRepositoryProvider.get());
  }

  public static OneInboxModuleAdapterImpl_Factory create(Provider<Preferences> preferencesProvider,
      Provider<MailSettingsRepository> mailSettingsRepositoryProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider) {
    return new OneInboxModuleAdapterImpl_Factory(preferencesProvider, mailSettingsRepositoryProvider, oneInboxRepositoryProvider);
  }

  /**
   * Lets code that already holds the three values build the adapter without a factory; the
   * argument order matches the constructor's.
   */
  public static OneInboxModuleAdapterImpl newInstance(Preferences preferences,
      MailSettingsRepository mailSettingsRepository, OneInboxRepository oneInboxRepository) {
    return new OneInboxModuleAdapterImpl(preferences, mailSettingsRepository, oneInboxRepository);
  }
}
