/*
 * Supplies OrderHideRequestEventDispatcher instances to Dagger through its Factory interface. One
 * stateless factory object is shared, and each get call builds a new dispatcher.
 */
package com.meltarix.portal.trackandtrace;

import dagger.internal.Factory;

public final class OrderHideRequestEventDispatcher_Factory implements Factory<OrderHideRequestEventDispatcher> {
  /**
   * A single shared instance works because the factory holds no state; create always returns this
   * same object.
   */
  private static final OrderHideRequestEventDispatcher_Factory INSTANCE = new OrderHideRequestEventDispatcher_Factory();

  @Override
  public OrderHideRequestEventDispatcher get() {
    return new OrderHideRequestEventDispatcher();
  }

  public static OrderHideRequestEventDispatcher_Factory create() {
    return INSTANCE;
  }

  public static OrderHideRequestEventDispatcher newOrderHideRequestEventDispatcher() {
    return new OrderHideRequestEventDispatcher();
  }
}
