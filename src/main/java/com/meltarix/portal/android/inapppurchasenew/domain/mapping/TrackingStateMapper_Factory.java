/*
 * Supplies TrackingStateMapper objects, which need no dependencies. create() returns one shared
 * factory held in InstanceHolder, which the JVM initialises on first access, while get() still
 * builds a new mapper on every call.
 */
package com.meltarix.portal.android.inapppurchasenew.domain.mapping;

import dagger.internal.Factory;

public final class TrackingStateMapper_Factory implements Factory<TrackingStateMapper> {
  @Override
  public TrackingStateMapper get() {
    return newInstance();
  }

  public static TrackingStateMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrackingStateMapper newInstance() {
    return new TrackingStateMapper();
  }

  public static final class InstanceHolder {
    static final TrackingStateMapper_Factory INSTANCE = new TrackingStateMapper_Factory();

    private InstanceHolder() {}
  }
}
