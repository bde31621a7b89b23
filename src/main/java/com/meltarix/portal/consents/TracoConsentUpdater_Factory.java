/*
 * Builds TracoConsentUpdater objects from providers of the mail communicator provider, the consent
 * storage and the preferences. The factory is obtained only through create. Each get fetches all
 * three in that order and passes them to newInstance, which only calls the constructor.
 */
package com.meltarix.portal.consents;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TracoConsentUpdater_Factory implements Factory<TracoConsentUpdater> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<ConsentStorage> consentStorageProvider;

  private final Provider<Preferences> preferencesProvider;

  private TracoConsentUpdater_Factory(Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<ConsentStorage> consentStorageProvider, Provider<Preferences> preferencesProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.consentStorageProvider = consentStorageProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TracoConsentUpdater get() {
    // No caching, so every call yields a new updater along with freshly fetched dependencies.
    return newInstance(mailCommunicatorProvider.get(), consentStorageProvider.get(), preferencesProvider.get());
  }

  public static TracoConsentUpdater_Factory create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<ConsentStorage> consentStorageProvider, Provider<Preferences> preferencesProvider) {
    return new TracoConsentUpdater_Factory(mailCommunicatorProvider, consentStorageProvider, preferencesProvider);
  }

  /**
   * The parameter order must match the TracoConsentUpdater constructor. Callers with ready values
   * can use this without providers.
   */
  public static TracoConsentUpdater newInstance(MailCommunicatorProvider mailCommunicatorProvider,
      ConsentStorage consentStorage, Preferences preferences) {
    return new TracoConsentUpdater(mailCommunicatorProvider, consentStorage, preferences);
  }
}
