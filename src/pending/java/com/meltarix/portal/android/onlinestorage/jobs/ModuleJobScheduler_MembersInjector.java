/*
 * Sets the command executor field of a ModuleJobScheduler. injectMembers gets an executor from the
 * provider and hands it to the static injectCommandExecutor, which writes the package-visible
 * field directly. That setter can also be called on its own with any executor.
 */
package com.meltarix.portal.android.onlinestorage.jobs;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModuleJobScheduler_MembersInjector implements MembersInjector<ModuleJobScheduler> {
  /**
   * The provider is held so the executor is obtained at injection time.
   */
  private final Provider<RxCommandExecutor> commandExecutorProvider;

  public ModuleJobScheduler_MembersInjector(Provider<RxCommandExecutor> commandExecutorProvider) {
    this.commandExecutorProvider = commandExecutorProvider;
  }

  public static MembersInjector<ModuleJobScheduler> create(
      Provider<RxCommandExecutor> commandExecutorProvider) {
    return new ModuleJobScheduler_MembersInjector(commandExecutorProvider);
  }

  @Override
  public void injectMembers(ModuleJobScheduler instance) {
    injectCommandExecutor(instance, commandExecutorProvider.get());
  }

  public static void injectCommandExecutor(
      ModuleJobScheduler instance, RxCommandExecutor commandExecutor) {
    instance.commandExecutor = commandExecutor;
  }
}
