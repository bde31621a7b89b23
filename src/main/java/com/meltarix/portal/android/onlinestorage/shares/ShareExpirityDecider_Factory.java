/*
 * Dagger factory for ShareExpirityDecider, which has no dependencies, so every create() call
 * returns one shared factory while get() still builds a new decider each time.
 */
package com.meltarix.portal.android.onlinestorage.shares;

import dagger.internal.Factory;

@SuppressWarnings({"javadoc"})
public final class ShareExpirityDecider_Factory implements Factory<ShareExpirityDecider> {
  @Override
  public ShareExpirityDecider get() {
    return newInstance();
  }

  public static ShareExpirityDecider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShareExpirityDecider newInstance() {
    return new ShareExpirityDecider();
  }

  // INSTANCE is created when this holder class is first loaded, on the first create() call.
  public static final class InstanceHolder {
    static final ShareExpirityDecider_Factory INSTANCE =
        new ShareExpirityDecider_Factory();

    private InstanceHolder() {}
  }
}
