/*
 * Dagger factory for MediaObserverExecutor, which needs no dependencies; create always returns the
 * one shared factory, while get and newInstance each build a new executor.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver;

import dagger.internal.Factory;

public final class MediaObserverExecutor_Factory implements Factory<MediaObserverExecutor> {
  private static final MediaObserverExecutor_Factory INSTANCE = new MediaObserverExecutor_Factory();

  @Override
  public MediaObserverExecutor get() {
    return newInstance();
  }

  public static MediaObserverExecutor_Factory create() {
    return INSTANCE;
  }

  public static MediaObserverExecutor newInstance() {
    return new MediaObserverExecutor();
  }
}
