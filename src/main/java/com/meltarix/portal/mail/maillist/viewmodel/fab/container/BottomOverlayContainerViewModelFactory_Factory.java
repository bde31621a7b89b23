/*
 * Supplies BottomOverlayContainerViewModelFactory objects, which need no dependencies. create
 * returns one shared instance of this factory, while get builds a new view-model factory on each
 * call.
 */
package com.meltarix.portal.mail.maillist.viewmodel.fab.container;

import dagger.internal.Factory;

public final class BottomOverlayContainerViewModelFactory_Factory implements Factory<BottomOverlayContainerViewModelFactory> {
  @Override
  public BottomOverlayContainerViewModelFactory get() {
    return newInstance();
  }

  public static BottomOverlayContainerViewModelFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BottomOverlayContainerViewModelFactory newInstance() {
    return new BottomOverlayContainerViewModelFactory();
  }

  /**
   * Lazy holder: the JVM runs class initialization once, so INSTANCE is created on the first
   * create call and reused after that.
   */
  public static final class InstanceHolder {
    static final BottomOverlayContainerViewModelFactory_Factory INSTANCE = new BottomOverlayContainerViewModelFactory_Factory();

    private InstanceHolder() {}
  }
}
