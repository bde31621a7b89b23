/*
 * Dagger factory that hands out the ServiceBinderHelper built by
 * LibModule.provideServiceBinderHelper, needing nothing besides the module itself.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.service.ServiceBinderHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_ProvideServiceBinderHelperFactory
    implements Factory<ServiceBinderHelper> {
  private final LibModule module;

  public LibModule_ProvideServiceBinderHelperFactory(LibModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ServiceBinderHelper get() {
    // Each call invokes the module method again, and a null return becomes a NullPointerException
    // instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideServiceBinderHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceBinderHelper> create(LibModule module) {
    return new LibModule_ProvideServiceBinderHelperFactory(module);
  }
}
