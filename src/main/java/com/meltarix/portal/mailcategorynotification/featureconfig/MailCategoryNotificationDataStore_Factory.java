/*
 * Builds MailCategoryNotificationDataStore objects from an application Context. create stores a
 * Context Provider, and each get reads a Context from it and passes it to newInstance.
 */
package com.meltarix.portal.mailcategorynotification.featureconfig;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailCategoryNotificationDataStore_Factory implements Factory<MailCategoryNotificationDataStore> {
  private final Provider<Context> appContextProvider;

  private MailCategoryNotificationDataStore_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MailCategoryNotificationDataStore get() {
    return newInstance(appContextProvider.get());
  }

  public static MailCategoryNotificationDataStore_Factory create(
      Provider<Context> appContextProvider) {
    return new MailCategoryNotificationDataStore_Factory(appContextProvider);
  }

  /**
   * Creates a new store on every call and keeps no reference to it, so this class by itself never
   * shares one store between callers.
   */
  public static MailCategoryNotificationDataStore newInstance(Context appContext) {
    return new MailCategoryNotificationDataStore(appContext);
  }
}
