/*
 * Provides BuildInfoProvider objects for Dagger without any dependencies. create returns the
 * single factory held in InstanceHolder, and get calls newInstance to make a fresh object each
 * time.
 */
package com.meltarix.portal.android.mail.commons.util;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuildInfoProvider_Factory implements Factory<BuildInfoProvider> {
  @Override
  public BuildInfoProvider get() {
    return newInstance();
  }

  public static BuildInfoProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildInfoProvider newInstance() {
    return new BuildInfoProvider();
  }

  public static final class InstanceHolder {
    /**
     * This is initialized lazily, on first access to InstanceHolder, and only once per class
     * loader.
     */
    static final BuildInfoProvider_Factory INSTANCE = new BuildInfoProvider_Factory();

    private InstanceHolder() {}
  }
}
