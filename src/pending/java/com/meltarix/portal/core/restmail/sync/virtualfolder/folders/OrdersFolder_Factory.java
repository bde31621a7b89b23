/*
 * Dagger factory for OrdersFolder: create() returns a shared singleton, and each get() delegates
 * to newInstance() for a new OrdersFolder.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder.folders;

import dagger.internal.Factory;

public final class OrdersFolder_Factory implements Factory<OrdersFolder> {
  private static final OrdersFolder_Factory INSTANCE = new OrdersFolder_Factory();

  @Override
  public OrdersFolder get() {
    return newInstance();
  }

  public static OrdersFolder_Factory create() {
    return INSTANCE;
  }

  public static OrdersFolder newInstance() {
    return new OrdersFolder();
  }
}
