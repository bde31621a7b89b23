/*
 * Supplies a Clock by calling InAppPurchaseModule.provideClock with a null check. create() returns
 * a single shared factory.
 */
package com.meltarix.portal.android.inapppurchase.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.time.Clock;

public final class InAppPurchaseModule_ProvideClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideClock();
  }

  public static InAppPurchaseModule_ProvideClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock provideClock() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(InAppPurchaseModule.provideClock());
  }

  /**
   * The JVM sets INSTANCE once, on the first access to this holder.
   */
  public static final class InstanceHolder {
    static final InAppPurchaseModule_ProvideClockFactory INSTANCE = new InAppPurchaseModule_ProvideClockFactory();

    private InstanceHolder() {}
  }
}
