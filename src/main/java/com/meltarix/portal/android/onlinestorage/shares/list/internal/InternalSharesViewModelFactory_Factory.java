/*
 * Builds InternalSharesViewModelFactory objects for Dagger from eight dependencies: an Android
 * Context, the account manager, the confirmation dialog event bus, the resource opener decider, a
 * coroutine context for IO work, an analytics helper, developer preferences and the host API.
 * create stores the providers. get resolves all eight and passes them to newInstance, which calls
 * the constructor. newInstance can also be called directly with ready objects.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus;
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class InternalSharesViewModelFactory_Factory implements Factory<InternalSharesViewModelFactory> {
  // The providers are only stored here, and none is queried until get runs.
  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider;

  private final Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider;

  // Typed as a CoroutineContext rather than a specific dispatcher class, so any context bound here
  // is accepted. newInstance passes it as the ioDispatcher argument.
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<CloudAnalyticsHelper> cloudTrackerHelperProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<HostApi> hostApiProvider;

  private InternalSharesViewModelFactory_Factory(
      Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<CloudAnalyticsHelper> cloudTrackerHelperProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<HostApi> hostApiProvider) {
    this.contextProvider = contextProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.confirmationDialogEventBusProvider = confirmationDialogEventBusProvider;
    this.resourceOpenerDeciderProvider = resourceOpenerDeciderProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.cloudTrackerHelperProvider = cloudTrackerHelperProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.hostApiProvider = hostApiProvider;
  }

  // Every call resolves all eight providers in field order and constructs a new
  // InternalSharesViewModelFactory, so two calls give two distinct objects even when the providers
  // return shared dependencies. An exception from any provider ends the call before the
  // constructor runs.
  @Override
  public InternalSharesViewModelFactory get() {
    return newInstance(contextProvider.get(), onlineStorageAccountManagerProvider.get(), confirmationDialogEventBusProvider.get(), resourceOpenerDeciderProvider.get(), ioDispatcherProvider.get(), cloudTrackerHelperProvider.get(), developerPreferencesProvider.get(), hostApiProvider.get());
  }

  public static InternalSharesViewModelFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<CloudAnalyticsHelper> cloudTrackerHelperProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<HostApi> hostApiProvider) {
    return new InternalSharesViewModelFactory_Factory(contextProvider, onlineStorageAccountManagerProvider, confirmationDialogEventBusProvider, resourceOpenerDeciderProvider, ioDispatcherProvider, cloudTrackerHelperProvider, developerPreferencesProvider, hostApiProvider);
  }

  // Takes ready values rather than providers and passes them on unchanged, by position, to the
  // constructor. It does no checks of its own, so any null reaches the constructor as given.
  public static InternalSharesViewModelFactory newInstance(Context context,
      OnlineStorageAccountManager onlineStorageAccountManager,
      ConfirmationDialogEventBus confirmationDialogEventBus,
      ResourceOpenerDecider resourceOpenerDecider, CoroutineContext ioDispatcher,
      CloudAnalyticsHelper cloudTrackerHelper, DeveloperPreferences developerPreferences,
      HostApi hostApi) {
    return new InternalSharesViewModelFactory(context, onlineStorageAccountManager, confirmationDialogEventBus, resourceOpenerDecider, ioDispatcher, cloudTrackerHelper, developerPreferences, hostApi);
  }
}
