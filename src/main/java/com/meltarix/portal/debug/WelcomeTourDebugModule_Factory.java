/*
 * Supplies WelcomeTourDebugModule instances for Dagger, without dependencies. The create method
 * always returns the same factory held in a holder class, and get creates a new module on each
 * call.
 */
package com.meltarix.portal.debug;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelcomeTourDebugModule_Factory implements Factory<WelcomeTourDebugModule> {
  @Override
  public WelcomeTourDebugModule get() {
    return newInstance();
  }

  public static WelcomeTourDebugModule_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WelcomeTourDebugModule newInstance() {
    return new WelcomeTourDebugModule();
  }

  // The holder's static field is initialized only on first access, which gives a lazy, thread-safe
  // singleton factory.
  private static final class InstanceHolder {
    static final WelcomeTourDebugModule_Factory INSTANCE = new WelcomeTourDebugModule_Factory();
  }
}
