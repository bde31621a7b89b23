/*
 * Dagger member injector for JobsModule. It holds one Provider for each dependency and, on each
 * injectMembers call, asks both for a value and writes them into the module's fields, executor
 * first.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.commands.CocosCommandProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobsModule_MembersInjector implements MembersInjector<JobsModule> {
  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<CocosCommandProvider> cocosCommandProvider;

  public JobsModule_MembersInjector(Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<CocosCommandProvider> cocosCommandProvider) {
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.cocosCommandProvider = cocosCommandProvider;
  }

  /**
   * Factory form of the constructor. The static inject methods below can also be called on their
   * own to set a single field.
   */
  public static MembersInjector<JobsModule> create(
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<CocosCommandProvider> cocosCommandProvider) {
    return new JobsModule_MembersInjector(rxCommandExecutorProvider, cocosCommandProvider);
  }

  @Override
  public void injectMembers(JobsModule instance) {
    // get is called on every injection, so whether instances are shared depends on how the
    // providers are bound.
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectCocosCommandProvider(instance, cocosCommandProvider.get());
  }

  public static void injectRxCommandExecutor(JobsModule instance,
      RxCommandExecutor rxCommandExecutor) {
    // Assigns the field directly, so the field in JobsModule cannot be private.
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  public static void injectCocosCommandProvider(JobsModule instance,
      CocosCommandProvider cocosCommandProvider) {
    instance.cocosCommandProvider = cocosCommandProvider;
  }
}
