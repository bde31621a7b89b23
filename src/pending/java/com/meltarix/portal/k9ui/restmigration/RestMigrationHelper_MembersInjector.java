/*
 * Fills the commandFactory field of an existing RestMigrationHelper for Dagger. create wraps a
 * CommandFactory provider in this MembersInjector. injectMembers, or the static
 * injectCommandFactory, then asks that provider for a CommandFactory and stores it in the helper.
 */
package com.meltarix.portal.k9ui.restmigration;

import com.meltarix.portal.commands.mail.CommandFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestMigrationHelper_MembersInjector implements MembersInjector<RestMigrationHelper> {
  private final Provider<CommandFactory> commandFactoryProvider;

  public RestMigrationHelper_MembersInjector(
      Provider<CommandFactory> commandFactoryProvider) {
    assert commandFactoryProvider != null;
    this.commandFactoryProvider = commandFactoryProvider;
  }

  public static MembersInjector<RestMigrationHelper> create(
      Provider<CommandFactory> commandFactoryProvider) {
    return new RestMigrationHelper_MembersInjector(commandFactoryProvider);
  }

  @Override
  public void injectMembers(RestMigrationHelper instance) {
    // A null helper is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commandFactory = commandFactoryProvider.get();
  }

  public static void injectCommandFactory(
      RestMigrationHelper instance, Provider<CommandFactory> commandFactoryProvider) {
    // Unlike injectMembers, this neither checks the helper for null nor needs an injector
    // instance.
    instance.commandFactory = commandFactoryProvider.get();
  }
}
