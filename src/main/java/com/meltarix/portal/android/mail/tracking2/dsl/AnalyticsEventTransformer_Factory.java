/*
 * Produces AnalyticsEventTransformer instances for injection; the transformer needs no
 * dependencies, so each get() just constructs a new one.
 */
package com.meltarix.portal.android.mail.tracking2.dsl;

import dagger.internal.Factory;

public final class AnalyticsEventTransformer_Factory implements Factory<AnalyticsEventTransformer> {
  @Override
  public AnalyticsEventTransformer get() {
    return newInstance();
  }

  public static AnalyticsEventTransformer_Factory create() {
    // The holder class loads on first use, giving one shared factory without locking.
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsEventTransformer newInstance() {
    return new AnalyticsEventTransformer();
  }

  private static final class InstanceHolder {
    static final AnalyticsEventTransformer_Factory INSTANCE = new AnalyticsEventTransformer_Factory();
  }
}
