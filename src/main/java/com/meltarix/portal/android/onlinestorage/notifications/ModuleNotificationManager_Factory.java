/*
 * Dagger factory that produces a ModuleNotificationManager from two providers, one for
 * FileNotificationManager and one for ShareNotificationsManager. The static create method keeps
 * both providers in a new factory. get resolves them, file manager first, and forwards them to
 * newInstance, which calls the constructor directly and can also be used with managers the caller
 * already holds.
 */
package com.meltarix.portal.android.onlinestorage.notifications;

import com.meltarix.portal.android.onlinestorage.push.ShareNotificationsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModuleNotificationManager_Factory implements Factory<ModuleNotificationManager> {
  private final Provider<FileNotificationManager> fileNotificationManagerProvider;

  private final Provider<ShareNotificationsManager> shareNotificationsManagerProvider;

  private ModuleNotificationManager_Factory(
      Provider<FileNotificationManager> fileNotificationManagerProvider,
      Provider<ShareNotificationsManager> shareNotificationsManagerProvider) {
    this.fileNotificationManagerProvider = fileNotificationManagerProvider;
    this.shareNotificationsManagerProvider = shareNotificationsManagerProvider;
  }

  @Override
  public ModuleNotificationManager get() {
    // Each call builds a new ModuleNotificationManager; whether the two managers inside it are
    // shared depends only on what the providers return.
    return newInstance(fileNotificationManagerProvider.get(), shareNotificationsManagerProvider.get());
  }

  public static ModuleNotificationManager_Factory create(
      Provider<FileNotificationManager> fileNotificationManagerProvider,
      Provider<ShareNotificationsManager> shareNotificationsManagerProvider) {
    return new ModuleNotificationManager_Factory(fileNotificationManagerProvider, shareNotificationsManagerProvider);
  }

  public static ModuleNotificationManager newInstance(
      FileNotificationManager fileNotificationManager,
      ShareNotificationsManager shareNotificationsManager) {
    return new ModuleNotificationManager(fileNotificationManager, shareNotificationsManager);
  }
}
