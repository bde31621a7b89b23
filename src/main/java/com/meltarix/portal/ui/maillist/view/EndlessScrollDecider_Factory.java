/*
 * Supplies EndlessScrollDecider objects to Dagger; the factory holds no state, so one shared copy
 * serves every caller.
 */
package com.meltarix.portal.ui.maillist.view;

import dagger.internal.Factory;

public final class EndlessScrollDecider_Factory implements Factory<EndlessScrollDecider> {
  @Override
  public EndlessScrollDecider get() {
    // Unlike create, which reuses one factory, get builds a new decider on each call.
    return newInstance();
  }

  public static EndlessScrollDecider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EndlessScrollDecider newInstance() {
    return new EndlessScrollDecider();
  }

  public static final class InstanceHolder {
    static final EndlessScrollDecider_Factory INSTANCE = new EndlessScrollDecider_Factory();

    private InstanceHolder() {}
  }
}
