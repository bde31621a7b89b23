/*
 * Supplies the ExecutorService that the module builds, with no input besides the module itself;
 * create stores the module and each get() forwards to the static provideExecutorService. The
 * Singleton scope appears only in ScopeMetadata and this class caches nothing, so each get()
 * returns whatever the module method returns on that call.
 */
package com.meltarix.portal.injection.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ExecutorService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideExecutorServiceFactory
    implements Factory<ExecutorService> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideExecutorServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    return provideExecutorService(module);
  }

  public static ApplicationModule_ProvideExecutorServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideExecutorServiceFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideExecutorService()}. */
  public static ExecutorService provideExecutorService(ApplicationModule instance) {
    // A null executor from the module ends in a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideExecutorService());
  }
}
