/*
 * Builds a new PhotoBackupStateIconSetter on each get(). It needs no dependencies, so create
 * returns one shared factory held in InstanceHolder.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui;

import dagger.internal.Factory;

public final class PhotoBackupStateIconSetter_Factory implements Factory<PhotoBackupStateIconSetter> {
  @Override
  public PhotoBackupStateIconSetter get() {
    return newInstance();
  }

  public static PhotoBackupStateIconSetter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoBackupStateIconSetter newInstance() {
    return new PhotoBackupStateIconSetter();
  }

  public static final class InstanceHolder {
    static final PhotoBackupStateIconSetter_Factory INSTANCE = new PhotoBackupStateIconSetter_Factory();

    private InstanceHolder() {}
  }
}
