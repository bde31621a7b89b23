/*
 * Supplies a ModuleJobScheduler by calling ApplicationModule.provideModuleJobScheduler on each
 * get. The factory keeps only the module and caches no result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.onlinestorage.jobs.ModuleJobScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideModuleJobSchedulerFactory implements Factory<ModuleJobScheduler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideModuleJobSchedulerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ModuleJobScheduler get() {
    return proxyProvideModuleJobScheduler(module);
  }

  /**
   * Only wraps the module; the static proxy below can also be called directly without a factory
   * instance.
   */
  public static ApplicationModule_ProvideModuleJobSchedulerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideModuleJobSchedulerFactory(module);
  }

  public static ModuleJobScheduler proxyProvideModuleJobScheduler(ApplicationModule instance) {
    // A null scheduler from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideModuleJobScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
