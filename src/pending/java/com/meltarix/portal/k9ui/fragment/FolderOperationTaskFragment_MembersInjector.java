/*
 * Sets the commandFactory field of a FolderOperationTaskFragment from a Provider it holds. create
 * builds the injector around that provider. injectMembers rejects a null fragment and then assigns
 * the provider's current value, and the static helper does the same assignment for one fragment.
 */
package com.meltarix.portal.k9ui.fragment;

import com.meltarix.portal.commands.mail.CommandFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderOperationTaskFragment_MembersInjector
    implements MembersInjector<FolderOperationTaskFragment> {
  private final Provider<CommandFactory> commandFactoryProvider;

  public FolderOperationTaskFragment_MembersInjector(
      Provider<CommandFactory> commandFactoryProvider) {
    // Checked only when assertions are enabled at runtime.
    assert commandFactoryProvider != null;
    this.commandFactoryProvider = commandFactoryProvider;
  }

  public static MembersInjector<FolderOperationTaskFragment> create(
      Provider<CommandFactory> commandFactoryProvider) {
    return new FolderOperationTaskFragment_MembersInjector(commandFactoryProvider);
  }

  @Override
  public void injectMembers(FolderOperationTaskFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() happens on every injection, so the provider's scope decides whether instances
    // are shared.
    instance.commandFactory = commandFactoryProvider.get();
  }

  public static void injectCommandFactory(
      FolderOperationTaskFragment instance, Provider<CommandFactory> commandFactoryProvider) {
    // Skips the explicit null check done in injectMembers.
    instance.commandFactory = commandFactoryProvider.get();
  }
}
