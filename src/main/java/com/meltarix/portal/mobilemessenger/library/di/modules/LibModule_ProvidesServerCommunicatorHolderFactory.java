/*
 * Builds the ServerCommunicationHolder for injection by passing five dependencies to
 * LibModule.providesServerCommunicatorHolder. The constructor or create stores the module and one
 * Provider per dependency. Each get() then asks every Provider for a value, hands them on in
 * argument order, and rejects a null result. proxyProvidesServerCommunicatorHolder makes the same
 * module call with values that are already resolved, so no Provider is involved.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.manager.ConnectionManager;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobManager;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunicationHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvidesServerCommunicatorHolderFactory implements Factory<ServerCommunicationHolder> {
  /**
   * Module instance whose providesServerCommunicatorHolder does the actual construction; it is
   * fixed at creation and used by every get().
   */
  private final LibModule module;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<ServerCommunication> serverCommunicationProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider;

  private final Provider<Context> contextProvider;

  public LibModule_ProvidesServerCommunicatorHolderFactory(LibModule module,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<ServerCommunication> serverCommunicationProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.serverCommunicationProvider = serverCommunicationProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.outboxProcessorJobManagerProvider = outboxProcessorJobManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServerCommunicationHolder get() {
    // Java evaluates the arguments left to right, so the providers are queried from settings
    // through context before the module method runs. A null from the module makes checkNotNull
    // throw a NullPointerException carrying the message below, rather than passing null on.
    // Nothing is cached here, so each get() repeats the module call.
    return Preconditions.checkNotNull(
        module.providesServerCommunicatorHolder(
            messengerSettingsProvider.get(),
            serverCommunicationProvider.get(),
            connectionManagerProvider.get(),
            outboxProcessorJobManagerProvider.get(),
            contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor, exposed as a static method that returns the Factory interface
   * type.
   */
  public static Factory<ServerCommunicationHolder> create(LibModule module,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<ServerCommunication> serverCommunicationProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider,
      Provider<Context> contextProvider) {
    return new LibModule_ProvidesServerCommunicatorHolderFactory(module, messengerSettingsProvider, serverCommunicationProvider, connectionManagerProvider, outboxProcessorJobManagerProvider, contextProvider);
  }

  /**
   * Takes finished values, so unlike get() it neither queries providers nor checks the result for
   * null.
   */
  public static ServerCommunicationHolder proxyProvidesServerCommunicatorHolder(
      LibModule instance, MessengerSettings messengerSettings,
      ServerCommunication serverCommunication, ConnectionManager connectionManager,
      OutboxProcessorJobManager outboxProcessorJobManager, Context context) {
    return instance.providesServerCommunicatorHolder(messengerSettings, serverCommunication, connectionManager, outboxProcessorJobManager, context);
  }
}
