/*
 * Fills the three dependency fields of a CreateMomentActivity from Dagger providers. create()
 * wraps the providers in an injector. injectMembers() then takes one value from each provider and
 * hands it to the matching static inject method, which writes it straight into the activity's
 * field. The static methods can also be called alone to set a single field, and the activity's
 * fields must stay visible within this package for them to compile.
 */
package com.meltarix.portal.android.onlinestorage.moments.create;

import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateMomentActivity_MembersInjector implements MembersInjector<CreateMomentActivity> {
  // Each provider is held unresolved until injectMembers runs, and every injection calls get()
  // again, so whether activities share a factory depends on how the provider is bound.
  private final Provider<CreateMomentViewModelFactory> factoryProvider;

  private final Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

  private final Provider<CreateMomentAnalyticsHelper> analyticsHelperProvider;

  private CreateMomentActivity_MembersInjector(
      Provider<CreateMomentViewModelFactory> factoryProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<CreateMomentAnalyticsHelper> analyticsHelperProvider) {
    this.factoryProvider = factoryProvider;
    this.appSettingsPreferencesProvider = appSettingsPreferencesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<CreateMomentActivity> create(
      Provider<CreateMomentViewModelFactory> factoryProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<CreateMomentAnalyticsHelper> analyticsHelperProvider) {
    return new CreateMomentActivity_MembersInjector(factoryProvider, appSettingsPreferencesProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(CreateMomentActivity instance) {
    // Fields are set in a fixed order: factory, then preferences, then analytics helper; a
    // provider that throws leaves the later fields unset.
    injectFactory(instance, factoryProvider.get());
    injectAppSettingsPreferences(instance, appSettingsPreferencesProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  public static void injectFactory(CreateMomentActivity instance,
      CreateMomentViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectAppSettingsPreferences(CreateMomentActivity instance,
      AppSettingsPreferences appSettingsPreferences) {
    instance.appSettingsPreferences = appSettingsPreferences;
  }

  public static void injectAnalyticsHelper(CreateMomentActivity instance,
      CreateMomentAnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
