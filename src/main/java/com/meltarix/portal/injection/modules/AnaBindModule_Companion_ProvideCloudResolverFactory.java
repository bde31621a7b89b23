/*
 * Supplies an AnaActionResolver for cloud actions from the AnaBindModule companion object. The
 * factory holds no state, so create always returns the one shared instance from InstanceHolder.
 * Each get calls the companion method again.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnaBindModule_Companion_ProvideCloudResolverFactory implements Factory<AnaActionResolver> {
  @Override
  public AnaActionResolver get() {
    return provideCloudResolver();
  }

  public static AnaBindModule_Companion_ProvideCloudResolverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnaActionResolver provideCloudResolver() {
    // Throws NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(AnaBindModule.Companion.provideCloudResolver());
  }

  /**
   * The holder's static field is set when the class is first used, so the JVM's class
   * initialization creates exactly one factory, even under concurrent first calls to create.
   */
  public static final class InstanceHolder {
    static final AnaBindModule_Companion_ProvideCloudResolverFactory INSTANCE = new AnaBindModule_Companion_ProvideCloudResolverFactory();

    private InstanceHolder() {
    }
  }
}
