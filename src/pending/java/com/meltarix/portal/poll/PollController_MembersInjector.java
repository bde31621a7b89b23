/*
 * Fills PollController's three @Inject fields from stored Providers. injectMembers calls get() on
 * each and passes the result to a static setter that assigns the package-private field directly.
 * The static setters can also set one field without the others.
 */
package com.meltarix.portal.poll;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.core.controller.MessagingControllerFactory;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PollController_MembersInjector implements MembersInjector<PollController> {
  /**
   * Each Provider's get() runs anew per injectMembers call; whether the returned objects are
   * shared depends on the bindings.
   */
  private final Provider<MessagingControllerFactory> messagingControllerFactoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FolderProviderClient> folderProviderClientProvider;

  /**
   * Providers are stored without null checks; a null one only fails when injectMembers calls get()
   * on it.
   */
  public PollController_MembersInjector(
      Provider<MessagingControllerFactory> messagingControllerFactoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FolderProviderClient> folderProviderClientProvider) {
    this.messagingControllerFactoryProvider = messagingControllerFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.folderProviderClientProvider = folderProviderClientProvider;
  }

  public static MembersInjector<PollController> create(
      Provider<MessagingControllerFactory> messagingControllerFactoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FolderProviderClient> folderProviderClientProvider) {
    return new PollController_MembersInjector(messagingControllerFactoryProvider, preferencesProvider, folderProviderClientProvider);
  }

  @Override
  public void injectMembers(PollController instance) {
    // Injection stops at the first get() that throws, leaving later fields unset and earlier ones
    // assigned.
    injectMessagingControllerFactory(instance, messagingControllerFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectFolderProviderClient(instance, folderProviderClientProvider.get());
  }

  /**
   * Setters assign without null checks and do nothing beyond the field write.
   */
  public static void injectMessagingControllerFactory(PollController instance,
      MessagingControllerFactory messagingControllerFactory) {
    instance.messagingControllerFactory = messagingControllerFactory;
  }

  public static void injectPreferences(PollController instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectFolderProviderClient(PollController instance,
      FolderProviderClient folderProviderClient) {
    instance.folderProviderClient = folderProviderClient;
  }
}
