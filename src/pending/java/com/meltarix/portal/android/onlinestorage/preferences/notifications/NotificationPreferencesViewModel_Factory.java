/*
 * Builds NotificationPreferencesViewModel instances for Dagger by asking the held provider for a
 * CloudPush on each get() call.
 */
package com.meltarix.portal.android.onlinestorage.preferences.notifications;

import com.meltarix.portal.android.onlinestorage.push.CloudPush;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class NotificationPreferencesViewModel_Factory implements Factory<NotificationPreferencesViewModel> {
  private final Provider<CloudPush> cloudPushProvider;

  private NotificationPreferencesViewModel_Factory(Provider<CloudPush> cloudPushProvider) {
    this.cloudPushProvider = cloudPushProvider;
  }

  @Override
  public NotificationPreferencesViewModel get() {
    // The provider is queried on each call, not once at construction.
    return newInstance(cloudPushProvider.get());
  }

  /**
   * Because the constructor is private, this is the only way to obtain a factory.
   */
  public static NotificationPreferencesViewModel_Factory create(
      Provider<CloudPush> cloudPushProvider) {
    return new NotificationPreferencesViewModel_Factory(cloudPushProvider);
  }

  /**
   * Builds the view model directly from a CloudPush the caller already holds.
   */
  public static NotificationPreferencesViewModel newInstance(CloudPush cloudPush) {
    return new NotificationPreferencesViewModel(cloudPush);
  }
}
