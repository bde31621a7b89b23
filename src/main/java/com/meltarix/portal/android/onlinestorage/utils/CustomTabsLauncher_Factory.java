/*
 * Creates CustomTabsLauncher objects through the no-argument constructor. create returns one
 * shared factory, while each get or newInstance call builds a new launcher.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import dagger.internal.Factory;

@SuppressWarnings("nullness")
public final class CustomTabsLauncher_Factory implements Factory<CustomTabsLauncher> {
  private static final CustomTabsLauncher_Factory INSTANCE = new CustomTabsLauncher_Factory();

  @Override
  public CustomTabsLauncher get() {
    return newInstance();
  }

  public static CustomTabsLauncher_Factory create() {
    return INSTANCE;
  }

  public static CustomTabsLauncher newInstance() {
    return new CustomTabsLauncher();
  }
}
