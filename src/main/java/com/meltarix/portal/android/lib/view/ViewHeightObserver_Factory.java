/*
 * Supplies ViewHeightObserver objects: create() returns one shared factory, and every get() builds
 * a new observer.
 */
package com.meltarix.portal.android.lib.view;

import dagger.internal.Factory;

public final class ViewHeightObserver_Factory implements Factory<ViewHeightObserver> {
  @Override
  public ViewHeightObserver get() {
    return newInstance();
  }

  public static ViewHeightObserver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ViewHeightObserver newInstance() {
    return new ViewHeightObserver();
  }

  /**
   * INSTANCE is built on first access, when Java initializes this holder class.
   */
  public static final class InstanceHolder {
    static final ViewHeightObserver_Factory INSTANCE = new ViewHeightObserver_Factory();

    private InstanceHolder() {
    }
  }
}
