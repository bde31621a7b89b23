/*
 * Makes event bus instances: get and newInstance each build a new
 * SingleEventStoragePermissionRevokedEventBus. create returns one shared factory, held in a nested
 * holder class that is set up when create first touches it.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import dagger.internal.Factory;

public final class SingleEventStoragePermissionRevokedEventBus_Factory implements Factory<SingleEventStoragePermissionRevokedEventBus> {
  @Override
  public SingleEventStoragePermissionRevokedEventBus get() {
    return newInstance();
  }

  public static SingleEventStoragePermissionRevokedEventBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SingleEventStoragePermissionRevokedEventBus newInstance() {
    return new SingleEventStoragePermissionRevokedEventBus();
  }

  /**
   * The holder is initialized only on first access, which makes the shared INSTANCE lazy and
   * thread-safe under class initialization rules.
   */
  public static final class InstanceHolder {
    static final SingleEventStoragePermissionRevokedEventBus_Factory INSTANCE = new SingleEventStoragePermissionRevokedEventBus_Factory();

    private InstanceHolder() {
    }
  }
}
