/*
 * Fills the seven dependency fields of a UserActionServiceHelper from Dagger Provider objects. The
 * providers are kept from construction. injectMembers calls get on each one and hands the result
 * to a static setter that assigns the helper's field directly. The setters are public and static,
 * so a single field can also be set without any providers.
 */
package com.meltarix.portal.service;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.core.controller.MessagingControllerFactory;
import com.meltarix.portal.core.controller.rest.RestCommandsEnqueuer;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no mutable state, so the same injector can be reused for many helpers. Each get call asks
 * its provider anew.
 */
public final class UserActionServiceHelper_MembersInjector implements MembersInjector<UserActionServiceHelper> {
  /**
   * Named trackerHelperProvider but supplies a Tracker, which injectTrackerHelper writes to the
   * helper's trackerHelper field.
   */
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<FolderProviderClient> folderProviderClientProvider;

  /**
   * Supplies the Context stored in the helper's applicationContext field. Nothing here checks that
   * the value is actually the application context.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MessagingControllerFactory> messagingControllerFactoryProvider;

  private final Provider<RestCommandsEnqueuer> restCommandsEnqueuerProvider;

  public UserActionServiceHelper_MembersInjector(
      Provider<Tracker> trackerHelperProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<Context> applicationContextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MessagingControllerFactory> messagingControllerFactoryProvider,
      Provider<RestCommandsEnqueuer> restCommandsEnqueuerProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.folderProviderClientProvider = folderProviderClientProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.messagingControllerFactoryProvider = messagingControllerFactoryProvider;
    this.restCommandsEnqueuerProvider = restCommandsEnqueuerProvider;
  }

  /**
   * Static factory that forwards its providers to the constructor unchanged. Each parameter has a
   * distinct Provider type, so a call with the arguments in the wrong order does not compile.
   */
  public static MembersInjector<UserActionServiceHelper> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<Context> applicationContextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MessagingControllerFactory> messagingControllerFactoryProvider,
      Provider<RestCommandsEnqueuer> restCommandsEnqueuerProvider) {
    return new UserActionServiceHelper_MembersInjector(
        trackerHelperProvider,
        mailProviderClientProvider,
        folderProviderClientProvider,
        applicationContextProvider,
        preferencesProvider,
        messagingControllerFactoryProvider,
        restCommandsEnqueuerProvider);
  }

  /**
   * The order is fixed, Tracker first and RestCommandsEnqueuer last, with one get per provider. An
   * exception from any provider stops the sequence and leaves the later fields as they were.
   */
  @Override
  public void injectMembers(UserActionServiceHelper instance) {
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectFolderProviderClient(instance, folderProviderClientProvider.get());
    injectApplicationContext(instance, applicationContextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectMessagingControllerFactory(instance, messagingControllerFactoryProvider.get());
    injectRestCommandsEnqueuer(instance, restCommandsEnqueuerProvider.get());
  }

  /**
   * Assigns the field directly, so the helper's fields must be visible within this package. A null
   * argument is stored without any check.
   */
  public static void injectTrackerHelper(UserActionServiceHelper instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectMailProviderClient(
      UserActionServiceHelper instance, MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectFolderProviderClient(
      UserActionServiceHelper instance, FolderProviderClient folderProviderClient) {
    instance.folderProviderClient = folderProviderClient;
  }

  public static void injectApplicationContext(
      UserActionServiceHelper instance, Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  public static void injectPreferences(UserActionServiceHelper instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMessagingControllerFactory(
      UserActionServiceHelper instance, MessagingControllerFactory messagingControllerFactory) {
    instance.messagingControllerFactory = messagingControllerFactory;
  }

  public static void injectRestCommandsEnqueuer(
      UserActionServiceHelper instance, RestCommandsEnqueuer restCommandsEnqueuer) {
    instance.restCommandsEnqueuer = restCommandsEnqueuer;
  }
}
