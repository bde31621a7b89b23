/*
 * Supplies the Android InputMethodManager returned by LibModule.provideInputMethodManager, which
 * takes no arguments, so no Context Provider is held here.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_ProvideInputMethodManagerFactory
    implements Factory<InputMethodManager> {
  private final LibModule module;

  public LibModule_ProvideInputMethodManagerFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public InputMethodManager get() {
    // Calls the module on each get() and throws a NullPointerException with the message below if
    // it yields null.
    return Preconditions.checkNotNull(
        module.provideInputMethodManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InputMethodManager> create(LibModule module) {
    return new LibModule_ProvideInputMethodManagerFactory(module);
  }
}
