package com.meltarix.portal.mobilemessenger.library.push;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.notification.NewContactNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds NewContactSignedPushProcessor instances from providers, fetching each dependency on every
 * get() call.
 */
public final class NewContactSignedPushProcessor_Factory
    implements Factory<NewContactSignedPushProcessor> {
  private final Provider<NewContactNotificationHelper> notificationHelperProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<Context> contextProvider;

  public NewContactSignedPushProcessor_Factory(
      Provider<NewContactNotificationHelper> notificationHelperProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> contextProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NewContactSignedPushProcessor get() {
    // Arguments follow the processor constructor's order, with the context last.
    return new NewContactSignedPushProcessor(
        notificationHelperProvider.get(),
        userDataManagerProvider.get(),
        syncManagerProvider.get(),
        contextProvider.get());
  }

  /**
   * Static entry point that wraps the four providers in a new factory instance.
   */
  public static Factory<NewContactSignedPushProcessor> create(
      Provider<NewContactNotificationHelper> notificationHelperProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> contextProvider) {
    return new NewContactSignedPushProcessor_Factory(
        notificationHelperProvider,
        userDataManagerProvider,
        syncManagerProvider,
        contextProvider);
  }
}
