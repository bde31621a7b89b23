/*
 * Exposes the Context from LibModule.getApplicationContext to the graph and checks on every get()
 * that the module did not return null; with no providers involved, the module alone decides the
 * value.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_GetApplicationContextFactory implements Factory<Context> {
  private final LibModule module;

  public LibModule_GetApplicationContextFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.getApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(LibModule module) {
    return new LibModule_GetApplicationContextFactory(module);
  }
}
