/*
 * Supplies the RxCommandExecutor by calling the module's provideCommandExecutor, which takes no
 * dependencies; despite the singleton scope metadata, get() calls the module each time and stores
 * nothing.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ApplicationModule_ProvideCommandExecutorFactory implements Factory<RxCommandExecutor> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideCommandExecutorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RxCommandExecutor get() {
    return provideCommandExecutor(module);
  }

  public static ApplicationModule_ProvideCommandExecutorFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCommandExecutorFactory(module);
  }

  /**
   * Lets callers obtain the executor straight from a module; checkNotNullFromProvides throws a
   * NullPointerException if the module returns null, so no null executor is injected.
   */
  public static RxCommandExecutor provideCommandExecutor(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommandExecutor());
  }
}
