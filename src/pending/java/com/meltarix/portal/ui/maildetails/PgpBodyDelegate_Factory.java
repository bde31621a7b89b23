/*
 * Supplies PgpBodyDelegate to Dagger from providers of the executor, command factory and context.
 * get resolves all three providers on each call and builds a new delegate, so each call yields a
 * separate instance with its own relays and state. newInstance does the same from already resolved
 * values.
 */
package com.meltarix.portal.ui.maildetails;

import android.content.Context;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.commands.mail.CommandFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PgpBodyDelegate_Factory implements Factory<PgpBodyDelegate> {
  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<CommandFactory> commandFactoryProvider;

  private final Provider<Context> contextProvider;

  public PgpBodyDelegate_Factory(Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<CommandFactory> commandFactoryProvider, Provider<Context> contextProvider) {
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.commandFactoryProvider = commandFactoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Providers are passed in constructor order: executor, command factory, context.
   */
  @Override
  public PgpBodyDelegate get() {
    return new PgpBodyDelegate(rxCommandExecutorProvider.get(), commandFactoryProvider.get(), contextProvider.get());
  }

  /**
   * Each create call returns a new factory bound to these providers; nothing is shared between
   * factories.
   */
  public static PgpBodyDelegate_Factory create(Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<CommandFactory> commandFactoryProvider, Provider<Context> contextProvider) {
    return new PgpBodyDelegate_Factory(rxCommandExecutorProvider, commandFactoryProvider, contextProvider);
  }

  public static PgpBodyDelegate newInstance(RxCommandExecutor rxCommandExecutor,
      CommandFactory commandFactory, Context context) {
    return new PgpBodyDelegate(rxCommandExecutor, commandFactory, context);
  }
}
