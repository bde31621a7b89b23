/*
 * Dagger factory for DownloadUrlUpdater. create() always returns one shared factory, while get()
 * and newDownloadUrlUpdater() each build a new updater, because its constructor needs no
 * dependencies.
 */
package com.meltarix.portal.android.onlinestorage.transfer;

import dagger.internal.Factory;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class DownloadUrlUpdater_Factory implements Factory<DownloadUrlUpdater> {
  private static final DownloadUrlUpdater_Factory INSTANCE = new DownloadUrlUpdater_Factory();

  @Override
  public DownloadUrlUpdater get() {
    return new DownloadUrlUpdater();
  }

  public static DownloadUrlUpdater_Factory create() {
    return INSTANCE;
  }

  public static DownloadUrlUpdater newDownloadUrlUpdater() {
    return new DownloadUrlUpdater();
  }
}
