/*
 * Supplies the three injected fields of RestMigrationService for Dagger. The constructor keeps one
 * Provider per field. injectMembers gets a new value from each provider and assigns trackerHelper,
 * commandFactory and mailProviderClient in that order. The static inject methods set one field at
 * a time from a provider the caller passes in.
 */
package com.meltarix.portal.k9ui.restmigration;

import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestMigrationService_MembersInjector
    implements MembersInjector<RestMigrationService> {
  private final Provider<Tracker> trackerHelperProvider;
  private final Provider<CommandFactory> commandFactoryProvider;
  private final Provider<MailProviderClient> mailProviderClientProvider;

  public RestMigrationService_MembersInjector(
      Provider<Tracker> trackerHelperProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails at its first get.
    assert trackerHelperProvider != null;
    this.trackerHelperProvider = trackerHelperProvider;
    assert commandFactoryProvider != null;
    this.commandFactoryProvider = commandFactoryProvider;
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<RestMigrationService> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    return new RestMigrationService_MembersInjector(
        trackerHelperProvider, commandFactoryProvider, mailProviderClientProvider);
  }

  @Override
  public void injectMembers(RestMigrationService instance) {
    // A null service is rejected before any provider is asked for a value, so no field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trackerHelper = trackerHelperProvider.get();
    instance.commandFactory = commandFactoryProvider.get();
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  /**
   * These static helpers need no injector instance, and neither the service nor the provider is
   * checked for null.
   */
  public static void injectTrackerHelper(
      RestMigrationService instance, Provider<Tracker> trackerHelperProvider) {
    instance.trackerHelper = trackerHelperProvider.get();
  }

  public static void injectCommandFactory(
      RestMigrationService instance, Provider<CommandFactory> commandFactoryProvider) {
    instance.commandFactory = commandFactoryProvider.get();
  }

  public static void injectMailProviderClient(
      RestMigrationService instance, Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }
}
