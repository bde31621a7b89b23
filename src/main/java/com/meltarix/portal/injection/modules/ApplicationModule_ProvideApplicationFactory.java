/*
 * Supplies the Application by calling the module's provideApplication on each get(), with a null
 * result rejected by checkNotNullFromProvides.
 */
package com.meltarix.portal.injection.modules;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the Application the module was built with.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  // get() keeps no cached value and calls the module every time; the Singleton scope in the
  // metadata is not enforced by this class itself.
  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(ApplicationModule instance) {
    // A null from the module raises NullPointerException here instead of reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
