/*
 * Creates RestNonPersistedCommandsExecutor instances for dagger from three javax.inject providers.
 * get() builds a new executor on each call, taking one instance from each provider. The static
 * create wraps the providers in a factory, and newInstance calls the constructor directly with
 * ready-made dependencies.
 */
package com.meltarix.portal.core.controller.rest;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.core.restmail.sync.MailSyncer;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestNonPersistedCommandsExecutor_Factory
    implements Factory<RestNonPersistedCommandsExecutor> {
  private final Provider<FolderProviderClient> folderProviderClientProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailSyncer> mailSyncerProvider;

  public RestNonPersistedCommandsExecutor_Factory(
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailSyncer> mailSyncerProvider) {
    this.folderProviderClientProvider = folderProviderClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailSyncerProvider = mailSyncerProvider;
  }

  /**
   * Nothing is cached here. Repeated calls give separate executors, though they may share
   * dependencies if the providers return the same objects.
   */
  @Override
  public RestNonPersistedCommandsExecutor get() {  
    return new RestNonPersistedCommandsExecutor(
        folderProviderClientProvider.get(), preferencesProvider.get(), mailSyncerProvider.get());
  }

  public static RestNonPersistedCommandsExecutor_Factory create(
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailSyncer> mailSyncerProvider) {
    return new RestNonPersistedCommandsExecutor_Factory(folderProviderClientProvider, preferencesProvider, mailSyncerProvider);
  }

  /** Proxies {@link RestNonPersistedCommandsExecutor#RestNonPersistedCommandsExecutor(FolderProviderClient, Preferences, MailSyncer)}. */
  public static RestNonPersistedCommandsExecutor newInstance(
      FolderProviderClient folderProviderClient,
      Preferences preferences,
      MailSyncer mailSyncer) {
    return new RestNonPersistedCommandsExecutor(
        folderProviderClient, preferences, mailSyncer);
  }
}
