package com.meltarix.portal.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationConfigBlock_Factory implements Factory<NotificationConfigBlock> {
  private final Provider<NotificationDelayDataStoreManager> notificationDelayDataStoreManagerProvider;

  private NotificationConfigBlock_Factory(
      Provider<NotificationDelayDataStoreManager> notificationDelayDataStoreManagerProvider) {
    this.notificationDelayDataStoreManagerProvider = notificationDelayDataStoreManagerProvider;
  }

  @Override
  public NotificationConfigBlock get() {
    return newInstance(notificationDelayDataStoreManagerProvider.get());
  }

  public static NotificationConfigBlock_Factory create(
      Provider<NotificationDelayDataStoreManager> notificationDelayDataStoreManagerProvider) {
    return new NotificationConfigBlock_Factory(notificationDelayDataStoreManagerProvider);
  }

  public static NotificationConfigBlock newInstance(
      NotificationDelayDataStoreManager notificationDelayDataStoreManager) {
    return new NotificationConfigBlock(notificationDelayDataStoreManager);
  }
}
