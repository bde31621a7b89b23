/*
 * Supplies SecurityNotificationRepository instances built from a database provider and a time
 * provider. create wraps the two providers, and every get() resolves both and constructs a new
 * repository through newInstance, so repeated calls never share an instance produced here.
 */
package com.meltarix.portal.android.securityverification.notification.data;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.securityverification.notification.data.persistence.SecurityNotificationDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SecurityNotificationRepository_Factory implements Factory<SecurityNotificationRepository> {
  private final Provider<SecurityNotificationDatabase> securityNotificationDatabaseProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private SecurityNotificationRepository_Factory(
      Provider<SecurityNotificationDatabase> securityNotificationDatabaseProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.securityNotificationDatabaseProvider = securityNotificationDatabaseProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public SecurityNotificationRepository get() {
    // The database is resolved before the time retriever, following the left-to-right order of
    // newInstance's parameters.
    return newInstance(securityNotificationDatabaseProvider.get(), timeRetrieverProvider.get());
  }

  public static SecurityNotificationRepository_Factory create(
      Provider<SecurityNotificationDatabase> securityNotificationDatabaseProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new SecurityNotificationRepository_Factory(securityNotificationDatabaseProvider, timeRetrieverProvider);
  }

  /**
   * Usable without the factory when both dependencies are already at hand. It adds no checks of
   * its own.
   */
  public static SecurityNotificationRepository newInstance(
      SecurityNotificationDatabase securityNotificationDatabase, TimeRetriever timeRetriever) {
    return new SecurityNotificationRepository(securityNotificationDatabase, timeRetriever);
  }
}
