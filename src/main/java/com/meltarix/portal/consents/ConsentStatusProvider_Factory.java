/*
 * Builds ConsentStatusProvider objects from three providers. Because the constructor is private, a
 * factory is obtained only through create. get fetches the preferences, the consent storage and
 * the Traco user consent storage in that order and hands them to newInstance, which only calls the
 * constructor.
 */
package com.meltarix.portal.consents;

import com.meltarix.portal.account.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConsentStatusProvider_Factory implements Factory<ConsentStatusProvider> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<ConsentStorage> consentStorageProvider;

  private final Provider<TracoUserConsentStorage> tracoUserConsentStorageProvider;

  private ConsentStatusProvider_Factory(Provider<Preferences> preferencesProvider,
      Provider<ConsentStorage> consentStorageProvider,
      Provider<TracoUserConsentStorage> tracoUserConsentStorageProvider) {
    this.preferencesProvider = preferencesProvider;
    this.consentStorageProvider = consentStorageProvider;
    this.tracoUserConsentStorageProvider = tracoUserConsentStorageProvider;
  }

  @Override
  public ConsentStatusProvider get() {
    // Nothing is cached here, so each call builds a new ConsentStatusProvider and fetches all
    // three dependencies again.
    return newInstance(preferencesProvider.get(), consentStorageProvider.get(), tracoUserConsentStorageProvider.get());
  }

  public static ConsentStatusProvider_Factory create(Provider<Preferences> preferencesProvider,
      Provider<ConsentStorage> consentStorageProvider,
      Provider<TracoUserConsentStorage> tracoUserConsentStorageProvider) {
    return new ConsentStatusProvider_Factory(preferencesProvider, consentStorageProvider, tracoUserConsentStorageProvider);
  }

  /**
   * Lets callers that already hold the three values build the object without providers. The
   * argument order must match the constructor.
   */
  public static ConsentStatusProvider newInstance(Preferences preferences,
      ConsentStorage consentStorage, TracoUserConsentStorage tracoUserConsentStorage) {
    return new ConsentStatusProvider(preferences, consentStorage, tracoUserConsentStorage);
  }
}
