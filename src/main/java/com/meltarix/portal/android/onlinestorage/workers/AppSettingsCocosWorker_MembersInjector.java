/*
 * Fills the dependency fields of an AppSettingsCocosWorker for Dagger. create stores five
 * providers; injectMembers asks each provider for a value and passes it to the matching static
 * inject method, which writes it straight into the worker's field. The static methods can also be
 * called one by one with values the caller already holds. The worker holds these values only after
 * injectMembers has run, so injection must happen before the worker uses them.
 */
package com.meltarix.portal.android.onlinestorage.workers;

import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.config.cocos.ApplyAppSettingsCommandProvider;
import com.meltarix.portal.apps.android.core.notifications.NotificationChannelManager;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class AppSettingsCocosWorker_MembersInjector implements MembersInjector<AppSettingsCocosWorker> {
  private final Provider<ApplyAppSettingsCommandProvider> cocosCommandProvider;

  private final Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

  private final Provider<NotificationChannelManager> channelManagerProvider;

  private final Provider<NotificationFactory> notificationFactoryProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  /**
   * Private, so callers go through create.
   */
  private AppSettingsCocosWorker_MembersInjector(
      Provider<ApplyAppSettingsCommandProvider> cocosCommandProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<NotificationChannelManager> channelManagerProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.cocosCommandProvider = cocosCommandProvider;
    this.appSettingsPreferencesProvider = appSettingsPreferencesProvider;
    this.channelManagerProvider = channelManagerProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public void injectMembers(AppSettingsCocosWorker instance) {
    // Each provider's get() is called once per injected worker, so a provider that returns a new
    // object gives each worker its own; the calls run in this order, and a provider that throws
    // leaves the later fields unset.
    injectCocosCommandProvider(instance, cocosCommandProvider.get());
    injectAppSettingsPreferences(instance, appSettingsPreferencesProvider.get());
    injectChannelManager(instance, channelManagerProvider.get());
    injectNotificationFactory(instance, notificationFactoryProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  /**
   * Returns the interface type, so callers only see injectMembers.
   */
  public static MembersInjector<AppSettingsCocosWorker> create(
      Provider<ApplyAppSettingsCommandProvider> cocosCommandProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<NotificationChannelManager> channelManagerProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new AppSettingsCocosWorker_MembersInjector(cocosCommandProvider, appSettingsPreferencesProvider, channelManagerProvider, notificationFactoryProvider, ioDispatcherProvider);
  }

  public static void injectCocosCommandProvider(AppSettingsCocosWorker instance,
      ApplyAppSettingsCommandProvider cocosCommandProvider) {
    // Direct field write: the field must be visible to this class, which shares the worker's
    // package.
    instance.cocosCommandProvider = cocosCommandProvider;
  }

  public static void injectAppSettingsPreferences(AppSettingsCocosWorker instance,
      AppSettingsPreferences appSettingsPreferences) {
    instance.appSettingsPreferences = appSettingsPreferences;
  }

  public static void injectChannelManager(AppSettingsCocosWorker instance, NotificationChannelManager channelManager) {
    instance.channelManager = channelManager;
  }

  public static void injectNotificationFactory(AppSettingsCocosWorker instance,
      NotificationFactory notificationFactory) {
    instance.notificationFactory = notificationFactory;
  }

  /**
   * The annotation names the IO entry of UipDispatchers, matching the coroutine context this
   * method expects.
   */
  @Dispatcher(
      uipDispatcher = UipDispatchers.IO
  )
  public static void injectIoDispatcher(AppSettingsCocosWorker instance, CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
