/*
 * Dagger members injector that fills seven dependency fields of an already constructed
 * RatingDialogJob. Providers for each dependency are captured once in the constructor;
 * injectMembers then asks every provider for a value and passes it to a matching static setter,
 * which writes the field directly. The static setters are public, so a single field can also be
 * set without building this class.
 */
package com.meltarix.portal.evernotejob;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.stats.AppStats;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingDialogJob_MembersInjector implements MembersInjector<RatingDialogJob> {
  /**
   * Each field holds a provider, not a value, so every injection performs a fresh lookup.
   */
  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<VersionCodeProvider> versionCodeProvider;

  private final Provider<AppStats> appStatsProvider;

  private final Provider<AccountProviderClient> accountProviderClientProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<CocosBucketProvider> cocosBucketProvider;

  /**
   * Providers are only stored here; nothing is fetched until injectMembers runs, so building the
   * injector creates no dependency.
   */
  public RatingDialogJob_MembersInjector(Provider<PayMailManager> payMailManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider, Provider<AppStats> appStatsProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<CocosBucketProvider> cocosBucketProvider) {
    this.payMailManagerProvider = payMailManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.appStatsProvider = appStatsProvider;
    this.accountProviderClientProvider = accountProviderClientProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.cocosBucketProvider = cocosBucketProvider;
  }

  /**
   * Passes its arguments straight through in the same positional order as the constructor.
   */
  public static MembersInjector<RatingDialogJob> create(
      Provider<PayMailManager> payMailManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider, Provider<AppStats> appStatsProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<CocosBucketProvider> cocosBucketProvider) {
    return new RatingDialogJob_MembersInjector(payMailManagerProvider, preferencesProvider, versionCodeProvider, appStatsProvider, accountProviderClientProvider, crashManagerProvider, cocosBucketProvider);
  }

  @Override
  public void injectMembers(RatingDialogJob instance) {
    injectPayMailManager(instance, payMailManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectVersionCodeProvider(instance, versionCodeProvider.get());
    injectAppStats(instance, appStatsProvider.get());
    injectAccountProviderClient(instance, accountProviderClientProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
    injectCocosBucketProvider(instance, cocosBucketProvider.get());
  }

  /**
   * Writes the field without any check, so a null argument leaves the job's field null.
   */
  public static void injectPayMailManager(RatingDialogJob instance,
      PayMailManager payMailManager) {
    instance.payMailManager = payMailManager;
  }

  public static void injectPreferences(RatingDialogJob instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectVersionCodeProvider(RatingDialogJob instance,
      VersionCodeProvider versionCodeProvider) {
    instance.versionCodeProvider = versionCodeProvider;
  }

  public static void injectAppStats(RatingDialogJob instance, AppStats appStats) {
    instance.appStats = appStats;
  }

  public static void injectAccountProviderClient(RatingDialogJob instance,
      AccountProviderClient accountProviderClient) {
    instance.accountProviderClient = accountProviderClient;
  }

  public static void injectCrashManager(RatingDialogJob instance, CrashManager crashManager) {
    instance.crashManager = crashManager;
  }

  /**
   * Like the other setters, this needs the field to be visible from this package, so making it
   * private breaks compilation.
   */
  public static void injectCocosBucketProvider(RatingDialogJob instance,
      CocosBucketProvider cocosBucketProvider) {
    instance.cocosBucketProvider = cocosBucketProvider;
  }
}
