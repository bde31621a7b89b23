/*
 * Supplies a Class object, not an instance: LibModule.providePinLockManagerClass chooses which
 * BasePinLockManagerFragment subclass applies, and instantiating it is left to the caller. A null
 * class makes get() throw a NullPointerException.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.pinlock.BasePinLockManagerFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_ProvidePinLockManagerClassFactory implements Factory<Class<? extends BasePinLockManagerFragment>> {
  private final LibModule module;

  public LibModule_ProvidePinLockManagerClassFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public Class<? extends BasePinLockManagerFragment> get() {
    return Preconditions.checkNotNull(
        module.providePinLockManagerClass(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Class<? extends BasePinLockManagerFragment>> create(LibModule module) {
    return new LibModule_ProvidePinLockManagerClassFactory(module);
  }
}
