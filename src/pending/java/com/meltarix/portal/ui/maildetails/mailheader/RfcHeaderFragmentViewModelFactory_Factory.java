/*
 * Builds RfcHeaderFragmentViewModelFactory objects from an RxCommandExecutor and a
 * CommandsProvider. get reads both providers and passes the values to newInstance, which calls the
 * constructor. create wraps the providers, and newInstance can also be called with ready objects
 * when there are no providers.
 */
package com.meltarix.portal.ui.maildetails.mailheader;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.core.controller.rest.CommandsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RfcHeaderFragmentViewModelFactory_Factory
        implements
        Factory<RfcHeaderFragmentViewModelFactory> {
  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<CommandsProvider> commandsProvider;

  public RfcHeaderFragmentViewModelFactory_Factory(
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<CommandsProvider> commandsProvider) {
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.commandsProvider = commandsProvider;
  }

  @Override
  public RfcHeaderFragmentViewModelFactory get() {
    // Makes a new factory object on each call; nothing is cached here.
    return newInstance(rxCommandExecutorProvider.get(), commandsProvider.get());
  }

  public static RfcHeaderFragmentViewModelFactory_Factory create(
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<CommandsProvider> commandsProvider) {
    return new RfcHeaderFragmentViewModelFactory_Factory(rxCommandExecutorProvider, commandsProvider);
  }

  /**
   * The argument order matches the constructor: the executor first, the commands provider second.
   */
  public static RfcHeaderFragmentViewModelFactory newInstance(RxCommandExecutor rxCommandExecutor,
      CommandsProvider commandsProvider) {
    return new RfcHeaderFragmentViewModelFactory(rxCommandExecutor, commandsProvider);
  }
}
