/*
 * Builds a CreateMomentViewModelFactory from five dependencies: a text field validator, the
 * resource and shares repositories, app settings preferences and the create-moment analytics
 * helper. create() stores a provider for each, and get() resolves all five at call time and passes
 * them to newInstance, which calls the constructor. Nothing is cached here, so each get() yields a
 * new factory object, while the dependencies themselves are whatever their providers return.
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
public final class CreateMomentViewModelFactory_Factory implements Factory<CreateMomentViewModelFactory> {
  // The five provider fields follow constructor order: validator, resource repository, shares
  // repository, preferences, analytics helper; create, the constructor, get and newInstance all
  // use that same order.
  private final Provider<TextFieldValidator> validatorProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<SharesRepository> sharesRepositoryProvider;

  private final Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

  private final Provider<CreateMomentAnalyticsHelper> analyticsHelperProvider;

  private CreateMomentViewModelFactory_Factory(Provider<TextFieldValidator> validatorProvider,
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
  public CreateMomentViewModelFactory get() {
    // All five providers are queried left to right before construction; if one throws, no factory
    // is built and the later providers are not asked.
    return newInstance(validatorProvider.get(), resourceRepositoryProvider.get(), sharesRepositoryProvider.get(), appSettingsPreferencesProvider.get(), analyticsHelperProvider.get());
  }

  public static CreateMomentViewModelFactory_Factory create(Provider<TextFieldValidator> validatorProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<SharesRepository> sharesRepositoryProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<CreateMomentAnalyticsHelper> analyticsHelperProvider) {
    return new CreateMomentViewModelFactory_Factory(validatorProvider, resourceRepositoryProvider, sharesRepositoryProvider, appSettingsPreferencesProvider, analyticsHelperProvider);
  }

  // Takes already resolved values and skips the providers.
  public static CreateMomentViewModelFactory newInstance(TextFieldValidator validator,
      ResourceRepository resourceRepository, SharesRepository sharesRepository,
      AppSettingsPreferences appSettingsPreferences, CreateMomentAnalyticsHelper analyticsHelper) {
    return new CreateMomentViewModelFactory(validator, resourceRepository, sharesRepository, appSettingsPreferences, analyticsHelper);
  }
}
