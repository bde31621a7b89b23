/*
 * Hands out OrderingCatalogRepositoryImpl objects through a factory that needs no dependencies.
 * create returns the one shared factory held by InstanceHolder, while each get call still builds a
 * new repository.
 */
package com.meltarix.portal.android.mail.welcometour.data;

import dagger.internal.Factory;

public final class OrderingCatalogRepositoryImpl_Factory implements Factory<OrderingCatalogRepositoryImpl> {
  @Override
  public OrderingCatalogRepositoryImpl get() {
    return newInstance();
  }

  public static OrderingCatalogRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderingCatalogRepositoryImpl newInstance() {
    return new OrderingCatalogRepositoryImpl();
  }

  /**
   * The JVM initializes this holder class on first access to INSTANCE, so the shared factory is
   * made lazily and class initialization keeps it thread-safe.
   */
  public static final class InstanceHolder {
    static final OrderingCatalogRepositoryImpl_Factory INSTANCE = new OrderingCatalogRepositoryImpl_Factory();

    private InstanceHolder() {}
  }
}
