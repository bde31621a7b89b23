/*
 * Dagger factory for ResourceHelperWrapper, which takes no dependencies.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import dagger.internal.Factory;

public final class ResourceHelperWrapper_Factory implements Factory<ResourceHelperWrapper> {
  @Override
  public ResourceHelperWrapper get() {
    return newInstance();
  }

  /**
   * Every caller shares one factory, but each get still creates a new wrapper.
   */
  public static ResourceHelperWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResourceHelperWrapper newInstance() {
    return new ResourceHelperWrapper();
  }

  /**
   * The JVM initializes INSTANCE only when create first touches this holder class, and class
   * initialization makes that thread-safe.
   */
  public static final class InstanceHolder {
    static final ResourceHelperWrapper_Factory INSTANCE = new ResourceHelperWrapper_Factory();

    private InstanceHolder() {
    }
  }
}
