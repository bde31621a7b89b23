/*
 * Builds the sharing picker view-model factory from eight collaborators drawn from the shares,
 * account, developer and host code. Each collaborator is kept as a provider and resolved only
 * inside get. get calls all eight providers left to right, as Java evaluates arguments, and passes
 * their values to newInstance. newInstance forwards them in the same order to the constructor and
 * adds nothing else. Instances of this class come only from create, because the constructor is
 * private.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor;
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharingPickerViewModelFactory_Factory implements Factory<SharingPickerViewModelFactory> {
  private final Provider<CompatibleApps> compatibleAppsProvider;

  private final Provider<ShareUrlConstructor> shareUrlConstructorProvider;

  private final Provider<ShareExpirityDecider> shareExpirityDeciderProvider;

  private final Provider<SharesRepository> sharesRepositoryProvider;

  private final Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  /**
   * Unlike the other seven types, the host API comes from the module integrator library package.
   */
  private final Provider<HostApi> hostApiProvider;

  private SharingPickerViewModelFactory_Factory(
      Provider<CompatibleApps> compatibleAppsProvider,
      Provider<ShareUrlConstructor> shareUrlConstructorProvider,
      Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
      Provider<SharesRepository> sharesRepositoryProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<HostApi> hostApiProvider) {
    // Stored as given. No provider is called here, so building this class does nothing beyond
    // field assignment.
    this.compatibleAppsProvider = compatibleAppsProvider;
    this.shareUrlConstructorProvider = shareUrlConstructorProvider;
    this.shareExpirityDeciderProvider = shareExpirityDeciderProvider;
    this.sharesRepositoryProvider = sharesRepositoryProvider;
    this.resourceOpenerDeciderProvider = resourceOpenerDeciderProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.hostApiProvider = hostApiProvider;
  }

  @Override
  public SharingPickerViewModelFactory get() {
    // Each call resolves all eight providers afresh and builds a new factory. If any provider
    // throws, the exception leaves get and nothing is built.
    return newInstance(compatibleAppsProvider.get(), shareUrlConstructorProvider.get(), shareExpirityDeciderProvider.get(), sharesRepositoryProvider.get(), resourceOpenerDeciderProvider.get(), onlineStorageAccountManagerProvider.get(), developerPreferencesProvider.get(), hostApiProvider.get());
  }

  /**
   * Argument order here must match the constructor's. All eight types differ, so a mismatch is
   * caught at compile time.
   */
  public static SharingPickerViewModelFactory_Factory create(
      Provider<CompatibleApps> compatibleAppsProvider,
      Provider<ShareUrlConstructor> shareUrlConstructorProvider,
      Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
      Provider<SharesRepository> sharesRepositoryProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<HostApi> hostApiProvider) {
    return new SharingPickerViewModelFactory_Factory(compatibleAppsProvider, shareUrlConstructorProvider, shareExpirityDeciderProvider, sharesRepositoryProvider, resourceOpenerDeciderProvider, onlineStorageAccountManagerProvider, developerPreferencesProvider, hostApiProvider);
  }

  /**
   * Lets callers that already hold the eight objects build the factory without any providers.
   */
  public static SharingPickerViewModelFactory newInstance(CompatibleApps compatibleApps,
      ShareUrlConstructor shareUrlConstructor, ShareExpirityDecider shareExpirityDecider,
      SharesRepository sharesRepository, ResourceOpenerDecider resourceOpenerDecider,
      OnlineStorageAccountManager onlineStorageAccountManager,
      DeveloperPreferences developerPreferences, HostApi hostApi) {
    return new SharingPickerViewModelFactory(compatibleApps, shareUrlConstructor, shareExpirityDecider, sharesRepository, resourceOpenerDecider, onlineStorageAccountManager, developerPreferences, hostApi);
  }
}
