/*
 * Dagger factory for BucketProvider, which has no dependencies. create() hands out one shared
 * factory held in InstanceHolder, while each get() or newInstance() call constructs a new
 * BucketProvider.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos;

import dagger.internal.Factory;

public final class BucketProvider_Factory implements Factory<BucketProvider> {
  @Override
  public BucketProvider get() {
    return newInstance();
  }

  public static BucketProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BucketProvider newInstance() {
    return new BucketProvider();
  }

  public static final class InstanceHolder {
    static final BucketProvider_Factory INSTANCE = new BucketProvider_Factory();

    private InstanceHolder() {
    }
  }
}
