/*
 * Dagger factory that builds a new OrdersEndlessScrollDecider on every get(). create() makes the
 * factory and newInstance() makes the object itself, so both paths end in the same constructor
 * call.
 */
package com.meltarix.portal.android.mail.trackandtrace.paging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for OrdersEndlessScrollDecider, which takes no dependencies.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrdersEndlessScrollDecider_Factory implements Factory<OrdersEndlessScrollDecider> {
  // Private, so instances come only from create().
  private OrdersEndlessScrollDecider_Factory() {
  }

  @Override
  public OrdersEndlessScrollDecider get() {
    return newInstance();
  }

  public static OrdersEndlessScrollDecider_Factory create() {
    return new OrdersEndlessScrollDecider_Factory();
  }

  public static OrdersEndlessScrollDecider newInstance() {
    return new OrdersEndlessScrollDecider();
  }
}
