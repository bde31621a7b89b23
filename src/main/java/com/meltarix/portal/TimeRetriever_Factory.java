/*
 * Supplies TimeRetriever objects for Dagger: create() returns one shared factory from a lazily
 * loaded holder class, while get() and newInstance() build a fresh TimeRetriever on every call.
 */
package com.meltarix.portal;

import dagger.internal.Factory;

public final class TimeRetriever_Factory implements Factory<TimeRetriever> {
  @Override
  public TimeRetriever get() {
    return newInstance();
  }

  public static TimeRetriever_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeRetriever newInstance() {
    return new TimeRetriever();
  }

  public static final class InstanceHolder {
    static final TimeRetriever_Factory INSTANCE = new TimeRetriever_Factory();

    private InstanceHolder() {}
  }
}
