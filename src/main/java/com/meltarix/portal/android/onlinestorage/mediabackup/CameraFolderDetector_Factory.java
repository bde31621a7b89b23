/*
 * Dagger Factory for CameraFolderDetector, which has no dependencies. create() returns one shared
 * factory held lazily by InstanceHolder, while get() still builds a new detector on each call.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import dagger.internal.Factory;

public final class CameraFolderDetector_Factory implements Factory<CameraFolderDetector> {
  @Override
  public CameraFolderDetector get() {
    return newInstance();
  }

  public static CameraFolderDetector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraFolderDetector newInstance() {
    return new CameraFolderDetector();
  }

  public static final class InstanceHolder {
    static final CameraFolderDetector_Factory INSTANCE = new CameraFolderDetector_Factory();

    private InstanceHolder() {}
  }
}
