/*
 * Supplies FolderToRestFolderResponseConverter objects to Dagger without dependencies; create()
 * returns one shared factory, and each get() builds a new converter.
 */
package com.meltarix.portal.adapter;

import dagger.internal.Factory;

public final class FolderToRestFolderResponseConverter_Factory implements Factory<FolderToRestFolderResponseConverter> {
  @Override
  public FolderToRestFolderResponseConverter get() {
    return newInstance();
  }

  public static FolderToRestFolderResponseConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FolderToRestFolderResponseConverter newInstance() {
    return new FolderToRestFolderResponseConverter();
  }

  /**
   * The nested holder builds the shared factory only when INSTANCE is first read, through JVM
   * class initialization.
   */
  public static final class InstanceHolder {
    static final FolderToRestFolderResponseConverter_Factory INSTANCE = new FolderToRestFolderResponseConverter_Factory();

    private InstanceHolder() {
    }
  }
}
