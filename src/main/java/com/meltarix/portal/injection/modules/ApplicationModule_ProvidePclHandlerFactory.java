package com.meltarix.portal.injection.modules;

import com.meltarix.portal.pcl.PclHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePclHandlerFactory implements Factory<PclHandler> {
  private final ApplicationModule module;

  private ApplicationModule_ProvidePclHandlerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PclHandler get() {
    // Each get() makes a new module call and keeps nothing; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePclHandler());  }

  public static ApplicationModule_ProvidePclHandlerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePclHandlerFactory(module);
  }

  /** Proxies {@link ApplicationModule#providePclHandler()}. */
  public static PclHandler providePclHandler(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePclHandler());
  }
}
