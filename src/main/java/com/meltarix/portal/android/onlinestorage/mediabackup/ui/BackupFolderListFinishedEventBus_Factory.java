/*
 * Supplies BackupFolderListFinishedEventBus objects to Dagger; get builds a new bus on every call,
 * and the Singleton scope metadata is not enforced by this class.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BackupFolderListFinishedEventBus_Factory implements Factory<BackupFolderListFinishedEventBus> {
  @Override
  public BackupFolderListFinishedEventBus get() {
    return newInstance();
  }

  public static BackupFolderListFinishedEventBus_Factory create() {
    // Returns one shared factory, which the holder class creates on first use through JVM class
    // initialization.
    return InstanceHolder.INSTANCE;
  }

  public static BackupFolderListFinishedEventBus newInstance() {
    return new BackupFolderListFinishedEventBus();
  }

  private static final class InstanceHolder {
    static final BackupFolderListFinishedEventBus_Factory INSTANCE = new BackupFolderListFinishedEventBus_Factory();
  }
}
