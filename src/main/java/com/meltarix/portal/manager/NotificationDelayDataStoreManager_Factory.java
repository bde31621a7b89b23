package com.meltarix.portal.manager;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata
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
public final class NotificationDelayDataStoreManager_Factory implements Factory<NotificationDelayDataStoreManager> {
  private final Provider<Context> appContextProvider;

  private NotificationDelayDataStoreManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public NotificationDelayDataStoreManager get() {
    return newInstance(appContextProvider.get());
  }

  public static NotificationDelayDataStoreManager_Factory create(
      Provider<Context> appContextProvider) {
    return new NotificationDelayDataStoreManager_Factory(appContextProvider);
  }

  public static NotificationDelayDataStoreManager newInstance(Context appContext) {
    return new NotificationDelayDataStoreManager(appContext);
  }
}
