/*
 * Dagger members injector that sets the context field of InitializeContactSyncCommand from a
 * Context provider, asking the provider for a value on each injectMembers call.
 */
package com.meltarix.portal.authentication.login;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitializeContactSyncCommand_MembersInjector implements MembersInjector<InitializeContactSyncCommand> {
  private final Provider<Context> contextProvider;

  public InitializeContactSyncCommand_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<InitializeContactSyncCommand> create(
      Provider<Context> contextProvider) {
    return new InitializeContactSyncCommand_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(InitializeContactSyncCommand instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private and in this package.
   */
  public static void injectContext(InitializeContactSyncCommand instance, Context context) {
    instance.context = context;
  }
}
