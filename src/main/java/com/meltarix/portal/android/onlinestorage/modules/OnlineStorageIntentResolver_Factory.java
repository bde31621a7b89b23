/*
 * Supplies OnlineStorageIntentResolver objects with no dependencies. create hands out one shared
 * factory, while get and newInstance build a new resolver on every call.
 */
package com.meltarix.portal.android.onlinestorage.modules;

import dagger.internal.Factory;

public final class OnlineStorageIntentResolver_Factory
    implements Factory<OnlineStorageIntentResolver> {
  @Override
  public OnlineStorageIntentResolver get() {
    return newInstance();
  }

  public static OnlineStorageIntentResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnlineStorageIntentResolver newInstance() {
    return new OnlineStorageIntentResolver();
  }

  /**
   * The JVM builds INSTANCE when this holder is first initialized, so every create call shares one
   * factory.
   */
  public static final class InstanceHolder {
    static final OnlineStorageIntentResolver_Factory INSTANCE =
        new OnlineStorageIntentResolver_Factory();

    private InstanceHolder() {}
  }
}
