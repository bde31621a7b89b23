/*
 * Sets TropEndpoint's mailApplication, preferences and versionCodeProvider fields from three
 * providers. injectMembers calls get() on each provider once per injection and passes the result
 * to the matching static setter, which can also be called alone to set a single field.
 */
package com.meltarix.portal.tracking;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.helper.VersionCodeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TropEndpoint_MembersInjector implements MembersInjector<TropEndpoint> {
  private final Provider<MailApplication> mailApplicationProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<VersionCodeProvider> versionCodeProvider;

  /**
   * Only holds the providers; nothing is fetched until injectMembers runs.
   */
  public TropEndpoint_MembersInjector(
      Provider<MailApplication> mailApplicationProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider) {
    this.mailApplicationProvider = mailApplicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  public static MembersInjector<TropEndpoint> create(
      Provider<MailApplication> mailApplicationProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider) {
    return new TropEndpoint_MembersInjector(
        mailApplicationProvider, preferencesProvider, versionCodeProvider);
  }

  @Override
  public void injectMembers(TropEndpoint instance) {
    // Fields are set in this order: application, preferences, version code provider; each get()
    // runs anew on every injection.
    injectMailApplication(instance, mailApplicationProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectVersionCodeProvider(instance, versionCodeProvider.get());
  }

  public static void injectMailApplication(TropEndpoint instance, MailApplication mailApplication) {
    instance.mailApplication = mailApplication;
  }

  public static void injectPreferences(TropEndpoint instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Assigns the package-visible field directly, with no null check.
   */
  public static void injectVersionCodeProvider(
      TropEndpoint instance, VersionCodeProvider versionCodeProvider) {
    instance.versionCodeProvider = versionCodeProvider;
  }
}
