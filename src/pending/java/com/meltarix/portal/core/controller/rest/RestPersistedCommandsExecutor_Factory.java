/*
 * Builds RestPersistedCommandsExecutor instances for dependency injection from six providers: a
 * folder client, a mail client, the non-persisted executor, a conversion helper, a command
 * enqueuer and a commands provider. The providers are captured once, through the constructor or
 * create, and each get call pulls one value from each of them and passes those values to a new
 * executor. newRestPersistedCommandsExecutor skips the providers for callers that already hold all
 * six dependencies.
 */
package com.meltarix.portal.core.controller.rest;

import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.service.PersistentCommandEnqueuer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory so the injector can request executors through get.
 */
public final class RestPersistedCommandsExecutor_Factory implements Factory<RestPersistedCommandsExecutor> {
  private final Provider<FolderProviderClient> folderProviderClientProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<RestNonPersistedCommandsExecutor> nonPersistedCommandsControllerProvider;

  private final Provider<ConversionHelper> conversionHelperProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<CommandsProvider> commandsProvider;

  /**
   * Only stores the providers; nothing is resolved until get, so construction does no dependency
   * work.
   */
  public RestPersistedCommandsExecutor_Factory(
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<RestNonPersistedCommandsExecutor> nonPersistedCommandsControllerProvider,
      Provider<ConversionHelper> conversionHelperProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<CommandsProvider> commandsProvider) {
    this.folderProviderClientProvider = folderProviderClientProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.nonPersistedCommandsControllerProvider = nonPersistedCommandsControllerProvider;
    this.conversionHelperProvider = conversionHelperProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.commandsProvider = commandsProvider;
  }

  @Override
  public RestPersistedCommandsExecutor get() {
    // Each call makes a new executor and asks every provider once, in constructor parameter order;
    // whether the dependencies themselves are shared depends on those providers.
    return new RestPersistedCommandsExecutor(
        folderProviderClientProvider.get(),
        mailProviderClientProvider.get(),
        nonPersistedCommandsControllerProvider.get(),
        conversionHelperProvider.get(),
        persistentCommandEnqueuerProvider.get(),
        commandsProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, keeping the same argument order.
   */
  public static RestPersistedCommandsExecutor_Factory create(
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<RestNonPersistedCommandsExecutor> nonPersistedCommandsControllerProvider,
      Provider<ConversionHelper> conversionHelperProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<CommandsProvider> commandsProvider) {
    return new RestPersistedCommandsExecutor_Factory(folderProviderClientProvider, mailProviderClientProvider, nonPersistedCommandsControllerProvider, conversionHelperProvider, persistentCommandEnqueuerProvider, commandsProvider);
  }

  /**
   * Constructs the executor directly from ready instances, with no provider lookups.
   */
  public static RestPersistedCommandsExecutor newRestPersistedCommandsExecutor(
      FolderProviderClient folderProviderClient, MailProviderClient mailProviderClient,
      RestNonPersistedCommandsExecutor nonPersistedCommandsExecutor,
      ConversionHelper conversionHelper,
      PersistentCommandEnqueuer persistentCommandEnqueuer, CommandsProvider commandsProvider) {
    return new RestPersistedCommandsExecutor(folderProviderClient, mailProviderClient, nonPersistedCommandsExecutor, conversionHelper, persistentCommandEnqueuer, commandsProvider);
  }
}
