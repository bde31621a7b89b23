/*
 * Supplies RepresentationConverter instances to Dagger: get and newInstance each build a new
 * converter with its no-argument constructor, while create hands out one shared factory held in a
 * lazily loaded holder class.
 */
package com.meltarix.portal.android.mail.draftsync.conversion;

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
    static final RepresentationConverter_Factory INSTANCE = new RepresentationConverter_Factory();

    private InstanceHolder() {
    }
  }
}
