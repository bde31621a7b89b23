/*
 * Produces RecategorizationCommand objects, each wrapping a RecategorizationCommunicatorProvider
 * that is resolved from a Dagger provider when get() is called. This factory sits between the
 * RecategorizationProvider factory, which takes a command, and the communicator factory in the
 * network package.
 */
package com.meltarix.portal.android.mail.recategorization.command;

import com.meltarix.portal.android.mail.recategorization.network.RecategorizationCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecategorizationCommand_Factory implements Factory<RecategorizationCommand> {
  /**
   * Holds a Provider of the communicator provider, not the communicator itself; the value is
   * fetched anew on each get().
   */
  private final Provider<RecategorizationCommunicatorProvider> recategorizationCommunicatorProvider;

  private RecategorizationCommand_Factory(
      Provider<RecategorizationCommunicatorProvider> recategorizationCommunicatorProvider) {
    this.recategorizationCommunicatorProvider = recategorizationCommunicatorProvider;
  }

  @Override
  public RecategorizationCommand get() {
    // A failure in the provider surfaces here as an exception, before the command constructor
    // runs.
    return newInstance(recategorizationCommunicatorProvider.get());
  }

  public static RecategorizationCommand_Factory create(
      Provider<RecategorizationCommunicatorProvider> recategorizationCommunicatorProvider) {
    return new RecategorizationCommand_Factory(recategorizationCommunicatorProvider);
  }

  public static RecategorizationCommand newInstance(
      RecategorizationCommunicatorProvider recategorizationCommunicatorProvider) {
    return new RecategorizationCommand(recategorizationCommunicatorProvider);
  }
}
