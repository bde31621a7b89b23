/*
 * Dagger factory that supplies the application Context by delegating to ApplicationModule. Both
 * get() and the static method route to the same module call; the factory itself caches nothing, so
 * any singleton reuse comes from the component.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(ApplicationModule instance) {
    // Throws NullPointerException if the module returns null, instead of injecting a null Context.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }
}
