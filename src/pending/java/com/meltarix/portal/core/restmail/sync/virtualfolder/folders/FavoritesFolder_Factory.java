/*
 * Dagger factory for FavoritesFolder, which takes no dependencies; create returns the single
 * factory held in InstanceHolder, and each get call constructs a new folder through newInstance.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder.folders;

import dagger.internal.Factory;

public final class FavoritesFolder_Factory implements Factory<FavoritesFolder> {
  @Override
  public FavoritesFolder get() {
    return newInstance();
  }

  public static FavoritesFolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoritesFolder newInstance() {
    return new FavoritesFolder();
  }

  public static final class InstanceHolder {
    static final FavoritesFolder_Factory INSTANCE = new FavoritesFolder_Factory();

    private InstanceHolder() {}
  }
}
