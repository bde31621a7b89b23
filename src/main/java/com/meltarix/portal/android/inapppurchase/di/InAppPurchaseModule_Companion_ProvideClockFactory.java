/*
 * Supplies a Clock through a stateless factory: get() and the static provideClock() both ask
 * InAppPurchaseModule.Companion for the clock, and create() hands out one shared factory.
 */
package com.meltarix.portal.android.inapppurchase.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.time.Clock;

public final class InAppPurchaseModule_Companion_ProvideClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideClock();
  }

  public static InAppPurchaseModule_Companion_ProvideClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock provideClock() {
    // Throws NullPointerException when the module returns null instead of passing it on.
    return Preconditions.checkNotNullFromProvides(InAppPurchaseModule.Companion.provideClock());
  }

  /**
   * The JVM builds INSTANCE once, when this holder class is first touched.
   */
  public static final class InstanceHolder {
    static final InAppPurchaseModule_Companion_ProvideClockFactory INSTANCE = new InAppPurchaseModule_Companion_ProvideClockFactory();

    private InstanceHolder() {}
  }
}
