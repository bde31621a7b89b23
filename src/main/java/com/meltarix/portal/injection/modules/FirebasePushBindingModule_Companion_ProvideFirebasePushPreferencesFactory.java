/*
 * Supplies FirebasePushPreferences from the static companion of FirebasePushBindingModule, so no
 * module instance is held. The factory has no state, and create() hands out one shared instance
 * held in InstanceHolder.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.push.FirebasePushPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebasePushBindingModule_Companion_ProvideFirebasePushPreferencesFactory implements Factory<FirebasePushPreferences> {
  @Override
  public FirebasePushPreferences get() {
    return provideFirebasePushPreferences();
  }

  public static FirebasePushBindingModule_Companion_ProvideFirebasePushPreferencesFactory create(
      ) {
    // The holder class is initialized on first access, and the JVM runs that initialization once,
    // so every create() returns the same factory.
    return InstanceHolder.INSTANCE;
  }

  public static FirebasePushPreferences provideFirebasePushPreferences() {
    // The companion method is called on each get(); a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(FirebasePushBindingModule.Companion.provideFirebasePushPreferences());
  }

  public static final class InstanceHolder {
    static final FirebasePushBindingModule_Companion_ProvideFirebasePushPreferencesFactory INSTANCE = new FirebasePushBindingModule_Companion_ProvideFirebasePushPreferencesFactory();

    private InstanceHolder() {}
  }
}
