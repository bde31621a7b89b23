/*
 * Produces ExternalSharesViewModelFactory from eight dependencies. create stores one provider for
 * each, and get() draws a value from every provider and passes them to newInstance, which forwards
 * them in the same positions to the constructor. Adding or reordering constructor parameters means
 * updating the fields, both static methods and the newInstance argument list together.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository;
import com.meltarix.portal.android.onlinestorage.search.EventBusToRxJavaConverter;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareAlteredEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExternalSharesViewModelFactory_Factory
    implements Factory<ExternalSharesViewModelFactory> {
  /**
   * Providers are kept in constructor-parameter order. get() reads them in this order, so it
   * decides which dependency is resolved first.
   */
  private final Provider<ShareExpirityDecider> shareExpirityDeciderProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider;

  private final Provider<EventBusToRxJavaConverter> eventBusToRxJavaConverterProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  /**
   * hostApi is also a dependency of ExternalSharesFragment_MembersInjector, so the fragment and
   * its view-model factory each get one from their own provider.
   */
  private final Provider<HostApi> hostApiProvider;

  /**
   * Private, so instances come only through create. The arguments are stored without checks, so a
   * null provider fails only when get() is later called.
   */
  private ExternalSharesViewModelFactory_Factory(
      Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider,
      Provider<EventBusToRxJavaConverter> eventBusToRxJavaConverterProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<HostApi> hostApiProvider) {
    this.shareExpirityDeciderProvider = shareExpirityDeciderProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.externalShareAlteredEventBusProvider = externalShareAlteredEventBusProvider;
    this.eventBusToRxJavaConverterProvider = eventBusToRxJavaConverterProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.confirmationDialogEventBusProvider = confirmationDialogEventBusProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.hostApiProvider = hostApiProvider;
  }

  @Override
  public ExternalSharesViewModelFactory get() {
    // Each call resolves all eight providers and builds a new factory object. Nothing is cached,
    // so any sharing of dependencies comes from the providers themselves. If one provider throws,
    // the ones after it are not queried and no factory is returned.
    return newInstance(
        shareExpirityDeciderProvider.get(),
        onlineStorageAccountManagerProvider.get(),
        externalShareAlteredEventBusProvider.get(),
        eventBusToRxJavaConverterProvider.get(),
        userInfoRepositoryProvider.get(),
        confirmationDialogEventBusProvider.get(),
        developerPreferencesProvider.get(),
        hostApiProvider.get());
  }

  /**
   * Takes providers rather than values, so resolution is put off until get() is called.
   */
  public static ExternalSharesViewModelFactory_Factory create(
      Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider,
      Provider<EventBusToRxJavaConverter> eventBusToRxJavaConverterProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<HostApi> hostApiProvider) {
    return new ExternalSharesViewModelFactory_Factory(
        shareExpirityDeciderProvider,
        onlineStorageAccountManagerProvider,
        externalShareAlteredEventBusProvider,
        eventBusToRxJavaConverterProvider,
        userInfoRepositoryProvider,
        confirmationDialogEventBusProvider,
        developerPreferencesProvider,
        hostApiProvider);
  }

  /** Proxies {@link ExternalSharesViewModelFactory#ExternalSharesViewModelFactory(ShareExpirityDecider, OnlineStorageAccountManager, ExternalShareAlteredEventBus, EventBusToRxJavaConverter, UserInfoRepository, ConfirmationDialogEventBus, DeveloperPreferences, HostApi)}. */
  public static ExternalSharesViewModelFactory newInstance(
      ShareExpirityDecider shareExpirityDecider,
      OnlineStorageAccountManager onlineStorageAccountManager,
      ExternalShareAlteredEventBus externalShareAlteredEventBus,
      EventBusToRxJavaConverter eventBusToRxJavaConverter,
      UserInfoRepository userInfoRepository,
      ConfirmationDialogEventBus confirmationDialogEventBus,
      DeveloperPreferences developerPreferences,
      HostApi hostApi) {
    // Each of the eight parameters has a distinct type, so passing one in the wrong position fails
    // to compile rather than silently swapping dependencies.
    return new ExternalSharesViewModelFactory(
        shareExpirityDecider,
        onlineStorageAccountManager,
        externalShareAlteredEventBus,
        eventBusToRxJavaConverter,
        userInfoRepository,
        confirmationDialogEventBus,
        developerPreferences,
        hostApi);
  }
}
