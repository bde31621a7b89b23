/*
 * Dagger factory for EventBusToRxJavaConverter, which has no dependencies; create returns one
 * holder-held factory, and get builds a new converter on each call.
 */
package com.meltarix.portal.android.onlinestorage.search;

import dagger.internal.Factory;

public final class EventBusToRxJavaConverter_Factory
    implements Factory<EventBusToRxJavaConverter> {
  @Override
  public EventBusToRxJavaConverter get() {
    return newInstance();
  }

  public static EventBusToRxJavaConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventBusToRxJavaConverter newInstance() {
    return new EventBusToRxJavaConverter();
  }

  /**
   * INSTANCE is built on first access, exactly once.
   */
  public static final class InstanceHolder {
    static final EventBusToRxJavaConverter_Factory INSTANCE =
        new EventBusToRxJavaConverter_Factory();

    private InstanceHolder() {}
  }
}
