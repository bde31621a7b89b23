/*
 * The factory holds no state. get and the static newInstance each return a new
 * WelcomeTourModuleAdapterImpl, and create returns a new factory on every call.
 */
package com.meltarix.portal.welcometour;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for WelcomeTourModuleAdapterImpl, which takes no dependencies.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelcomeTourModuleAdapterImpl_Factory implements Factory<WelcomeTourModuleAdapterImpl> {
  private WelcomeTourModuleAdapterImpl_Factory() {
  }

  @Override
  public WelcomeTourModuleAdapterImpl get() {
    // Delegates to newInstance, so every call yields a separate object.
    return newInstance();
  }

  public static WelcomeTourModuleAdapterImpl_Factory create() {
    return new WelcomeTourModuleAdapterImpl_Factory();
  }

  public static WelcomeTourModuleAdapterImpl newInstance() {
    return new WelcomeTourModuleAdapterImpl();
  }
}
