/*
 * Supplies a RESTPushRegistrar from the static companion of FirebasePushBindingModule. No module
 * instance is needed, so one stateless factory in InstanceHolder serves every create().
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.core.restmail.RESTPushRegistrar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebasePushBindingModule_Companion_ProvideRESTPushRegistrarFactory implements Factory<RESTPushRegistrar> {
  @Override
  public RESTPushRegistrar get() {
    return provideRESTPushRegistrar();
  }

  public static FirebasePushBindingModule_Companion_ProvideRESTPushRegistrarFactory create() {
    // The shared instance exists only once the holder class is first touched, and later calls
    // reuse it.
    return InstanceHolder.INSTANCE;
  }

  public static RESTPushRegistrar provideRESTPushRegistrar() {
    // The companion method runs on every get(); a null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(FirebasePushBindingModule.Companion.provideRESTPushRegistrar());
  }

  public static final class InstanceHolder {
    static final FirebasePushBindingModule_Companion_ProvideRESTPushRegistrarFactory INSTANCE = new FirebasePushBindingModule_Companion_ProvideRESTPushRegistrarFactory();

    private InstanceHolder() {}
  }
}
