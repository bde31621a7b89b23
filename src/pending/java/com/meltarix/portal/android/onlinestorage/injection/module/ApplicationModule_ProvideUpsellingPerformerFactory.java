/*
 * Supplies an UpsellingPerformer from ApplicationModule.provideUpsellingPerformer on each get
 * call. The module is the factory's only state, and no instance is cached.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPerformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideUpsellingPerformerFactory implements Factory<UpsellingPerformer> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUpsellingPerformerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public UpsellingPerformer get() {
    return proxyProvideUpsellingPerformer(module);
  }

  /**
   * Equivalent to the constructor; both only store the module.
   */
  public static ApplicationModule_ProvideUpsellingPerformerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideUpsellingPerformerFactory(module);
  }

  public static UpsellingPerformer proxyProvideUpsellingPerformer(ApplicationModule instance) {
    // If the module returns null, this throws a NullPointerException with the message shown, so
    // get never returns null.
    return Preconditions.checkNotNull(instance.provideUpsellingPerformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
