/*
 * Supplies CategoryNavigationHelper objects to Dagger through one shared, dependency-free factory.
 */
package com.meltarix.portal.ui.maillist.view;

import dagger.internal.Factory;

public final class CategoryNavigationHelper_Factory implements Factory<CategoryNavigationHelper> {
  @Override
  public CategoryNavigationHelper get() {
    return newInstance();
  }

  public static CategoryNavigationHelper_Factory create() {
    // InstanceHolder is loaded on first use, so the shared factory is created lazily and every
    // create call returns that same object.
    return InstanceHolder.INSTANCE;
  }

  public static CategoryNavigationHelper newInstance() {
    return new CategoryNavigationHelper();
  }

  public static final class InstanceHolder {
    static final CategoryNavigationHelper_Factory INSTANCE = new CategoryNavigationHelper_Factory();

    private InstanceHolder() {}
  }
}
