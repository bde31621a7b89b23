/*
 * Supplies CloudPushUrnProvider, which needs no dependencies. create returns one shared factory,
 * yet get() still builds a new CloudPushUrnProvider on each call.
 */
package com.meltarix.portal.android.onlinestorage.push;

import dagger.internal.Factory;

public final class CloudPushUrnProvider_Factory implements Factory<CloudPushUrnProvider> {
  @Override
  public CloudPushUrnProvider get() {
    return newInstance();
  }

  public static CloudPushUrnProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CloudPushUrnProvider newInstance() {
    return new CloudPushUrnProvider();
  }

  /**
   * The holder class creates the shared factory the first time create reads it.
   */
  public static final class InstanceHolder {
    static final CloudPushUrnProvider_Factory INSTANCE = new CloudPushUrnProvider_Factory();

    private InstanceHolder() {}
  }
}
