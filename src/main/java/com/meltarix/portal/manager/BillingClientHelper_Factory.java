/*
 * Creates BillingClientHelper objects, which take no dependencies, so one stateless factory
 * instance is shared by every caller of create().
 */
package com.meltarix.portal.manager;

import dagger.internal.Factory;

public final class BillingClientHelper_Factory implements Factory<BillingClientHelper> {
  private static final BillingClientHelper_Factory INSTANCE = new BillingClientHelper_Factory();

  @Override
  public BillingClientHelper get() {
    return newInstance();
  }

  public static BillingClientHelper_Factory create() {
    return INSTANCE;
  }

  public static BillingClientHelper newInstance() {
    // Each call returns a new helper; only the factory is shared.
    return new BillingClientHelper();
  }
}
