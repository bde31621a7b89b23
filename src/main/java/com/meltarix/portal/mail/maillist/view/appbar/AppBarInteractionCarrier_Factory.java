/*
 * Supplies AppBarInteractionCarrier objects that need no dependencies. Every get builds a new
 * carrier, while create always returns one shared factory.
 */
package com.meltarix.portal.mail.maillist.view.appbar;

import dagger.internal.Factory;

public final class AppBarInteractionCarrier_Factory implements Factory<AppBarInteractionCarrier> {
  @Override
  public AppBarInteractionCarrier get() {
    return newInstance();
  }

  public static AppBarInteractionCarrier_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppBarInteractionCarrier newInstance() {
    return new AppBarInteractionCarrier();
  }

  /**
   * The JVM creates INSTANCE on first use of this holder class, so the shared factory is built
   * lazily and only once.
   */
  public static final class InstanceHolder {
    static final AppBarInteractionCarrier_Factory INSTANCE =
        new AppBarInteractionCarrier_Factory();

    private InstanceHolder() {}
  }
}
