/*
 * Supplies the PresenterManager returned by LibModule.providePresenterManager, with no dependency
 * beyond the module itself. Every get() calls the module again, and a null result is rejected with
 * a NullPointerException.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.presenter.PresenterManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_ProvidePresenterManagerFactory implements Factory<PresenterManager> {
  private final LibModule module;

  public LibModule_ProvidePresenterManagerFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public PresenterManager get() {
    return Preconditions.checkNotNull(
        module.providePresenterManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterManager> create(LibModule module) {
    return new LibModule_ProvidePresenterManagerFactory(module);
  }
}
