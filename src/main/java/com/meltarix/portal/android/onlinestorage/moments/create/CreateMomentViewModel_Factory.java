/*
 * Builds a CreateMomentViewModel from the same five dependencies that
 * CreateMomentViewModelFactory_Factory takes: validator, resource repository, shares repository,
 * app settings preferences and analytics helper. The static create() captures one provider per
 * dependency, and get() resolves each one and hands the values to newInstance, which calls the
 * view model constructor. Each get() returns a new view model, since nothing beyond the providers
 * is stored.
 */
package com.meltarix.portal.android.onlinestorage.moments.create;

import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidator;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateMomentViewModel_Factory implements Factory<CreateMomentViewModel> {
  // Each provider is kept unresolved so that its dependency is fetched only when a view model is
  // actually built.
  private final Provider<TextFieldValidator> validatorProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<SharesRepository> sharesRepositoryProvider;

  private final Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

  private final Provider<CreateMomentAnalyticsHelper> analyticsHelperProvider;

  private CreateMomentViewModel_Factory(Provider<TextFieldValidator> validatorProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<SharesRepository> sharesRepositoryProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<CreateMomentAnalyticsHelper> analyticsHelperProvider) {
    this.validatorProvider = validatorProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.sharesRepositoryProvider = sharesRepositoryProvider;
    this.appSettingsPreferencesProvider = appSettingsPreferencesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public CreateMomentViewModel get() {
    // Resolution order is validator, resource repository, shares repository, preferences,
    // analytics helper; a failure in any provider stops the call before the constructor runs.
    return newInstance(validatorProvider.get(), resourceRepositoryProvider.get(), sharesRepositoryProvider.get(), appSettingsPreferencesProvider.get(), analyticsHelperProvider.get());
  }

  public static CreateMomentViewModel_Factory create(Provider<TextFieldValidator> validatorProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<SharesRepository> sharesRepositoryProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<CreateMomentAnalyticsHelper> analyticsHelperProvider) {
    return new CreateMomentViewModel_Factory(validatorProvider, resourceRepositoryProvider, sharesRepositoryProvider, appSettingsPreferencesProvider, analyticsHelperProvider);
  }

  // Constructs directly from values the caller already has, without the providers; the arguments
  // must be given in the constructor's order.
  public static CreateMomentViewModel newInstance(TextFieldValidator validator,
      ResourceRepository resourceRepository, SharesRepository sharesRepository,
      AppSettingsPreferences appSettingsPreferences, CreateMomentAnalyticsHelper analyticsHelper) {
    return new CreateMomentViewModel(validator, resourceRepository, sharesRepository, appSettingsPreferences, analyticsHelper);
  }
}
