/*
 * Assembles a NotificationPreferencesViewModelFactory from seven dependencies: an application
 * Context, CloudPush, PhotoRemindersRepository, HostApi, PortalPermissionRepository,
 * NotificationPreferencesAnalyticsHelper and a CoroutineContext. create stores one provider per
 * dependency through the private constructor. get pulls a value from each provider and forwards
 * them to newInstance, which calls the constructor with the same arguments in the same order.
 * newInstance can also be called directly with ready values, bypassing the providers.
 */
package com.meltarix.portal.android.onlinestorage.preferences.notifications;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository;
import com.meltarix.portal.android.onlinestorage.push.CloudPush;
import com.meltarix.portal.android.permissioncenter.repository.PortalPermissionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings("PMD")
public final class NotificationPreferencesViewModelFactory_Factory implements Factory<NotificationPreferencesViewModelFactory> {
  /**
   * Providers are held rather than values, so each dependency is resolved only when get runs, not
   * when this factory is built.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<CloudPush> cloudPushProvider;

  private final Provider<PhotoRemindersRepository> photoRemindersRepositoryProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<PortalPermissionRepository> portalPermissionRepositoryProvider;

  private final Provider<NotificationPreferencesAnalyticsHelper> analyticsHelperProvider;

  /**
   * Supplies the value passed as mainDispatcher. The parameter is typed as a general
   * CoroutineContext, so any context the provider returns is accepted.
   */
  private final Provider<CoroutineContext> mainDispatcherProvider;

  private NotificationPreferencesViewModelFactory_Factory(Provider<Context> appContextProvider,
      Provider<CloudPush> cloudPushProvider,
      Provider<PhotoRemindersRepository> photoRemindersRepositoryProvider,
      Provider<HostApi> hostApiProvider,
      Provider<PortalPermissionRepository> portalPermissionRepositoryProvider,
      Provider<NotificationPreferencesAnalyticsHelper> analyticsHelperProvider,
      Provider<CoroutineContext> mainDispatcherProvider) {
    this.appContextProvider = appContextProvider;
    this.cloudPushProvider = cloudPushProvider;
    this.photoRemindersRepositoryProvider = photoRemindersRepositoryProvider;
    this.hostApiProvider = hostApiProvider;
    this.portalPermissionRepositoryProvider = portalPermissionRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public NotificationPreferencesViewModelFactory get() {
    // Every call builds a new view model factory and queries all seven providers again, left to
    // right in parameter order. Nothing is cached, and an exception from any provider's get
    // propagates out before the constructor runs.
    return newInstance(appContextProvider.get(), cloudPushProvider.get(), photoRemindersRepositoryProvider.get(), hostApiProvider.get(), portalPermissionRepositoryProvider.get(), analyticsHelperProvider.get(), mainDispatcherProvider.get());
  }

  public static NotificationPreferencesViewModelFactory_Factory create(
      Provider<Context> appContextProvider, Provider<CloudPush> cloudPushProvider,
      Provider<PhotoRemindersRepository> photoRemindersRepositoryProvider,
      Provider<HostApi> hostApiProvider,
      Provider<PortalPermissionRepository> portalPermissionRepositoryProvider,
      Provider<NotificationPreferencesAnalyticsHelper> analyticsHelperProvider,
      Provider<CoroutineContext> mainDispatcherProvider) {
    return new NotificationPreferencesViewModelFactory_Factory(appContextProvider, cloudPushProvider, photoRemindersRepositoryProvider, hostApiProvider, portalPermissionRepositoryProvider, analyticsHelperProvider, mainDispatcherProvider);
  }

  /**
   * Passes the arguments positionally to the constructor. The seven parameters keep the same order
   * in get, create, the private constructor and here, so adding or removing a dependency means
   * changing all four together.
   */
  public static NotificationPreferencesViewModelFactory newInstance(Context appContext,
      CloudPush cloudPush, PhotoRemindersRepository photoRemindersRepository, HostApi hostApi,
      PortalPermissionRepository portalPermissionRepository,
      NotificationPreferencesAnalyticsHelper analyticsHelper, CoroutineContext mainDispatcher) {
    return new NotificationPreferencesViewModelFactory(appContext, cloudPush, photoRemindersRepository, hostApi, portalPermissionRepository, analyticsHelper, mainDispatcher);
  }
}
