/*
 * Supplies NotificationPreferences by passing the provider's Context to
 * NotificationModule.provideNotificationPreferences on each get() call and turning a null result
 * into a NullPointerException. create() wraps a context provider, and the static proxy calls the
 * module method directly without that check.
 */
package com.meltarix.portal.mobilemessenger.library.notification;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationPreferencesFactory
    implements Factory<NotificationPreferences> {
  private final Provider<Context> contextProvider;

  public NotificationModule_ProvideNotificationPreferencesFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPreferences get() {
    // The module method runs on every get(), so any sharing of one preferences object has to come
    // from the module or from a wrapping scoped provider.
    return Preconditions.checkNotNull(
        NotificationModule.provideNotificationPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationPreferences> create(Provider<Context> contextProvider) {
    return new NotificationModule_ProvideNotificationPreferencesFactory(contextProvider);
  }

  /**
   * Proxies {@link NotificationModule#provideNotificationPreferences(Context)}.
   */
  public static NotificationPreferences proxyProvideNotificationPreferences(Context context) {
    return NotificationModule.provideNotificationPreferences(context);
  }
}
