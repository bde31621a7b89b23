/*
 * Supplies the FileNotificationManager binding by passing a Context and a NotificationManagerProxy
 * to ApplicationModule.provideFileNotificationManager. create stores the module and both providers
 * without resolving them. Each get call fetches the context and then the proxy, and hands them
 * with the module to the static helper, which rejects a null result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded only as metadata; this class keeps no manager, so sharing one
 * instance depends on how the factory is wrapped.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideFileNotificationManagerFactory implements Factory<FileNotificationManager> {
  private final ApplicationModule module;

  // Source of the context; it is resolved anew on each get call.
  private final Provider<Context> contextProvider;

  // Source of the proxy the manager is built with; it too is resolved only inside get.
  private final Provider<NotificationManagerProxy> notificationManagerProxyProvider;

  // Private; it only stores references, so a provider that would fail is not noticed until get.
  private ApplicationModule_ProvideFileNotificationManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<NotificationManagerProxy> notificationManagerProxyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationManagerProxyProvider = notificationManagerProxyProvider;
  }

  @Override
  public FileNotificationManager get() {
    // Arguments are evaluated left to right, so the context is fetched before the proxy; if either
    // provider throws, the module method is not called.
    return provideFileNotificationManager(module, contextProvider.get(), notificationManagerProxyProvider.get());
  }

  public static ApplicationModule_ProvideFileNotificationManagerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<NotificationManagerProxy> notificationManagerProxyProvider) {
    return new ApplicationModule_ProvideFileNotificationManagerFactory(module, contextProvider, notificationManagerProxyProvider);
  }

  public static FileNotificationManager provideFileNotificationManager(ApplicationModule instance,
      Context context, NotificationManagerProxy notificationManagerProxy) {
    // Throws NullPointerException if the module method returns null, so get never hands out a null
    // manager.
    return Preconditions.checkNotNullFromProvides(instance.provideFileNotificationManager(context, notificationManagerProxy));
  }
}
