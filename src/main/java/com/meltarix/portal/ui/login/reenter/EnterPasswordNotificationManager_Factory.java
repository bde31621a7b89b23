/*
 * Builds EnterPasswordNotificationManager objects from three providers: a Context, a Tracker and
 * an Android15ActivityOptionsProvider. create stores the providers, and get() reads one value from
 * each and passes them to newInstance, which calls the manager's constructor in that same argument
 * order.
 */
package com.meltarix.portal.ui.login.reenter;

import android.content.Context;

import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EnterPasswordNotificationManager_Factory
    implements Factory<EnterPasswordNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<Android15ActivityOptionsProvider>
      android15ActivityOptionsProvider;

  private EnterPasswordNotificationManager_Factory(
      Provider<Context> contextProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider) {
    this.contextProvider = contextProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.android15ActivityOptionsProvider = android15ActivityOptionsProvider;
  }

  /**
   * Reads all three providers on every call, so each call builds a new manager even when the
   * providers return shared objects.
   */
  @Override
  public EnterPasswordNotificationManager get() {
    return newInstance(
        contextProvider.get(), trackerHelperProvider.get(), android15ActivityOptionsProvider.get());
  }

  public static EnterPasswordNotificationManager_Factory create(
      Provider<Context> contextProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider) {
    return new EnterPasswordNotificationManager_Factory(
        contextProvider, trackerHelperProvider, android15ActivityOptionsProvider);
  }

  /**
   * A static wrapper around the constructor that needs no factory, so code holding the three
   * values directly can build a manager without wrapping them in providers.
   */
  public static EnterPasswordNotificationManager newInstance(
      Context context,
      Tracker trackerHelper,
      Android15ActivityOptionsProvider android15ActivityOptionsProvider) {
    return new EnterPasswordNotificationManager(
        context, trackerHelper, android15ActivityOptionsProvider);
  }
}
