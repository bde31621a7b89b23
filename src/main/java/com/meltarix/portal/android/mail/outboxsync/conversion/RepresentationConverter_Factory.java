/*
 * Supplies RepresentationConverter objects to the injection graph; get and newInstance build a new
 * converter on every call, while create always returns one shared factory.
 */
package com.meltarix.portal.android.mail.outboxsync.conversion;

import dagger.internal.Factory;

public final class RepresentationConverter_Factory implements Factory<RepresentationConverter> {
  @Override
  public RepresentationConverter get() {
    return newInstance();
  }

  public static RepresentationConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RepresentationConverter newInstance() {
    return new RepresentationConverter();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, so create needs no locking of its own.
     */
    static final RepresentationConverter_Factory INSTANCE = new RepresentationConverter_Factory();

    private InstanceHolder() {}
  }
}
