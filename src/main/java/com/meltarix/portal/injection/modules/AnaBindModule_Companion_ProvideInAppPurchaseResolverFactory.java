/*
 * Supplies an AnaActionResolver for in-app purchases from the AnaBindModule companion object. The
 * factory is stateless, so create always returns the single InstanceHolder instance. Each get
 * calls the companion method again.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnaBindModule_Companion_ProvideInAppPurchaseResolverFactory implements Factory<AnaActionResolver> {
  @Override
  public AnaActionResolver get() {
    return provideInAppPurchaseResolver();
  }

  public static AnaBindModule_Companion_ProvideInAppPurchaseResolverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnaActionResolver provideInAppPurchaseResolver() {
    // A null from the companion method raises NullPointerException, so get never returns null.
    return Preconditions.checkNotNullFromProvides(AnaBindModule.Companion.provideInAppPurchaseResolver());
  }

  /**
   * The instance is created when this holder class is first initialized, which the JVM performs
   * once, so create shares one factory across threads.
   */
  public static final class InstanceHolder {
    static final AnaBindModule_Companion_ProvideInAppPurchaseResolverFactory INSTANCE = new AnaBindModule_Companion_ProvideInAppPurchaseResolverFactory();

    private InstanceHolder() {
    }
  }
}
