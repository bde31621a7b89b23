/*
 * Creates RestPersistedCommandsTrigger instances for dependency injection from providers of a mail
 * client, the command processor, the command enqueuer and a conversion helper. get resolves all
 * four providers on every call and builds a new trigger. newRestPersistedCommandsTrigger builds
 * one from ready instances, and because it is public it can hand a trigger to code outside the
 * package, where the package-private trigger constructor cannot be called.
 */
package com.meltarix.portal.core.controller.rest;

import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.helper.ConversionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestPersistedCommandsTrigger_Factory implements Factory<RestPersistedCommandsTrigger> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<RestCommandsProcessor> commandProcessorProvider;

  private final Provider<RestCommandsEnqueuer> commandsEnqueuerProvider;

  private final Provider<ConversionHelper> conversionHelperProvider;

  /**
   * Keeps the providers without resolving them.
   */
  public RestPersistedCommandsTrigger_Factory(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<RestCommandsProcessor> commandProcessorProvider,
      Provider<RestCommandsEnqueuer> commandsEnqueuerProvider,
      Provider<ConversionHelper> conversionHelperProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.commandProcessorProvider = commandProcessorProvider;
    this.commandsEnqueuerProvider = commandsEnqueuerProvider;
    this.conversionHelperProvider = conversionHelperProvider;
  }

  @Override
  public RestPersistedCommandsTrigger get() {
    // Asks each provider once per call, in the trigger constructor's argument order.
    return new RestPersistedCommandsTrigger(
        mailProviderClientProvider.get(),
        commandProcessorProvider.get(),
        commandsEnqueuerProvider.get(),
        conversionHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static RestPersistedCommandsTrigger_Factory create(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<RestCommandsProcessor> commandProcessorProvider,
      Provider<RestCommandsEnqueuer> commandsEnqueuerProvider,
      Provider<ConversionHelper> conversionHelperProvider) {
    return new RestPersistedCommandsTrigger_Factory(mailProviderClientProvider, commandProcessorProvider, commandsEnqueuerProvider, conversionHelperProvider);
  }

  /**
   * Skips the providers and builds the trigger directly from the given instances.
   */
  public static RestPersistedCommandsTrigger newRestPersistedCommandsTrigger(
      MailProviderClient mailProviderClient, RestCommandsProcessor commandProcessor,
      RestCommandsEnqueuer commandsEnqueuer, ConversionHelper conversionHelper) {
    return new RestPersistedCommandsTrigger(mailProviderClient, commandProcessor, commandsEnqueuer, conversionHelper);
  }
}
