/*
 * Supplies AppUpdateNotificationProvider instances for Dagger, each built from the Context that
 * the stored provider returns when get() is called.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppUpdateNotificationProvider_Factory implements Factory<AppUpdateNotificationProvider> {
  private final Provider<Context> contextProvider;

  private AppUpdateNotificationProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateNotificationProvider get() {
    // A new AppUpdateNotificationProvider is constructed on every call. The Context is read from
    // the provider at that moment, not when create() was called.
    return newInstance(contextProvider.get());
  }

  public static AppUpdateNotificationProvider_Factory create(Provider<Context> contextProvider) {
    return new AppUpdateNotificationProvider_Factory(contextProvider);
  }

  public static AppUpdateNotificationProvider newInstance(Context context) {
    return new AppUpdateNotificationProvider(context);
  }
}
