/*
 * Fills the five dependency fields of RestMigrationCommand from Dagger providers. The constructor
 * or create stores the providers, and injectMembers takes one value from each and assigns it
 * through the static setters. RestMigrationCommand triggers this as the first step of its
 * constructor, so all fields are ready before its helper is built.
 */
package com.meltarix.portal.commands.migration;

import android.content.Context;

import com.meltarix.portal.commands.login.AccountTypeDetector;
import com.meltarix.portal.commands.login.EmailSplitter;
import com.meltarix.portal.restmigration.RestMigrationManager;
import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestMigrationCommand_MembersInjector implements MembersInjector<RestMigrationCommand> {
  /**
   * Holds providers, not values; nothing is fetched until injectMembers runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<RestMigrationManager> restMigrationManagerProvider;

  private final Provider<EmailSplitter> emailSplitterProvider;

  private final Provider<AccountTypeDetector> accountTypeDetectorProvider;

  public RestMigrationCommand_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<RestMigrationManager> restMigrationManagerProvider,
      Provider<EmailSplitter> emailSplitterProvider,
      Provider<AccountTypeDetector> accountTypeDetectorProvider) {
    this.contextProvider = contextProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.restMigrationManagerProvider = restMigrationManagerProvider;
    this.emailSplitterProvider = emailSplitterProvider;
    this.accountTypeDetectorProvider = accountTypeDetectorProvider;
  }

  /**
   * Static factory returning the same injector the constructor builds.
   */
  public static MembersInjector<RestMigrationCommand> create(
      Provider<Context> contextProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<RestMigrationManager> restMigrationManagerProvider,
      Provider<EmailSplitter> emailSplitterProvider,
      Provider<AccountTypeDetector> accountTypeDetectorProvider) {
    return new RestMigrationCommand_MembersInjector(
        contextProvider,
        trackerHelperProvider,
        restMigrationManagerProvider,
        emailSplitterProvider,
        accountTypeDetectorProvider);
  }

  @Override
  public void injectMembers(RestMigrationCommand instance) {
    // Each provider's get() is called once per injection, in the order the fields are declared in
    // this injector.
    injectContext(instance, contextProvider.get());
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectRestMigrationManager(instance, restMigrationManagerProvider.get());
    injectEmailSplitter(instance, emailSplitterProvider.get());
    injectAccountTypeDetector(instance, accountTypeDetectorProvider.get());
  }

  /**
   * The static setters write package-private fields directly, which requires the injector to sit
   * in the command's package.
   */
  public static void injectContext(RestMigrationCommand instance, Context context) {
    instance.context = context;
  }

  /**
   * The field named trackerHelper holds the Tracker used for migration success and error events.
   */
  public static void injectTrackerHelper(RestMigrationCommand instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectRestMigrationManager(
      RestMigrationCommand instance, RestMigrationManager restMigrationManager) {
    instance.restMigrationManager = restMigrationManager;
  }

  public static void injectEmailSplitter(RestMigrationCommand instance, EmailSplitter emailSplitter) {
    instance.emailSplitter = emailSplitter;
  }

  /**
   * Supplies the detector that createRestAccount asks for a setup controller by domain.
   */
  public static void injectAccountTypeDetector(
      RestMigrationCommand instance, AccountTypeDetector accountTypeDetector) {
    instance.accountTypeDetector = accountTypeDetector;
  }
}
